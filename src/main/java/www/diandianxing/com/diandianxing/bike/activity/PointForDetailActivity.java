/*
 * Shows one redeemable item passed as "bean" and completes its redemption, either directly when no
 * extra money is due or through a payment-method dialog. ExchangePresenter supplies the level
 * benefits (showLevelList), order data for the payment SDKs (showPayInfo, showOrderBody) and a
 * direct confirmation (onExchangeConfirmed). Each success path, including an RxBus event keyed
 * "PointForDetailActivity", ends in markExchanged, which disables the buy button and sets result
 * 337 for the opening activity. The PayTask call runs on its own thread and hands its result back
 * to the main thread through payHandler.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.MyViewHolder;
import com.demo.hjj.library.http.RxBus;
import com.demo.hjj.library.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.pay.PayResult;
import www.diandianxing.com.diandianxing.bike.presenter.ExchangeContract;
import www.diandianxing.com.diandianxing.bike.presenter.ExchangePresenter;
import www.diandianxing.com.diandianxing.bike.bean.PayBean;
import www.diandianxing.com.diandianxing.bike.bean.PointForBean;
import www.diandianxing.com.diandianxing.bike.bean.RxBusBean;
import www.diandianxing.com.diandianxing.bike.bean.UserGradeBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.bike.common.base.CommonDialog;

//兑换详情
public class PointForDetailActivity extends BaseActivity implements ExchangeContract.View2 {
    /**
     * what-code of the message that carries a PayTask result map from the worker thread to
     * payHandler.
     */
    private static final int MSG_PAY = 1;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_quanyu)
    TextView tvQuanyu;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.buy)
    Button buy;
    /**
     * Item being redeemed; read from the intent in initViewsAndEvents and used by every later
     * step.
     */
    private PointForBean pointBean;
    /**
     * Rebuilt on each showLevelList call from the perks of the grade whose name matches the item's
     * level name.
     */
    private ArrayList<String> equityList;
    /**
     * Builder and dialog are created on the first showPayDialog call and reused afterwards; a null
     * builder marks the first call.
     */
    private CommonDialog.Builder dialogBuilder;
    private CommonDialog dialog;
    /**
     * Payment choice: "1" is the default and is set by the rl_wx row, "2" by the rl_zfb row;
     * bt_confirm branches on it.
     */
    private String payType = "1";

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected ExchangePresenter newPresenter() {
        return new ExchangePresenter(this, serviceHub);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // Payment outcomes reported elsewhere in the app arrive through RxBus; only events whose
        // key equals "PointForDetailActivity" mark this item exchanged, and the subscription is
        // added to mSubscriptions.
        Subscription subscription = RxBus.getDefault().toObserverable(RxBusBean.class).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                RxBusBean bean = (RxBusBean) o;
                if (!TextUtils.equals((bean).getKey(), "PointForDetailActivity")) {
                    return;
                }
                markExchanged();
            }


        });
        mSubscriptions.add(subscription);
        initStateBar(R.color.white);
        setTitleName("兑换权益");
        // pointBean is read before loadLevelList is requested because showLevelList filters by its
        // level name.
        pointBean = getIntent().getParcelableExtra("bean");
        ((ExchangePresenter) presenter).loadLevelList();
        // Ids "1" to "6" each pick a large icon; any other id leaves the image as the layout sets
        // it.
        switch (pointBean.getId()) {
            case "1":
                ivImg.setImageResource(R.drawable.icon_big_orange);
                break;
            case "2":
                ivImg.setImageResource(R.drawable.icon_big_gray);
                break;
            case "3":
                ivImg.setImageResource(R.drawable.icon_big_yellow);
                break;
            case "4":
                ivImg.setImageResource(R.drawable.icon_big_pink);
                break;
            case "5":
                ivImg.setImageResource(R.drawable.icon_big_blue);
                break;
            case "6":
                ivImg.setImageResource(R.drawable.icon_big_black);
                break;
            default:
                break;
        }
        tvTitle.setText(pointBean.getLevelName());
        // The validity range shown is January 1 to December 31 of the device's current year.
        tvQuanyu.setText(Calendar.getInstance().get(Calendar.YEAR) + ".01.01 - " + Calendar.getInstance().get(Calendar.YEAR) + ".12.31");
        // Price text joins points and money, e.g. relegation "200" and addMoney "9.9" show 200积分 +
        // 9.9元.
        tvMoney.setText(pointBean.getRelegation() + "积分 + " + pointBean.getAddMoney() + "元");
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_point_detail;
    }

    @OnClick(R.id.buy)
    public void onViewClicked() {
        // An empty addMoney, or one that parses to zero such as "0.00", skips payment and confirms
        // directly; a non-numeric value makes parseDouble throw.
        if (TextUtils.isEmpty(pointBean.getAddMoney()) || Double.parseDouble(pointBean.getAddMoney()) == 0) {
            ((ExchangePresenter) presenter).confirmExchange(pointBean.getId());
        } else {
            showPayDialog();
        }
    }

    private void showPayDialog() {
        if (dialogBuilder == null) {
            dialogBuilder = new CommonDialog.Builder(this);
            dialog = dialogBuilder
                    .setLayout(R.layout.dialog_point_for)
                    .setPadding(0, 0, 0, 0)
                    .setGravity(Gravity.BOTTOM)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setCancelable(true)
                    .build();
        }
        // The check images are looked up on each show and all three listeners are set again, so
        // each listener holds the current views.
        ImageView cbZfb = (ImageView) dialog.getView(R.id.cb_zfb);
        ImageView cbWx = (ImageView) dialog.getView(R.id.cb_wx);
        dialog.getView(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores "PointFor" on the application object before either order request is sent.
                MyApplication.getInstance().setAddress("PointFor");
                if (payType.equals("1")) {
                    ((ExchangePresenter) presenter).payOrder(pointBean.getId());
                } else {
                    ((ExchangePresenter) presenter).loadOrderBody(pointBean.getId());
                }

                // The dialog closes as soon as the request is sent; the outcome comes back through
                // the view callbacks, not the dialog.
                dialog.dismiss();
            }
        });
        dialog.getView(R.id.rl_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row updates both check images and payType together; the dialog is reused,
                // so on the next show the images still match the last choice.
                cbWx.setImageResource(R.drawable.cb_checked);
                cbZfb.setImageResource(R.drawable.cb_normal);
                payType = "1";
            }
        });
        dialog.getView(R.id.rl_zfb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbZfb.setImageResource(R.drawable.cb_checked);
                cbWx.setImageResource(R.drawable.cb_normal);
                payType = "2";
            }
        });
        dialog.show();
    }

    /**
     * Common end state of every success path: result 337 lets the caller refresh, and disabling
     * the button blocks a second redemption from this screen.
     */
    private void markExchanged() {
        setResult(337);
        buy.setEnabled(false);
        buy.setText("已兑换");
    }

    @Override
    public void showPayInfo(PayBean payBean) {
        // Copies each signed field from the server's PayBean into a PayReq and passes it to the
        // app-wide WeChat API object; this method does not handle the outcome.
        PayReq request = new PayReq();
        request.appId = payBean.getAppid();
        request.partnerId = payBean.getPartnerid();
        request.prepayId = payBean.getPrepayid();
        request.packageValue = payBean.getPackageX();
        request.nonceStr = payBean.getNoncestr();
        request.timeStamp = payBean.getTimestamp();
        request.sign = payBean.getSign();
        MyApplication.getInstance().getWxApi().sendReq(request);
    }

    @Override
    public void showLevelList(List<UserGradeBean> list) {
        // Only grades whose name equals the item's level name add lines, so the list stays empty
        // when none match.
        equityList = new ArrayList<>();
        for (UserGradeBean bean : list) {
            if (!bean.getLevelName().equals(pointBean.getLevelName())) {
                continue;
            }
            // Discounts equal to 10 are left out: ykDiscount "8.5" adds a line showing 8.5, while
            // "10" or an empty value adds nothing.
            if (!TextUtils.isEmpty(bean.getYkDiscount()) && Double.parseDouble(bean.getYkDiscount()) != 10d) {
                equityList.add("月卡购买可打" + bean.getYkDiscount() + "折");
            }
            if (!TextUtils.isEmpty(bean.getJkDiscount()) && Double.parseDouble(bean.getJkDiscount()) != 10d) {
                equityList.add("季卡购买可打" + bean.getJkDiscount() + "折");
            }
            if (!TextUtils.isEmpty(bean.getDiscount()) && Double.parseDouble(bean.getDiscount()) != 10d) {
                equityList.add("骑行消费可打" + bean.getDiscount() + "折");
            }
            // For the three status fields, a value of 0 lists the perk and any other number leaves
            // it out.
            if (!TextUtils.isEmpty(bean.getZszStatus()) && Double.parseDouble(bean.getZszStatus()) == 0d) {
                equityList.add("享受折上折权益");
            }
            if (!TextUtils.isEmpty(bean.getCzjfStatus()) && Double.parseDouble(bean.getCzjfStatus()) == 0d) {
                equityList.add("充值享受额外的积分赠送");
            }
            if (!TextUtils.isEmpty(bean.getSrHongbao()) && Double.parseDouble(bean.getSrHongbao()) == 0d) {
                equityList.add("实名认证后享受生日红包权益");
            }
        }
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // The inline adapter puts each string into the tv view of item_vip; each call replaces the
        // previous adapter.
        BaseQuickAdapter<String, MyViewHolder> adapter = new BaseQuickAdapter<String, MyViewHolder>(R.layout.item_vip) {
            @Override
            protected void convert(MyViewHolder helper, String item) {
                bindText(helper, item);
            }

            protected void bindText(MyViewHolder helper, String item) {
                helper.setText(R.id.tv, item);
            }
        };
        rv_list.setAdapter(adapter);
        adapter.setNewData(equityList);
    }

    @Override
    public void showOrderBody(final String orderBody) {
        // payV2 blocks until the payment UI returns, so it runs on a new thread, and the result
        // map goes back to the main thread as a MSG_PAY message.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PointForDetailActivity.this);
                Map<String, String> result = alipay.payV2(orderBody, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = MSG_PAY;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onExchangeConfirmed() {
        markExchanged();
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showAppToast("支付成功");
                        // Only this status reaches markExchanged; any other status, including a
                        // cancelled payment, shows a failure toast and leaves the button enabled.
                        markExchanged();
                    } else {
                        ToastUtils.showAppToast("支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
