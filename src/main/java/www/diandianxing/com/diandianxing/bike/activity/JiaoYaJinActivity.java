/*
 * Loads the deposit amount from DepositPresenter into tv_money. On pay it stores a marker and that
 * amount in the application object, then asks for either an Alipay or a WeChat order. An Alipay
 * order string is paid on a worker thread, and the result reaches the main thread through
 * mHandler. A WeChat order becomes a PayReq sent through the app's WeChat API.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.bean.WxBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.bike.presenter.DepositContract;
import www.diandianxing.com.diandianxing.bike.presenter.DepositPresenter;
import www.diandianxing.com.diandianxing.pay.PayResult;

/**
 * 交押金：显示押金额度，选支付宝或微信支付。结果页按 "JIAO_YA_JIN" 和金额显示。
 */
public class JiaoYaJinActivity extends BaseActivity implements DepositContract.DepositView {

    /**
     * Tag for the message that carries the Alipay result map from the payment thread to mHandler.
     */
    private static final int MSG_PAY_RESULT = 1;
    private TextView tvMoney;
    private RadioButton rbZfb;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PAY_RESULT) {
                // The message object is the map returned by payV2 in showOrderBody.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // Only status "9000" counts as success; any other value, including a null status,
                // takes the failure branch.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    ToastUtils.showAppToast("支付成功");
                    startActivity(PaySuccessActivity.class);
                    finish();
                } else {
                    ToastUtils.showAppToast("支付失败");
                    startActivity(PayErrorActivity.class);
                }
            }
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return new DepositPresenter(this, serviceHub);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_jiaoyajin;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.white);
        setTitleName("交押金");
        tvMoney = (TextView) findViewById(R.id.tv_money);
        rbZfb = (RadioButton) findViewById(R.id.rb_zfb);
        findViewById(R.id.bt_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the order is requested. The amount is read from tv_money at tap
                // time, so it is whatever the view shows if the deposit settings have not arrived
                // yet.
                MyApplication.getInstance().setAddress("JIAO_YA_JIN");
                MyApplication.getInstance().setCity(tvMoney.getText().toString().trim());
                // The Alipay radio button decides the order type; anything else, including nothing
                // checked, goes to WeChat.
                if (rbZfb.isChecked()) {
                    ((DepositPresenter) presenter).createDepositOrder();
                } else {
                    ((DepositPresenter) presenter).createWxDepositOrder();
                }
            }
        });
        ((DepositPresenter) presenter).loadDepositSettings();
    }

    @Override
    public void showDepositAmount(String amount) {
        tvMoney.setText(amount);
    }

    @Override
    public void showOrderBody(final String body) {
        // A null or empty order string means there is nothing to pay, and the user goes straight
        // to the error page.
        if (TextUtils.isEmpty(body)) {
            startActivity(PayErrorActivity.class);
            return;
        }
        // payV2 blocks while the payment runs, so it runs off the main thread. The result is
        // posted back because the toast and page changes must happen on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(JiaoYaJinActivity.this).payV2(body, true);
                mHandler.sendMessage(mHandler.obtainMessage(MSG_PAY_RESULT, result));
            }
        }).start();
    }

    @Override
    public void showWxPayInfo(WxBean body) {
        if (body == null) {
            startActivity(PayErrorActivity.class);
            return;
        }
        // Each PayReq field is copied one to one from the server's WxBean. This method only sends
        // the request, and nothing here waits for the WeChat result.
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
}
