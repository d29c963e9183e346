/*
 * Shows a bike ride order that is in progress on a map and lets the rider end it, park it with a
 * temporary lock, or resume it. Each location fix from the map's location layer stores the
 * coordinates and asks the presenter for the current order. showRidingOrder then redraws the
 * route, start marker and temporary stop markers and fills in the ride details. The two action
 * buttons choose their presenter call by reading their own current label, so the labels set by the
 * result callbacks decide what the next tap does. An RxBus event with key "unlock" closes the
 * screen.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.demo.hjj.library.base.BaseAppManager;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;
import com.demo.hjj.library.http.RxBus;
import com.demo.hjj.library.utils.DateUtils2;
import com.demo.hjj.library.utils.CommonUtils;
import com.demo.hjj.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.presenter.RidingContract;
import www.diandianxing.com.diandianxing.bike.presenter.RidingPresenter;
import www.diandianxing.com.diandianxing.bike.bean.LinShiBean;
import www.diandianxing.com.diandianxing.bike.bean.RidingBean;
import www.diandianxing.com.diandianxing.bike.bean.RxBusBean;
import www.diandianxing.com.diandianxing.bike.bean.UnlockAgainBean;
import www.diandianxing.com.diandianxing.bike.common.config.AppConstants;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.bike.common.utils.LeakUtil;

/**
 * Listens for map location changes and acts as the riding view. The presenter field is cast to
 * RidingPresenter wherever a call is made, which works because buildPresenter returns one.
 */
@InitBase(true)
public class RideCompleteActivity extends BaseActivity implements AMap.OnMyLocationChangeListener, RidingContract.RidingContractView {
    @BindView(R.id.map)
    MapView mMapView;
    /**
     * Its label is either 结束骑行 or 继续骑行, and onViewClicked uses that label to pick endRiding or
     * continueRiding.
     */
    @BindView(R.id.bt_complete)
    TextView bt_complete;
    /**
     * Its label is either 临时停车, which opens the lock confirmation, or 结束订单, which ends the ride.
     */
    @BindView(R.id.bt_linshi)
    TextView bt_linshi;
    /**
     * Underlined in initViewsAndEvents. Tapping it opens WebActivity.
     */
    @BindView(R.id.tv_info)
    TextView tvInfo;
    //单车编号
    @BindView(R.id.tv_num)
    TextView tvNum;
    //开始时间
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_close_time)
    TextView tvCloseTime;
    //骑行时间
    @BindView(R.id.tv_ride_time)
    TextView tvRideTime;
    //骑行里程
    @BindView(R.id.tv_dis)
    TextView tvDis;
    //骑行费用
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_111)
    TextView tv111;
    @BindView(R.id.tv_222)
    TextView tv222;
    /**
     * Shows the temporary stop time in whole minutes. It is made visible, with tv111 and tv222,
     * once a temporary stop is drawn or a lock succeeds.
     */
    @BindView(R.id.tv_put_time)
    TextView tv_put_time;
    /**
     * Switched to 临时停车 when the bike is temporarily parked.
     */
    @BindView(R.id.zhong)
    TextView zhong;
    @BindView(R.id.tv_start_date)
    TextView tv_start_date;
    @BindView(R.id.tv_close_date)
    TextView tv_close_date;
    /**
     * Reads 关锁时间 at start and changes to 临停时间 while the bike is temporarily parked.
     */
    @BindView(R.id.tv_guansuo)
    TextView tv_guansuo;
    @BindView(R.id.parent_view)
    RelativeLayout parentView;
    /**
     * Its height is added to the bottom padding when the camera is fitted to the route.
     */
    @BindView(R.id.vp_pager)
    RelativeLayout vpPager;

    /**
     * Stays null until the first order arrives, then is refreshed on every order. It is sent with
     * every presenter call and passed on to RidePayActivity.
     */
    private String orderId;
    private AMap aMap;
    private MyLocationStyle locationStyle;
    private boolean firstLoad = true;
    /**
     * Also serves as a flag: it stays null until the camera has been fitted once, and later
     * refreshes skip fitting.
     */
    private LatLngBounds.Builder boundsBuilder;


    private float mapZoom;
    private float mapTilt;
    //当前位置
    private LatLng currentLatLng;
    //返回键是否已按过一次
    private boolean exitPending;

    /**
     * Together with longitude, holds the last location fix, and both stay 0.0 until the first
     * callback. They are sent with the end-ride and temporary lock requests.
     */
    private double latitude;
    private double longitude;
    //骑行路线图
    List<LatLng> routePoints = new ArrayList<>();
    /**
     * The raw route from the latest order, turned into routePoints on each refresh.
     */
    private List<RidingBean.RouteBean> routeBeans;
    private Marker lastMarker;
    /**
     * Created on the first refresh. Later refreshes only replace its points, so only one route
     * line is ever drawn.
     */
    private Polyline routePolyline;
    //起点标识
    private Marker startMarker;
    private String orderStatus;
    private String bikeStatus;
    /**
     * This builder, its three text lines, two buttons and the dialog are created once, on the
     * first showDialog call, and reused by every dialog type.
     */
    private AlertDialog.Builder dialogBuilder;
    private TextView dialogLineOne;
    private TextView dialogLineTwo;
    private TextView dialogLineThree;
    private Button btCancel;
    private Button btConfirm;
    private AlertDialog dialog;
    //临时锁车站点标识
    private List<Marker> temporaryStopMarkers = new ArrayList<>();
    /**
     * Passed to ShenBaoActivity as the "num" extra.
     */
    private String bikeNum;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to buildPresenter, so the instance can be swapped there while the return type
        // stays a RidingPresenter.
        return buildPresenter();
    }

    protected RidingPresenter buildPresenter() {
        return new RidingPresenter(this, serviceHub);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // Subscribes to every RxBusBean on the bus. Only a key equal to "unlock" closes this
        // screen, and all other keys are ignored.
        Subscription subscription = RxBus.getDefault()
                .toObserverable(RxBusBean.class)
                .subscribe(new Action1<RxBusBean>() {
                    @Override
                    public void call(RxBusBean rxBusBean) {
                        onRxBusMessage(rxBusBean);
                    }

                    public void onRxBusMessage(RxBusBean messageEvent) {
                        if (TextUtils.equals(messageEvent.getKey(), "unlock")) {
                            finish();
                        }
                    }
                });
        // Handed to the base class's mSubscriptions rather than kept in a field here.
        mSubscriptions.add(subscription);
        initStateBar(R.color.white);
        tv_guansuo.setText("关锁时间");
        tvInfo.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        // initMap has to run before drawFence, because aMap is null until initMap sets it.
        initMap(savedInstanceState);
        drawFence();
    }

    /**
     * Draws a fixed outline as one polygon, joining the points in list order. It uses a 10 px
     * opaque red border and a fill with alpha 0, so only the border shows.
     */
    private void drawFence() {
        List<LatLng> latLngs = new ArrayList<>();

        latLngs.add(new LatLng(40.02482, 116.77832));
        latLngs.add(new LatLng(40.03166, 116.77847));
        latLngs.add(new LatLng(40.03266, 116.79151));
        latLngs.add(new LatLng(40.02965, 116.80207));
        latLngs.add(new LatLng(40.03156, 116.80784));
        latLngs.add(new LatLng(40.02436, 116.80969));
        latLngs.add(new LatLng(40.02433, 116.82316));
        latLngs.add(new LatLng(40.01453, 116.82651));
        latLngs.add(new LatLng(40.01352, 116.82943));
        latLngs.add(new LatLng(39.99925, 116.82956));
        latLngs.add(new LatLng(39.99244, 116.83999));
        latLngs.add(new LatLng(39.98320, 116.85676));
        latLngs.add(new LatLng(39.98320, 116.85533));
        latLngs.add(new LatLng(39.97316, 116.87498));
        latLngs.add(new LatLng(39.97396, 116.88041));
        latLngs.add(new LatLng(39.96123, 116.87110));
        latLngs.add(new LatLng(39.93406, 116.86835));
        latLngs.add(new LatLng(39.93406, 116.86840));
        latLngs.add(new LatLng(39.93168, 116.84389));
        latLngs.add(new LatLng(39.92099, 116.84681));
        latLngs.add(new LatLng(39.90546, 116.84921));
        latLngs.add(new LatLng(39.90203, 116.80840));
        latLngs.add(new LatLng(39.90052, 116.78862));
        latLngs.add(new LatLng(39.92432, 116.78892));
        latLngs.add(new LatLng(39.94182, 116.78454));
        latLngs.add(new LatLng(39.94952, 116.78325));
        latLngs.add(new LatLng(39.95515, 116.77518));
        latLngs.add(new LatLng(39.95640, 116.76561));
        latLngs.add(new LatLng(39.96212, 116.75918));
        latLngs.add(new LatLng(39.96808, 116.76124));
        latLngs.add(new LatLng(39.98725, 116.77321));
        latLngs.add(new LatLng(39.99507, 116.77836));
        latLngs.add(new LatLng(40.00441, 116.77656));
        latLngs.add(new LatLng(40.01046, 116.77274));
        latLngs.add(new LatLng(40.01407, 116.7742));
        latLngs.add(new LatLng(40.02407, 116.77866));

        //实例化一个PolygonOptions对象作为配置项
        PolygonOptions polylineOptions = new PolygonOptions();
        for (LatLng position : latLngs) {
            polylineOptions.add(position);
        }
        polylineOptions.strokeWidth(10)
                .strokeColor(Color.argb(255, 255, 0, 0))
                .fillColor(Color.argb(0, 255, 255, 255));
        // Depends on aMap from initMap. Calling this earlier throws a NullPointerException.
        aMap.addPolygon(polylineOptions);
    }


    /**
     * Passes the saved state to the MapView before fetching its AMap. Then it sets up the location
     * dot and registers this activity to receive every location fix.
     */
    private void initMap(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            //初始化地图
            aMap = mMapView.getMap();
            // The 16x zoom is applied only when aMap is first obtained.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16f));
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {

            }
        });
        /*    定位蓝点样式    */
        locationStyle = new MyLocationStyle();
        //设置定位蓝点的Style
        locationStyle.myLocationType(5);
        //设置定位蓝点的图标
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location));
        // 设置定位蓝点精度圆圈的边框颜色的方法。
        locationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        // 设置定位蓝点精度圆圈的填充颜色的方法。
        locationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        //设置定位蓝点精度圆圈的边框宽度的方法。
        locationStyle.strokeWidth(0f);
        /////定位间隔
        locationStyle.interval(10000);
        // Because each fix triggers an order request in onMyLocationChange, the 10000 ms interval
        // also sets roughly how often the order is refreshed.
        aMap.setMyLocationStyle(locationStyle);
        // 设置定位监听
        aMap.setOnMyLocationChangeListener(this);
        // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationEnabled(true);
        //隐藏缩放按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);


    }


    @Override
    protected int getContentViewID() {
        return R.layout.ac_ride_complete;
    }

    /**
     * Handles back as a double press. The first press shows a toast and arms exitPending for 2000
     * ms. A second press in that window runs LeakUtil.fixLeak and clears BaseAppManager. Back
     * always returns true, so the default back handling never runs, while other keys go to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitPending) {
                LeakUtil.fixLeak(MyApplication.get(this));
                BaseAppManager.getInstance().clear();
            } else {
                ToastUtils.showAppToast("再按一次退出");
                exitPending = true;
                // The handler posts to the thread that handled the key, so exitPending is reset on
                // that same thread.
                final Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        exitPending = false;
                    }
                };
                handler.postDelayed(runnable, 2000);
            }
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    /**
     * Calls super first, then destroys the map and turns off the location layer, so no more
     * location callbacks start order requests.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (aMap != null) {
            aMap.setMyLocationEnabled(false);
        }
    }

    /**
     * Resumes the MapView before the activity's own resume. onPause pauses it in the same order.
     */
    @Override
    public void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    /**
     * Dispatches on the view id. For bt_complete and bt_linshi the current label decides the
     * action, and a label that matches neither case does nothing.
     */
    @OnClick({R.id.tv_contact, R.id.iv_right, R.id.tv_info, R.id.bt_linshi, R.id.bt_complete})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            //结束骑行
            case R.id.bt_complete:
                if (bt_complete.getText().toString().equals("结束骑行")) {
                    ((RidingPresenter) presenter).endRiding(orderId, latitude, longitude);
                } else if (bt_complete.getText().toString().equals("继续骑行")) {
                    ((RidingPresenter) presenter).continueRiding(orderId);

                }
                break;
            case R.id.iv_right:
                intent = new Intent(this, ShenBaoActivity.class);
                intent.putExtra("num", bikeNum);
                startActivity(intent);

                break;
            //临时锁车
            case R.id.bt_linshi:
                //临时停车
                if (bt_linshi.getText().toString().equals("临时停车")) {
                    // Passing null is fine here because the type 1 dialog never reads the bean.
                    showDialog(1, (UnlockAgainBean) null);

                } else if (bt_linshi.getText().toString().equals("结束订单")) {
                    ((RidingPresenter) presenter).endRiding(orderId, latitude, longitude);
                }

                break;
            case R.id.tv_info:
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("xyid", "5");
                startActivity(intent);

                break;
            case R.id.tv_contact:
                // ACTION_DIAL opens the dialer with the service number filled in. The user still
                // has to place the call.
                new AlertDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setMessage("客服在线时间：周一到周五9:00-18:00")
                        .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppConstants.SERVICE_PHONE));
                                RideCompleteActivity.this.startActivity(it);
                            }
                        }).setNegativeButton("取消", null)
                        .create()
                        .show();

                break;

        }
    }


    /**
     * Each fix stores the coordinates and asks for the order again, so showRidingOrder runs after
     * every fix for which the presenter answers.
     */
    @Override
    public void onMyLocationChange(Location location) {
        //定位回调监听
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        currentLatLng = new LatLng(latitude, longitude);
        Log.e("111111", "lat=" + latitude + "---------long=" + longitude);

        ((RidingPresenter) presenter).getRidingOrder();
    }

    /**
     * Refreshes all views from one order. Status "3" goes to payment. Status "1" with bike status
     * "3" puts the buttons and labels into the parked state. The map objects and detail texts are
     * then rebuilt from the route and times.
     */
    @Override
    public void showRidingOrder(RidingBean ridingBean) {
        bikeNum = ridingBean.getBikeNum();
        orderId = ridingBean.getOrderId();
        orderStatus = ridingBean.getOrderStatus();
        bikeStatus = ridingBean.getBikeStatus();
        // finish() does not return from this method, so the lines below still run for this order.
        if (orderStatus.equals("3")) {
            Intent intent = new Intent(this, RidePayActivity.class);
            intent.putExtra("orderId", orderId);
            startActivity(intent);

            finish();
        }
        // Sets the same labels as a successful lock in showTemporaryLockResult, so reopening the
        // screen during a stop shows the parked state.
        if (orderStatus.equals("1")) {
            switch (bikeStatus) {
                case "3":
                    //临时停车
                    bt_linshi.setText("结束订单");
                    bt_complete.setText("继续骑行");
                    bt_linshi.setText("结束订单");
                    bt_complete.setText("继续骑行");
                    zhong.setText("临时停车");
                    tv_guansuo.setText("临停时间");


                    break;
                case "12":

            }

        }

        routeBeans = ridingBean.getRoute();
        // Destroys the previous stop markers before drawing new ones, so repeated refreshes do not
        // stack duplicate markers.
        for (Marker marker : temporaryStopMarkers) {
            marker.destroy();
        }
        temporaryStopMarkers.clear();
        // Rebuilt from scratch each time. Every lat and log string must parse as a double or the
        // refresh throws.
        routePoints.clear();
        for (int i = 0; i < routeBeans.size(); i++) {
            routePoints.add(new LatLng(Double.parseDouble(routeBeans.get(i).getLat()), Double.parseDouble(routeBeans.get(i).getLog())));
        }
        if (startMarker == null && !routePoints.isEmpty()) {
            MarkerOptions options = new MarkerOptions();
            // The first route point anchors the start marker, so it waits for an order with at
            // least one point. The marker is created once and never moved on later refreshes.
            options.position(routePoints.get(0));
            options.draggable(false);
            options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                    R.drawable.icon_start)));
            options.setFlat(false);
            startMarker = aMap.addMarker(options);
        }
        //draw temporary stops, up to the first one without a route
        if (ridingBean.getTemporaryStop() != null && ridingBean.getTemporaryStop().size() > 0) {
            for (RidingBean.TemporaryStopBean temporaryStopBean : ridingBean.getTemporaryStop()) {
                if (temporaryStopBean == null || temporaryStopBean.getRoute() == null || temporaryStopBean.getRoute().size() == 0) {
                    break;
                }
                // Shows the stop-time views as soon as at least one stop has a route.
                tv_put_time.setVisibility(View.VISIBLE);
                tv111.setVisibility(View.VISIBLE);
                tv222.setVisibility(View.VISIBLE);
                MarkerOptions options = new MarkerOptions();
                // Each stop marker sits on the first point of that stop's own route.
                options.position(new LatLng(
                        Double.parseDouble(temporaryStopBean.getRoute().get(0).getLat()),
                        Double.parseDouble(temporaryStopBean.getRoute().get(0).getLog())));
                options.draggable(false);
                options.icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(getResources(), R.drawable.icon_linshi)));
                options.setFlat(false);
                Marker marker = aMap.addMarker(options);
                temporaryStopMarkers.add(marker);
            }
        }

        // Created here even when routePoints is empty. A later refresh with points then fills the
        // same line through setPoints.
        if (routePolyline == null) {
            routePolyline = aMap.addPolyline(new PolylineOptions()
                    .lineJoinType(PolylineOptions.LineJoinType.LineJoinRound)
                    .addAll(routePoints)
                    .width(12)
                    .color(Color.argb(255, 243, 91, 16))
                    .zIndex(10));
        } else {
            routePolyline.setPoints(routePoints);
        }
        // The camera fits the route only on the first order with points. Later refreshes keep
        // whatever view the user has panned to. The bottom padding adds the pager height so the
        // route is not hidden under the panel laid over the map.
        if (boundsBuilder == null && !routePoints.isEmpty()) {
            boundsBuilder = LatLngBounds.builder();
            for (LatLng latLng : routePoints) {
                boundsBuilder.include(latLng);
            }
            aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(), 50, 50, 150, vpPager.getHeight() + 150));
        }

        if (TextUtils.isEmpty(ridingBean.getStopTime()) || ridingBean.getStopTime().equals("0")) {
            tv_put_time.setText("0");
        } else{
            // Shows whole minutes started, rounded up by one: 0 to 59 seconds gives 1, 60 gives 2,
            // 125 gives 3. An empty or exact "0" stop time skips this and shows "0". A non-numeric
            // stop time reaches parseInt here and throws.
            tv_put_time.setText((Integer.parseInt(ridingBean.getStopTime()) / 60 + 1) + "");
        }
        // Uses the getter directly rather than the bikeNum field, but both come from the same
        // bean.
        tvNum.setText("单车编号：" + ridingBean.getBikeNum());
        if (!TextUtils.isEmpty(ridingBean.getStartTime())) {
            tvStartTime.setText(DateUtils2.formatShortTimeFromString(ridingBean.getStartTime()));
        }
        if (!TextUtils.isEmpty(ridingBean.getCloseTime())) {
            tvCloseTime.setText(DateUtils2.formatShortTimeFromString(ridingBean.getCloseTime()));
        }
        // Like the short-time lines above, these skip an empty start or close time. A non-empty
        // value must be a numeric string, or parseLong throws.
        if (!TextUtils.isEmpty(ridingBean.getStartTime())) {
            // The numeric start time is passed to formatCnDate as a long for the date line, while
            // the line above formats the same string as a short time.
            tv_start_date.setText(DateUtils2.formatCnDate(Long.parseLong(ridingBean.getStartTime())));
        }
        if (!TextUtils.isEmpty(ridingBean.getCloseTime())) {
            tv_close_date.setText(DateUtils2.formatCnDate(Long.parseLong(ridingBean.getCloseTime())));
        }
        // Uses the same rounding as the stop time: 59 seconds gives 1 and 125 gives 3. This has no
        // empty check, so the ride time must be a numeric string.
        tvRideTime.setText((Integer.parseInt(ridingBean.getRideTime()) / 60 + 1) + "");
        // The mileage string is parsed as a double and formatted by CommonUtils.formatDistance.
        tvDis.setText(CommonUtils.formatDistance(Double.parseDouble(ridingBean.getRideMileage())));
        // The money value is shown as the server sends it, with no parsing.
        tvMoney.setText(ridingBean.getMoney());

    }


    /**
     * Status "0" means the lock succeeded. The labels switch to the parked state, so the next taps
     * end the order or resume riding, and the close time and stop-time views are shown. Any other
     * status opens the type 2 dialog, which leads to payment.
     */
    @Override
    public void showTemporaryLockResult(LinShiBean linShiBean) {
        switch (linShiBean.getStatus()) {
            case "0":
                ToastUtils.showAppToast("临停成功");
                tvCloseTime.setVisibility(View.VISIBLE);
                bt_linshi.setText("结束订单");
                bt_complete.setText("继续骑行");
                zhong.setText("临时停车");
                tv_guansuo.setText("临停时间");


                tv_put_time.setVisibility(View.VISIBLE);
                tv111.setVisibility(View.VISIBLE);
                tv222.setVisibility(View.VISIBLE);
                break;
            default:
                showDialog(2, (UnlockAgainBean) null);
                break;
        }

    }

    /**
     * Always opens the type 3 dialog. That dialog reads the message and time from this bean, so
     * the bean must not be null.
     */
    @Override
    public void showContinueRidingResult(UnlockAgainBean unlockAgainBean) {

        showDialog(3, unlockAgainBean);
    }

    /**
     * Opens payment for the current orderId and closes this screen.
     */
    @Override
    public void onEndRidingSuccess() {
        Intent intent = new Intent(this, RidePayActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);

        finish();
    }

    /**
     * type: 1 临时停车确认，2 临停失败去支付，3 继续骑行提示
     */
    private void showDialog(int type, UnlockAgainBean bean) {
        if (dialogBuilder == null) {
            View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_linshi, null);
            dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setView(view);
            dialogLineOne = (TextView) view.findViewById(R.id.tv_1);
            dialogLineTwo = (TextView) view.findViewById(R.id.tv_2);
            dialogLineThree = (TextView) view.findViewById(R.id.tv_3);
            btCancel = (Button) view.findViewById(R.id.bt_cancel);
            btConfirm = (Button) view.findViewById(R.id.bt_confirm);

            dialog = dialogBuilder.create();
        }
        switch (type) {
            //临时停车
            case 1:
                dialogLineOne.setText("点击确定，将为您锁定车辆");
                dialogLineTwo.setText("提醒：骑行/临时停车累计每30分钟内收费1元");
                dialogLineThree.setText("临时停车超过1小时，自动结束本次骑行");
                btConfirm.setText("确定");
                btCancel.setVisibility(View.VISIBLE);
                btConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismisses the dialog first. It then sends the lock request with the last
                        // stored coordinates, followed by recordTemporaryLock.
                        dialog.dismiss();
                        ((RidingPresenter) presenter).temporaryLock(orderId, latitude, longitude);
                        ((RidingPresenter) presenter).recordTemporaryLock();
                    }
                });
                btCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });


                break;
            //弹出提示去支付
            case 2:
                dialogLineOne.setText("临时停车失败，已为您结束骑行");
                dialogLineTwo.setText("提醒：确认临停时长超出5分钟");
                dialogLineThree.setText("或单车已被他人骑行。");
                // Hiding cancel leaves 去支付 as the only button, and it leads to RidePayActivity.
                btCancel.setVisibility(View.GONE);
                btConfirm.setText("去支付");
                btConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        //去支付
                        Intent intent = new Intent(RideCompleteActivity.this, RidePayActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);

                        finish();

                    }
                });

                break;
            //跳转继续骑行
            case 3:
                dialogLineOne.setText("点击确定，重新扫码即可继续骑行");
                // Uses the server's message and time, so the bean must not be null for this type.
                dialogLineTwo.setText("提醒：" + bean.getMsg());
                dialogLineThree.setText(bean.getTime());
                btCancel.setVisibility(View.GONE);
                btConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // This screen is not finished here, so it stays behind ZiXingActivity,
                        // which receives the orderId.
                        Intent intent = new Intent(RideCompleteActivity.this, ZiXingActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                    }
                });


                break;
        }
        // getWindow is not null because the dialog was created on the first call. The animation is
        // set again before every show.
        dialog.getWindow().setWindowAnimations(R.style.Bottom_Top_aniamtion);
        dialog.show();
    }

}
