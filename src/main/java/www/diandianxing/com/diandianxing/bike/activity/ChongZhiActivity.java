/*
 * Recharges the account balance. On start it asks RechargePresenter for the recharge tiers, which
 * arrive in showRechargeList and fill five tiles. The user picks a tile or enters another amount,
 * picks a payment method, and confirms in a dialog that asks the presenter for a WeChat or Alipay
 * order. WeChat orders go to the WeChat API, while Alipay payment runs on a worker thread whose
 * result is posted back through mHandler to open the success or error screen. selectedOption is
 * the shared state linking the tile styles, the confirm dialog and the order request.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.http.RxBus;
import com.demo.hjj.library.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.pay.PayResult;
import www.diandianxing.com.diandianxing.bike.presenter.RechargeContract;
import www.diandianxing.com.diandianxing.bike.presenter.RechargePresenter;
import www.diandianxing.com.diandianxing.bike.bean.ChongZhiBean;
import www.diandianxing.com.diandianxing.bike.bean.RxBusBean;
import www.diandianxing.com.diandianxing.bike.bean.WxBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.bike.common.base.CommonDialog;
import www.diandianxing.com.diandianxing.bike.widgets.KeyboardHelper;
import www.diandianxing.com.diandianxing.bike.widgets.MyKeyboardView;

/**
 * Description:余额充值界面
 */
public class ChongZhiActivity extends BaseActivity implements RechargeContract.View2 {


    //选择充值以及支付方式
    @BindView(R.id.ll_100)
    LinearLayout ll100;
    @BindView(R.id.ll_200)
    LinearLayout ll200;
    @BindView(R.id.ll_10)
    LinearLayout ll10;
    @BindView(R.id.ll_30)
    LinearLayout ll30;
    @BindView(R.id.ll_50)
    LinearLayout ll50;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.et_other)
    TextView etOther;
    @BindView(R.id.ll_other)
    LinearLayout llOther;

    //普通dialog 输入其他充值金额需要使用
    private CommonDialog dialog;
    /**
     * Amount field inside the other-amount dialog. It is null until that dialog is first shown,
     * and both the dialog's confirm button and the "chongzhi" bus event read it.
     */
    private EditText et_money;
    @BindView(R.id.tv_10_1)
    TextView tv10_1;
    @BindView(R.id.tv_30_1)
    TextView tv30_1;
    @BindView(R.id.tv_50_1)
    TextView tv50_1;
    @BindView(R.id.tv_100_1)
    TextView tv100_1;
    @BindView(R.id.tv_200_1)
    TextView tv200_1;
    @BindView(R.id.tv_10)
    TextView tv10;
    @BindView(R.id.tv_30)
    TextView tv30;
    @BindView(R.id.tv_50)
    TextView tv50;
    @BindView(R.id.tv_100)
    TextView tv100;
    @BindView(R.id.tv_200)
    TextView tv200;

    @BindView(R.id.cb_wx)
    CheckBox cbWx;
    @BindView(R.id.cb_yhk)
    CheckBox cbYhk;
    @BindView(R.id.cb_zfb)
    CheckBox cbZfb;

    @BindView(R.id.tv_other)
    TextView tvOther;
    //支付按钮
    private Button bt_confirm;

    /**
     * These views belong to the confirm dialog, which is built once and reused; they stay null
     * until showPayDialog first gets past its early return.
     */
    private Button bt_cancel;
    private TextView tv_money;
    private AlertDialog alertDialog;
    private AlertDialog.Builder builder;
    private InputMethodManager inputMethodManager;

    //选中的充值档位，1-5 对应充值列表，6 为其他金额
    private int selectedOption = 1;
    /**
     * The what code for the Alipay result message posted from the payment thread.
     */
    private static final int MSG_PAY_RESULT = 1;
    /**
     * Tiers from the server, null until showRechargeList runs; positions 0 to 4 back tiles 1 to 5.
     */
    private List<ChongZhiBean> listRecharge;


    /**
     * Created as a field while the activity is constructed on the main thread. Messages sent from
     * the payment thread are therefore handled on the main thread, where toasts and starting
     * activities are done.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    // msg.obj is the map returned by payV2. Only a status equal to "9000" counts
                    // as success; any other value, including a missing one, opens the error
                    // screen.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showAppToast("支付成功");
                        startActivity(PaySuccessActivity.class);
                        //直接转跳到支付成功。
                    } else {
                        ToastUtils.showAppToast("支付失败");
                        startActivity(PayErrorActivity.class);
                    }
                    break;
            }
        }
    };


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates here, so a subclass can override this method to supply another
     * RechargePresenter.
     */
    protected RechargePresenter newPresenter() {
        return new RechargePresenter(this, serviceHub);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // Listens for the "chongzhi" bus event. It applies the amount typed in the other-amount
        // dialog exactly as that dialog's confirm button does, then dismisses the dialog.
        Subscription rxSubscription = RxBus.getDefault().toObserverable(RxBusBean.class).subscribe(new Action1<RxBusBean>() {
            @Override
            public void call(RxBusBean rxBusBean) {
                onRechargeEvent(rxBusBean);
            }

            public void onRechargeEvent(RxBusBean rxBusBean) {
                if (TextUtils.equals(rxBusBean.getKey(), "chongzhi")) {
                    // Until the dialog has been created, et_money has never been assigned, so the
                    // event is ignored until the user has opened the other-amount dialog once.
                    if (dialog == null) {
                        return;
                    }
                    selectedOption = 6;
                    resetOptionStyles();
                    llOther.setBackgroundResource(R.drawable.shape_orange_radius_10);
                    etOther.setTextColor(getResources().getColor(R.color.white));
                    tvOther.setTextColor(getResources().getColor(R.color.white));
                    etOther.setText(et_money.getText().toString().trim());
                    dialog.dismiss();
                }
            }
        });
        // Handed to mSubscriptions; this method keeps no other reference to the subscription.
        mSubscriptions.add(rxSubscription);
        initStateBar(R.color.white);
        setTitleName("余额充值");
        ((RechargePresenter) presenter).loadRechargeList();

    }


    @Override
    protected int getContentViewID() {
        return R.layout.ac_chongzhi;
    }

    @OnClick({R.id.bt_pay, R.id.ll_other, R.id.et_other, R.id.ll_100, R.id.ll_10, R.id.ll_200, R.id.ll_30, R.id.ll_50, R.id.rl_wx, R.id.rl_yhk, R.id.rl_zfb, R.id.tv_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.bt_pay:
                // Only the other-amount tier is checked here, because it stays empty until an
                // amount is confirmed in its dialog. Tiers 1 to 5 depend on the loaded list
                // instead, and showPayDialog returns silently while it is null.
                if (selectedOption == 6) {
                    if (TextUtils.isEmpty(etOther.getText().toString())) {
                        ToastUtils.showAppToast("请输入充值金额");
                        return;
                    }
                }

                showPayDialog();
                break;
            // Each tile click resets all six tiles first and then highlights itself; reversing the
            // order would wipe the new highlight. Tile ids do not set the amount: ll_30 sets
            // option 2, which later reads listRecharge.get(1).
            case R.id.ll_10:
                selectedOption = 1;
                resetOptionStyles();
                ll10.setBackgroundResource(R.drawable.shape_orange_radius_10);
                tv10.setTextColor(getResources().getColor(R.color.white));
                tv10_1.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.ll_30:
                selectedOption = 2;
                resetOptionStyles();
                ll30.setBackgroundResource(R.drawable.shape_orange_radius_10);
                tv30.setTextColor(getResources().getColor(R.color.white));
                tv30_1.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.ll_50:
                selectedOption = 3;
                resetOptionStyles();
                ll50.setBackgroundResource(R.drawable.shape_orange_radius_10);
                tv50.setTextColor(getResources().getColor(R.color.white));
                tv50_1.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.ll_100:
                selectedOption = 4;
                resetOptionStyles();
                ll100.setBackgroundResource(R.drawable.shape_orange_radius_10);
                tv100.setTextColor(getResources().getColor(R.color.white));
                tv100_1.setTextColor(getResources().getColor(R.color.white));
                break;

            case R.id.ll_200:
                selectedOption = 5;
                resetOptionStyles();
                ll200.setBackgroundResource(R.drawable.shape_orange_radius_10);
                tv200.setTextColor(getResources().getColor(R.color.white));
                tv200_1.setTextColor(getResources().getColor(R.color.white));
                break;
            // Tapping the amount text or its tile opens the same dialog. The selection changes
            // only when a non-empty, non-"0" amount is confirmed there.
            case R.id.et_other:
            case R.id.ll_other:
                showOtherAmountDialog();
                break;

            // The three boxes act as one radio group: each row checks its own box and clears the
            // other two.
            case R.id.rl_wx:
                cbWx.setChecked(true);
                cbZfb.setChecked(false);
                cbYhk.setChecked(false);
                break;
            case R.id.rl_zfb:
                cbWx.setChecked(false);
                cbZfb.setChecked(true);
                cbYhk.setChecked(false);
                break;
            case R.id.rl_yhk:
                cbWx.setChecked(false);
                cbZfb.setChecked(false);
                cbYhk.setChecked(true);
                break;

            case R.id.tv_xieyi:
                Intent chongzhi_xieyi = new Intent(this, WebActivity.class);
                chongzhi_xieyi.putExtra("xyid","4");
                startActivity(chongzhi_xieyi);
                break;
        }
    }

    //设置其他金额对话框
    private void showOtherAmountDialog() {
        // The dialog is built once and reused, so et_money keeps the text from the last time it
        // was shown.
        if (dialog == null) {
            dialog = new CommonDialog.Builder(this)
                    .setLayout(R.layout.dialog_other)
                    .setPadding(0, 0, 0, 0)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimation(R.style.Bottom_Top_aniamtion)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setCancelable(true)
                    .build();
        }
        et_money = (EditText) dialog.getView(R.id.et_money);
        MyKeyboardView keyboardView = (MyKeyboardView) dialog.getView(R.id.customKeyboard);
        // A new KeyboardHelper ties the custom keyboard view to et_money on every show.
        KeyboardHelper keyboardHelper = new KeyboardHelper(this, keyboardView, et_money);
        keyboardHelper.setMode(1);
        keyboardHelper.show();
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Caps the typed amount at 200. Entering "250" sets the text to "200" and puts the
                // cursor at position 3, the end. That setText fires this callback again with 200,
                // which passes the check, so it does not loop.
                if (!TextUtils.isEmpty(charSequence)) {
                    int itemPrice = Integer.parseInt(charSequence.toString());
                    if (itemPrice > 200) {
                        et_money.setText("200");
                        et_money.setSelection(3);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        Button bt_confirm = (Button) dialog.getView(R.id.bt_confirm);
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty amount or exactly "0" leaves the current selection unchanged. The
                // dialog closes in either case.
                if (!TextUtils.isEmpty(et_money.getText().toString()) && !et_money.getText().toString().equals("0")) {

                    selectedOption = 6;
                    resetOptionStyles();
                    llOther.setBackgroundResource(R.drawable.shape_orange_radius_10);
                    etOther.setTextColor(getResources().getColor(R.color.white));
                    tvOther.setTextColor(getResources().getColor(R.color.white));
                    etOther.setText(et_money.getText().toString().trim());
                }
                dialog.close();
            }
        });
        dialog.show();
    }

    //选择了充值金额之后的确认页面
    private void showPayDialog() {
        // Option 6 does not use the list, so it may proceed before the tiers have loaded.
        if (selectedOption != 6 && listRecharge == null) {
            return;
        }
        // The dialog and its views are inflated only once; later calls just refresh the amount and
        // the listeners.
        if (builder == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dialog_chongzhi, null);
            builder = new AlertDialog.Builder(ChongZhiActivity.this);
            builder.setView(view);
            bt_confirm = (Button) view.findViewById(R.id.bt_confirm);
            bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            alertDialog = builder.create();
        }
        // After this branch, tv_money holds the amount for either path: the confirmed other
        // amount, or the chosen tier's rmMoney.
        if (selectedOption == 6) {
            tv_money.setText(etOther.getText().toString());
        } else {
            // Tiers 1–5 read index selectedOption−1, so the list must hold at least 5 items; a list
            // that has not loaded returns above.
            tv_money.setText(listRecharge.get(selectedOption - 1).getRmMoney());
        }


        // Before any order is made, the marker "CHONG_ZHI" and the shown amount are stored on the
        // application object through setAddress and setCity.
        MyApplication.getInstance().setAddress("CHONG_ZHI");
        MyApplication.getInstance().setCity(tv_money.getText().toString().trim());
        // Each checked method requests its own order with the tier number and the displayed
        // amount. If only cbYhk is checked, no order is requested. The dialog closes in every
        // case.
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到微信或者支付宝进行支付
                if (cbWx.isChecked()) {
                    ((RechargePresenter) presenter).createWxPayOrder(selectedOption, tv_money.getText().toString().trim());
                }

                if (cbZfb.isChecked()) {
                    ((RechargePresenter) presenter).createAlipayOrder(selectedOption, tv_money.getText().toString().trim());
                }
                alertDialog.dismiss();
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        //设置动画
        Window window = alertDialog.getWindow();
        // The bottom-to-top animation is set on the dialog's window before each show.
        window.setWindowAnimations(R.style.Bottom_Top_aniamtion);
        alertDialog.show();
    }


    /**
     * Returns every tile, including the other-amount tile, to the unselected colors. Callers apply
     * their highlight after this call.
     */
    private void resetOptionStyles() {
        ll10.setBackgroundResource(R.drawable.shape_gray_radius_10);
        tv10.setTextColor(getResources().getColor(R.color.text_1818));
        tv10_1.setTextColor(getResources().getColor(R.color.text_8888));

        ll30.setBackgroundResource(R.drawable.shape_gray_radius_10);
        tv30.setTextColor(getResources().getColor(R.color.text_1818));
        tv30_1.setTextColor(getResources().getColor(R.color.text_8888));

        ll50.setBackgroundResource(R.drawable.shape_gray_radius_10);
        tv50.setTextColor(getResources().getColor(R.color.text_1818));
        tv50_1.setTextColor(getResources().getColor(R.color.text_8888));

        ll100.setBackgroundResource(R.drawable.shape_gray_radius_10);
        tv100.setTextColor(getResources().getColor(R.color.text_1818));
        tv100_1.setTextColor(getResources().getColor(R.color.text_8888));

        ll200.setBackgroundResource(R.drawable.shape_gray_radius_10);
        tv200.setTextColor(getResources().getColor(R.color.text_1818));
        tv200_1.setTextColor(getResources().getColor(R.color.text_8888));

        llOther.setBackgroundResource(R.drawable.shape_gray_radius_10);
        etOther.setTextColor(getResources().getColor(R.color.text_1818));
        etOther.setHintTextColor(getResources().getColor(R.color.text_1818));
        tvOther.setTextColor(getResources().getColor(R.color.text_8888));
    }

    @Override
    public void showRechargeList(List<ChongZhiBean> listRealmMoney) {
        // Expects at least five items; indexes 0 to 4 fill the tiles in order. The list is kept so
        // showPayDialog can read the chosen tier's amount, and ll is made visible only once data
        // is here.
        listRecharge = listRealmMoney;
        ll.setVisibility(View.VISIBLE);
        tv10.setText("充值" + listRealmMoney.get(0).getRmMoney() + "元");
        tv30.setText("充值" + listRealmMoney.get(1).getRmMoney() + "元");
        tv50.setText("充值" + listRealmMoney.get(2).getRmMoney() + "元");
        tv100.setText("充值" + listRealmMoney.get(3).getRmMoney() + "元");
        tv200.setText("充值" + listRealmMoney.get(4).getRmMoney() + "元");
        tv10_1.setText("积分+" + listRealmMoney.get(0).getRmFixedMark());
        tv30_1.setText("积分+" + listRealmMoney.get(1).getRmFixedMark());
        tv50_1.setText("积分+" + listRealmMoney.get(2).getRmFixedMark());
        tv100_1.setText("积分+" + listRealmMoney.get(3).getRmFixedMark());
        tv200_1.setText("积分+" + listRealmMoney.get(4).getRmFixedMark());
    }

    @Override
    public void showWxPayOrder(WxBean body) {
        // Copies the server's order fields one to one into the WeChat pay request and sends it
        // through the application's WeChat API. No payment result is handled in this method.
        PayReq req = new PayReq();
        req.appId = body.getAppid();
        req.partnerId = body.getPartnerid();

        req.prepayId = body.getPrepayid();

        req.packageValue = body.getPackageX();
        req.nonceStr = body.getNoncestr();

        req.timeStamp = body.getTimestamp();

        req.sign = body.getSign();
        MyApplication.getInstance().getWxApi().sendReq(req);
    }

    @Override
    public void showAlipayOrder(String body) {
        // An empty order string goes straight to the error screen without calling Alipay.
        if (TextUtils.isEmpty(body)) {
            startActivity(PayErrorActivity.class);
        } else {
            final String orderInfo = body; // 订单信息
            // payV2 blocks until the payment flow ends, so it runs on a new thread. Its result map
            // reaches the UI only through mHandler.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(ChongZhiActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Log.i("msp", result.toString());

                    Message msg = new Message();
                    msg.what = MSG_PAY_RESULT;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();

        }

    }


}
