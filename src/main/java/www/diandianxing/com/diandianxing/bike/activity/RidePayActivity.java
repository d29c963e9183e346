/*
 * Shows a finished ride's route on a map, works out the fare breakdown and sends the payment.
 * initViewsAndEvents reads the order id and asks the PayPresenter for the order, and the presenter
 * answers through showSubOrderInfo. That method draws the route and computes payAmount from the
 * dispatch fee, the month-card discount, the membership flag and the user's level discount.
 * Picking a coupon (request 334) either asks the presenter for server-computed amounts, which
 * arrive in showPayMoneyInfo, or recomputes locally from fields saved by showSubOrderInfo. Picking
 * a pay type (request 335) sets payType, and the confirm button sends the order id, the coupon id
 * and payType.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.demo.hjj.library.base.BaseAppManager;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;
import com.demo.hjj.library.utils.ArithUtils;
import com.demo.hjj.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.presenter.PayContract;
import www.diandianxing.com.diandianxing.bike.presenter.PayPresenter;
import www.diandianxing.com.diandianxing.bike.bean.MoneyBean;
import www.diandianxing.com.diandianxing.bike.bean.RidePayBean;
import www.diandianxing.com.diandianxing.bike.bean.YouHuiQuanBean;
import www.diandianxing.com.diandianxing.bike.common.config.AppConstants;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.bike.common.utils.LeakUtil;

/**
 * 支付骑行费用Activity
 */
@InitBase(true)
public class RidePayActivity extends BaseActivity implements PayContract.PayContractView {

    /**
     * Read from the "orderId" intent extra and passed unchanged to every presenter request on this
     * screen.
     */
    private String orderId;
    /**
     * Membership flag copied from the order, set only in the branch of showSubOrderInfo where
     * there is no dispatch fee.
     */
    private String isSd;
    /**
     * Null until showSubOrderInfo runs. The report and coupon click handlers check for null, while
     * onActivityResult and showPayMoneyInfo read it directly; they can only be reached after the
     * coupon screen opens, which requires it to be set.
     */
    private RidePayBean ridePayInfo;

    /**
     * 地图
     */
    @BindView(R.id.map)
    MapView mMapView;
    /**
     * 顶部返回键
     */
    @BindView(R.id.iv_left)
    ImageView iv_left;
    /**
     * 服务价格规则
     */
    @BindView(R.id.tv_info)
    TextView tvInfo;
    /**
     * 骑行时长
     */
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * 单车编号
     */
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_pay_success)
    TextView tv_pay_success;
    /**
     * 调度费布局
     */
    @BindView(R.id.rl_pay_diaodu)
    RelativeLayout rl_pay_diaodu;
    /**
     * 调度费金额
     */
    @BindView(R.id.tv_dd_money)
    TextView tv_dd_money;

    /**
     * 订单金额
     */
    @BindView(R.id.tv_allmoney)
    TextView tvAllmoney;

    @BindView(R.id.parent_view)
    RelativeLayout parentView;
    /**
     * Its height is added to the bottom padding of the route camera fit, so the route is framed
     * above this panel.
     */
    @BindView(R.id.vp_pager)
    RelativeLayout vpPager;

    /**
     * 会员折扣布局
     */
    @BindView(R.id.rl_vip_discount)
    RelativeLayout rlVipDiscount;
    /**
     * 会员折扣
     */
    @BindView(R.id.tv_vipzhekou)
    TextView tvVipzhekou;
    /**
     * 优惠券优惠
     */
    @BindView(R.id.tv_youhuizhekou)
    TextView tvYouhuizhekou;
    /**
     * 优惠券布局
     */
    @BindView(R.id.rl_youhuiquan)
    RelativeLayout rl_youhuiquan;

    /**
     * Null means no coupon. It is set only when the coupon screen returns "yes", and its id is
     * sent with payOrder. showPayMoneyInfo reads its type and discount for the coupon label.
     */
    private YouHuiQuanBean selectedCoupon;
    /**
     * 已优惠金额
     */
    @BindView(R.id.tv_jine_youhui)
    TextView tvJineYouhui;
    /**
     * 用户等级折扣
     */
    @BindView(R.id.tv_zhekou)
    TextView tvZhekou;
    /**
     * 用户要支付的金额
     */
    @BindView(R.id.tv_money)
    TextView tvMoney;
    /**
     * 选择支付方式
     */
    @BindView(R.id.tv_zhifu)
    TextView tvZhifu;
    /**
     * 支付类型2余额    1红包    默认支付类型是余额
     */
    private String payType = "2";
    /**
     * 确认缴费按钮
     */
    @BindView(R.id.bt_confirm)
    Button bt_confirm;
    /**
     * 充值提示弹窗
     */
    private AlertDialog zxingDialog;
    /**
     * 充值提示弹窗的构建器
     */
    private AlertDialog.Builder popupBuilder;

    /**
     * Doubles as a flag: once built, later order updates no longer move the camera.
     */
    private LatLngBounds.Builder boundsBuilder;
    private AMap aMap;
    /**
     * Created on the first order update; later updates only replace its points.
     */
    private Polyline routeLine;
    /**
     * Each marker is added once; later order updates do not move it.
     */
    private Marker startMarker, endMarker;
    /**
     * Raw route from the order, with coordinates as strings that showSubOrderInfo parses into
     * routePoints.
     */
    private List<RidePayBean.OrderInfoBean.RouteBeanX> routeList;
    /**
     * 底部按钮
     */
    private Button confirmButton, cancelButton;
    /**
     * 弹窗textview
     */
    private TextView hintText;
    /**
     * 是否已按过一次返回键
     */
    private boolean backPressedOnce;
    /**
     * app要支付的费用
     */
    private double payAmount;

    /**
     * Delegates to a protected factory, so a subclass can supply a different PayPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createRidePayPresenter();
    }

    protected PayPresenter createRidePayPresenter() {
        // Passes this view as the callback target together with the serviceHub inherited from
        // BaseActivity.
        return new PayPresenter(this, serviceHub);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // The order request is sent before initMap, but showSubOrderInfo calls aMap, so its result
        // must be delivered after initMap has set aMap.
        initStateBar(R.color.white);
        //服务价格规则添加下划线
        tvInfo.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Null if the starting intent carries no "orderId" extra.
        orderId = getIntent().getStringExtra("orderId");
        ((PayPresenter) presenter).getSubOrderInfo(orderId);
        initMap(savedInstanceState);
    }

    /**
     * Forwards the saved state to the MapView. The aMap null check means the zoom level 16 is
     * applied only the first time the map is fetched.
     */
    private void initMap(Bundle savedInstanceState) {
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
            //控制地图显示级别
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16f));
        }
        //设置地图显示的放大缩小按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        // The map is destroyed after the base class, and the location layer is then switched off
        // on the AMap instance.
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        if (mMapView != null) mMapView.onDestroy();
        if (aMap != null) aMap.setMyLocationEnabled(false);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        // The map view is resumed before the base class and paused before it, keeping its
        // lifecycle in step with the activity.
        if (mMapView != null) mMapView.onResume();
        super.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        if (mMapView != null) mMapView.onPause();
        super.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Map state goes into the same bundle that initMap later hands back to mMapView.onCreate.
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_ride_pay;
    }

    /**
     * When the top back icon is visible, Back opens BikeActivity without finishing this screen.
     * Otherwise it is a double press to exit: the first press shows a toast and sets
     * backPressedOnce, and a Handler clears it 2000 ms later. For example, presses at 0 s and 1.5
     * s exit, while presses at 0 s and 2.5 s only show the toast twice. Returning true consumes
     * the key, so the base class never handles Back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (iv_left.getVisibility() == View.VISIBLE) {
                startActivity(BikeActivity.class);
            } else {
                if (backPressedOnce) {
                    LeakUtil.fixLeak(MyApplication.get(this));
                    BaseAppManager.getInstance().clear();
                } else {
                    ToastUtils.showAppToast("再按一次退出");
                    backPressedOnce = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backPressedOnce = false;
                        }
                    }, 2000);
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Shared by the report and coupon launches; each case overwrites it before use.
     */
    private Intent tempIntent;

    /**
     * Every listed view id arrives here and is dispatched on its id. Ids with no matching case do
     * nothing.
     */
    @OnClick({R.id.tv_info, R.id.iv_left, R.id.iv_right, R.id.rl_pay_type, R.id.rl_youhuiquan, R.id.tv_contact, R.id.bt_confirm, 2131297092})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Unlike the Back key path, this also finishes the payment screen.
                startActivity(BikeActivity.class);
                finish();
                break;
            case R.id.tv_info:
                Intent infoIntent = new Intent(RidePayActivity.this, WebActivity.class);
                infoIntent.putExtra("xyid", "5");
                startActivity(infoIntent);
                break;
            case R.id.iv_right:
                // The report screen needs the bike number, so the tap is ignored until the order
                // has loaded.
                if (ridePayInfo == null) {
                    break;
                }
                tempIntent = new Intent(this, ShenBaoActivity.class);
                tempIntent.putExtra("num", ridePayInfo.getOrderInfo().getBikeNum());
                startActivity(tempIntent);
                break;
            case R.id.rl_pay_type:
                // Passes the current payable amount and the current payment label. The result
                // comes back as request 335.
                Intent typeIntent = new Intent(this, PayTypeActivity.class);
                typeIntent.putExtra("money", payAmount);
                typeIntent.putExtra("type", tvZhifu.getText().toString());
                startActivityForResult(typeIntent, 335);
                break;
            case R.id.rl_youhuiquan:
                // Coupons are blocked while a positive month-card discount applies, or before the
                // order is loaded.
                if (monthCardDiscount > 0 || ridePayInfo == null) {
                    return;
                }
                // getDaishiyong is parsed as the count of usable coupons, and a count of 0 only
                // shows a toast. A non-numeric value would throw NumberFormatException.
                if (Integer.parseInt(ridePayInfo.getOrderInfo().getDaishiyong()) > 0) {
                    tempIntent = new Intent(this, YouhuiQuanActivity.class);
                    tempIntent.putExtra("type", "ridePay");
                    tempIntent.putExtra("isVip", monthCardDiscount == 0 ? false : true);
                    startActivityForResult(tempIntent, 334);
                } else {
                    ToastUtils.showAppToast("暂无可用优惠券");
                }
                break;
            case R.id.tv_contact:
                // "呼叫" uses ACTION_DIAL, which opens the dialer with the service number filled in
                // rather than placing the call.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("温馨提示").setMessage("客服在线时间：周一到周五9:00-18:00")
                        .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppConstants.SERVICE_PHONE));
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消", null).create().show();
                break;
            case R.id.bt_confirm:
                // Without a coupon, an empty string is sent as the coupon id.
                if (selectedCoupon == null) {
                    ((PayPresenter) presenter).payOrder(orderId, "", payType);
                } else {
                    ((PayPresenter) presenter).payOrder(orderId, selectedCoupon.getId(), payType);
                }
                break;
        }
    }

    /**
     * code值分类处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Both cases expect a non-null Intent carrying a
        // "type" extra.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 335:
                    // "yue" selects balance payment ("2"); any other value selects red-packet
                    // payment ("1").
                    if (data.getStringExtra("type").equals("yue")) {
                        tvZhifu.setText("余额支付");
                        payType = "2";
                    } else {
                        tvZhifu.setText("红包支付");
                        payType = "1";
                    }
                    break;
                case 334:
                    // "yes" stores the coupon and asks the server to recompute the amounts, which
                    // arrive in showPayMoneyInfo. Anything else drops the coupon and recomputes
                    // locally below.
                    if (data.getStringExtra("type").equals("yes")) {
                        selectedCoupon = data.getParcelableExtra("bean");
                        ((PayPresenter) presenter).getOrderPayMoneyInfo(orderId, selectedCoupon.getId());
                    } else {
                        // This branch mirrors showSubOrderInfo's non-dispatch-fee logic, using the
                        // totalMoney, monthCardDiscount and remainingAmount values it saved.
                        selectedCoupon = null;
                        //会员折扣可见
                        rlVipDiscount.setVisibility(View.VISIBLE);
                        //可用优惠券假数
                        tvYouhuizhekou.setText(ridePayInfo.getOrderInfo().getDaishiyong() + "张可用");
                        if (monthCardDiscount == 0) {
                            // An isSD of "1" marks the whole fare as discounted, so the user pays
                            // 0.
                            if (ridePayInfo.getIsSD().equals("1")) {
                                //已是会员
                                tvVipzhekou.setText("");
                                tvJineYouhui.setText("已优惠" + "\u00a5" + totalMoney + "元");
                                payAmount = 0;
                                tvMoney.setText("\u00a5" + payAmount + "元");
                            } else {
                                // The discount is expressed in tenths, and the cast truncates it,
                                // so a value such as "10.0" counts as no discount.
                                if ((int) Double.parseDouble(ridePayInfo.getDiscount()) == 10) {
                                    tvZhekou.setText(ridePayInfo.getLevelName());
                                    tvVipzhekou.setText("");
                                } else {
                                    tvZhekou.setText(ridePayInfo.getLevelName() + ridePayInfo.getDiscount() + "折优惠");
                                    //折扣率
                                    discountRate = ArithUtils.div(Double.parseDouble(ridePayInfo.getDiscount()), 10.0);
                                    //折扣金额
                                    discountAmount = ArithUtils.mul(totalMoney, ArithUtils.sub(1.0, discountRate));
                                    tvVipzhekou.setText("-\u00a5" + discountAmount + "元");
                                }
                                tvJineYouhui.setText("已优惠" + "\u00a5" + discountAmount + "元");
                                payAmount = ArithUtils.sub(totalMoney, discountAmount);
                                tvMoney.setText("\u00a5" + payAmount + "元");
                            }
                        } else {
                            if (ridePayInfo.getIsSD().equals("1")) {
                                tvVipzhekou.setText("");
                                tvJineYouhui.setText("已优惠" + "\u00a5" + totalMoney + "元");
                                payAmount = 0;
                                tvMoney.setText("\u00a5" + payAmount + "元");
                            } else {
                                //会员减去会员卡优惠，还应该支付的费用
                                if (remainingAmount <= 0) {
                                    if ((int) Double.parseDouble(ridePayInfo.getDiscount()) == 10) {
                                        tvZhekou.setText(ridePayInfo.getLevelName());
                                    } else {
                                        tvZhekou.setText(ridePayInfo.getLevelName() + ridePayInfo.getDiscount() + "折优惠");
                                    }
                                    tvVipzhekou.setText("");
                                    tvJineYouhui.setText("已优惠" + "\u00a5" + totalMoney + "元");
                                    payAmount = 0;
                                    tvMoney.setText("\u00a50" + "元");
                                } else {
                                    if ((int) Double.parseDouble(ridePayInfo.getDiscount()) == 10) {
                                        tvZhekou.setText(ridePayInfo.getLevelName());
                                    } else {
                                        tvZhekou.setText(ridePayInfo.getLevelName() + ridePayInfo.getDiscount() + "折优惠");
                                    }
                                    //折扣率
                                    discountRate = ArithUtils.div(Double.parseDouble(ridePayInfo.getDiscount()), 10.0);
                                    //折扣下来的钱，即用户等级折扣的钱
                                    discountAmount = ArithUtils.mul(remainingAmount, ArithUtils.sub(1.0, discountRate));
                                    if (discountAmount != 0) {
                                        tvVipzhekou.setText("-\u00a5" + discountAmount + "元");
                                    } else {
                                        tvVipzhekou.setText("");
                                    }
                                    tvJineYouhui.setText("已优惠" + "\u00a5" + ArithUtils.add(discountAmount, monthCardDiscount) + "元");
                                    payAmount = ArithUtils.sub(totalMoney, ArithUtils.add(discountAmount, monthCardDiscount));
                                    tvMoney.setText("\u00a5" + payAmount + "元");
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 会员折扣
     */
    private double discountRate;
    /**
     * 订单总金额
     */
    private double totalMoney;
    /**
     * 月卡优惠金额
     */
    private double monthCardDiscount;
    /**
     * 会员等级折扣的钱
     */
    private double discountAmount;
    /**
     * 减去月卡优惠后还应支付的金额
     */
    private double remainingAmount;

    /**
     * This fills the map and the fee breakdown from the order. The start and end markers read the
     * first and last route points, so they and the camera fit are skipped when there are none.
     */
    @Override
    public void showSubOrderInfo(RidePayBean bean) {
        // Stored first because the click handlers and later callbacks read the order from this
        // field.
        ridePayInfo = bean;
        routeList = bean.getOrderInfo().getRoute();
        //地图显示上下车点
        routePoints.clear();
        for (int i = 0; i < routeList.size(); i++) {
            routePoints.add(new LatLng(Double.parseDouble(routeList.get(i).getLat()), Double.parseDouble(routeList.get(i).getLog())));
        }
        // The end marker goes at the last route point and the start marker at the first.
        if (endMarker == null && !routePoints.isEmpty()) {
            MarkerOptions option = new MarkerOptions();
            option.position(routePoints.get(routePoints.size() - 1));
            option.draggable(false);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_end);
            option.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            option.setFlat(false);
            endMarker = aMap.addMarker(option);
        }

        if (startMarker == null && !routePoints.isEmpty()) {
            MarkerOptions option = new MarkerOptions();
            option.position(routePoints.get(0));
            option.draggable(false);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_start);
            option.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            option.setFlat(false);
            startMarker = aMap.addMarker(option);
        }

        if (bean.getOrderInfo().getTemporaryStop() != null) {
            if (bean.getOrderInfo().getTemporaryStop().size() > 0) {
                for (RidePayBean.OrderInfoBean.TemporaryStopBean stopBean
                        : bean.getOrderInfo().getTemporaryStop()) {
                    //遇到没有路线点的临时停车点即停止绘制
                    if (stopBean != null && stopBean.getRoute() != null && stopBean.getRoute().size() != 0) {
                        // Each temporary stop is marked at the first point of its own route.
                        MarkerOptions option = new MarkerOptions();
                        option.position(new LatLng(Double.parseDouble(stopBean.getRoute().get(0).getLat()),
                                Double.parseDouble(stopBean.getRoute().get(0).getLog())));
                        option.draggable(false);
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_linshi);
                        option.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                        option.setFlat(false);
                        aMap.addMarker(option);
                    } else {
                        break;
                    }
                }
            }
        }
        // Orange, width 10 and zIndex 10; with an empty point list the line is created but draws
        // nothing.
        if (routeLine == null) {
            //绘制路线
            routeLine = aMap.addPolyline(new PolylineOptions().
                    addAll(routePoints).width(10).color(Color.argb(255, 255, 165, 0)).zIndex(10));
        } else {
            routeLine.setPoints(routePoints);
        }

        //显示路线全貌
        if (boundsBuilder == null && !routePoints.isEmpty()) {
            boundsBuilder = new LatLngBounds.Builder();
            for (LatLng routePoint : routePoints)
                boundsBuilder.include(routePoint);
            // The padding arguments are left 50, right 50, top 100 and bottom 100 plus the panel
            // height. If the panel is not laid out yet, its height is 0.
            aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(), 50, 50, 100, 100 + vpPager.getHeight()));
        }
        //骑行时长
        tvTime.setText((Integer.parseInt(bean.getSumUseTime()) / 60 + 1) + "");
        tvAllmoney.setText(bean.getOrderInfo().getMoney());
        totalMoney = Double.parseDouble(bean.getOrderInfo().getMoney());
        tv_num.setText("单车编号：" + bean.getOrderInfo().getBikeNum());
        // A non-zero dispatch fee hides the level discount and coupon rows, so no coupon can be
        // chosen. A non-member pays fee plus fare (fee 5 and fare 3 give 8), while a member pays
        // the fee only (5).
        if (Double.parseDouble(bean.getOrderInfo().getDdf()) != 0) {
            //该订单调度费不为0
            rlVipDiscount.setVisibility(View.GONE);
            rl_pay_diaodu.setVisibility(View.VISIBLE);
            rl_youhuiquan.setVisibility(View.GONE);
            tv_dd_money.setText("\u00a5" + bean.getOrderInfo().getDdf() + "元");
            tvJineYouhui.setText("");
            if (bean.getIsSD().equals("0")) {
                //不是会员
                payAmount = ArithUtils.add(Double.parseDouble(bean.getOrderInfo().getDdf()), Double.parseDouble(bean.getOrderInfo().getMoney()));
            } else {
                //是会员
                payAmount = Double.parseDouble(bean.getOrderInfo().getDdf());
            }
            tvMoney.setText("\u00a5" + payAmount);//要交的钱
        } else {
            // Parsed only when there is no dispatch fee; in the other branch the field keeps its
            // earlier value.
            monthCardDiscount = Double.parseDouble(bean.getOrderInfo().getMonthCardDiscountMoney());
            //会员标记
            isSd = bean.getIsSD();
            if (monthCardDiscount == 0) {
                //用户等级折扣
                if ((int) Double.parseDouble(bean.getDiscount()) == 10) {
                    tvZhekou.setText(bean.getLevelName());
                } else {
                    tvZhekou.setText(bean.getLevelName() + bean.getDiscount() + "折优惠");
                }
                tvYouhuizhekou.setText(ridePayInfo.getOrderInfo().getDaishiyong() + "张可用");
                // Only isSD "0" gets the level discount. Example: total 12 with discount "9.5"
                // gives a rate of 0.95, a saving of 12 × 0.05 = 0.6 and a payment of 11.4.
                if (bean.getIsSD().equals("0")) {
                    discountRate = ArithUtils.div(Double.parseDouble(bean.getDiscount()), 10.0);
                    discountAmount = ArithUtils.mul(totalMoney, ArithUtils.sub(1.0, discountRate));
                    if (discountAmount != 0) {
                        tvVipzhekou.setText("-\u00a5" + discountAmount + "元");
                    } else {
                        tvVipzhekou.setText("");
                    }
                    tvJineYouhui.setText("已优惠" + "\u00a5" + discountAmount + "元");
                    payAmount = ArithUtils.sub(totalMoney, discountAmount);
                    tvMoney.setText("\u00a5" + payAmount + "元");
                } else {
                    //已是会员
                    tvVipzhekou.setText("");
                    tvJineYouhui.setText("已优惠" + "\u00a5" + totalMoney + "元");
                    payAmount = 0;
                    tvMoney.setText("\u00a5" + payAmount + "元");
                }
            } else {
                if (bean.getIsSD().equals("1")) {
                    //已是会员
                    tvVipzhekou.setText("");
                    tvJineYouhui.setText("已优惠" + "\u00a5" + totalMoney + "元");
                    payAmount = 0;
                    tvMoney.setText("\u00a5" + payAmount + "元");
                } else {
                    //减去月卡优惠，还应该支付的金额
                    remainingAmount = ArithUtils.sub(totalMoney, monthCardDiscount);
                    if (remainingAmount <= 0) {
                        if ((int) Double.parseDouble(bean.getDiscount()) == 10) {
                            tvZhekou.setText(bean.getLevelName());
                        } else {
                            tvZhekou.setText(bean.getLevelName() + bean.getDiscount() + "折优惠");
                        }
                        tvVipzhekou.setText("");
                        tvYouhuizhekou.setText(ridePayInfo.getOrderInfo().getDaishiyong() + "张可用");
                        tvJineYouhui.setText("已优惠" + "\u00a5" + totalMoney + "元");
                        payAmount = 0;
                        tvMoney.setText("\u00a50" + "元");
                    } else {
                        if ((int) Double.parseDouble(bean.getDiscount()) == 10) {
                            tvZhekou.setText(bean.getLevelName());
                        } else {
                            tvZhekou.setText(bean.getLevelName() + bean.getDiscount() + "折优惠");
                        }
                        tvYouhuizhekou.setText(ridePayInfo.getOrderInfo().getDaishiyong() + "张可用");
                        //折扣率
                        discountRate = ArithUtils.div(Double.parseDouble(bean.getDiscount()), 10.0);
                        discountAmount = ArithUtils.mul(remainingAmount, ArithUtils.sub(1.0, discountRate));

                        if (discountAmount != 0) {
                            tvVipzhekou.setText("-\u00a5" + discountAmount + "元");
                        } else {
                            tvVipzhekou.setText("");
                        }
                        tvJineYouhui.setText("已优惠" + "\u00a5" + ArithUtils.add(discountAmount, monthCardDiscount) + "元");
                        payAmount = ArithUtils.sub(totalMoney, ArithUtils.add(discountAmount, monthCardDiscount));
                        tvMoney.setText("\u00a5" + payAmount + "元");
                    }
                }
            }
        }
    }

    @Override
    public void showPayMoneyInfo(MoneyBean bean) {
        // Shows the server-computed breakdown for the chosen coupon. It requires selectedCoupon to
        // be non-null, which holds because it is set just before the request. A zszStatus of "0"
        // shows the level discount row, and any other value hides it.
        if (ridePayInfo.getOrderInfo().getZszStatus().equals("0")) {
            rlVipDiscount.setVisibility(View.VISIBLE);
            // The no-discount test reads the order's discount, but the label text comes from the
            // server's MoneyBean.
            if ((int) Double.parseDouble(ridePayInfo.getDiscount()) == 10) {
                tvZhekou.setText(ridePayInfo.getLevelName());
                tvVipzhekou.setText("");
            } else {
                tvZhekou.setText(bean.getLevelName() + bean.getUserDiscount() + "折优惠");
                tvVipzhekou.setText("-\u00a5" + bean.getUserDiscountMoney() + "元");
            }
            // A coupon of type "1" is labelled as a free-ride coupon; other types show their
            // discount in tenths.
            if (selectedCoupon.getType().equals("1")) {
                tvYouhuizhekou.setText("免骑行券" + "/-\u00a5" + bean.getPayCardDiscountMoney() + "元");
            } else {
                tvYouhuizhekou.setText(selectedCoupon.getDiscount() + "折" + "/-\u00a5" + bean.getPayCardDiscountMoney() + "元");
            }
            tvJineYouhui.setText("已优惠" + "\u00a5" + bean.getSumDiscountMoney() + "元");
            // The server's payable amount replaces the local one, and it is also what
            // PayTypeActivity receives.
            payAmount = Double.parseDouble(bean.getPayMoney());
            tvMoney.setText("\u00a5" + payAmount + "元");
        } else {
            rlVipDiscount.setVisibility(View.GONE);
            if (selectedCoupon.getType().equals("1")) {
                tvYouhuizhekou.setText("免骑行券" + "/-\u00a5" + bean.getPayCardDiscountMoney() + "元");
            } else {
                tvYouhuizhekou.setText(selectedCoupon.getDiscount() + "折" + "/-\u00a5" + bean.getPayCardDiscountMoney() + "元");
            }
            tvJineYouhui.setText("已优惠" + "\u00a5" + bean.getSumDiscountMoney() + "元");
            payAmount = Double.parseDouble(bean.getPayMoney());
            tvMoney.setText("\u00a5" + payAmount + "元");
        }
    }

    @Override
    public void onPaySuccess() {
        // After a successful payment, BikeActivity is opened and this screen closes.
        startActivity(BikeActivity.class);
        finish();
    }

    /**
     * The dialog and its views are built once and then reused. Button listeners and the hint text
     * are set again on every call; confirm opens ChongZhiActivity, and both buttons dismiss the
     * dialog.
     */
    private void showZxingPopup() {
        if (popupBuilder == null) {
            View v = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_zxing, null);//加载xml界面
            popupBuilder = new AlertDialog.Builder(this);
            popupBuilder.setView(v);
            confirmButton = (Button) v.findViewById(R.id.bt_confirm);
            cancelButton = (Button) v.findViewById(R.id.bt_cancel);
            hintText = (TextView) v.findViewById(R.id.tv_1);
            zxingDialog = popupBuilder.create();
            // Touching outside does not close the dialog; only its two buttons do.
            zxingDialog.setCanceledOnTouchOutside(false);
        }
        hintText.setText(R.string.less_than_3);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(ChongZhiActivity.class);
                zxingDialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zxingDialog.dismiss();
            }
        });
        // The window animation is set before each show.
        zxingDialog.getWindow().setWindowAnimations(R.style.Bottom_Top_aniamtion);
        zxingDialog.show();
    }

    /**
     * Declared last, but as a field initializer it runs at construction, so the list exists before
     * showSubOrderInfo first runs.
     */
    private List<LatLng> routePoints = new ArrayList<>();
}
