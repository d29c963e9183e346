/*
 * Runs the login screen for a phone number plus text code, or for third-party sign-in through
 * UMShareAPI. Text watchers enable the get-code button only for a valid phone number, and the
 * login button only when the code also has at least four characters. Presenter callbacks drive the
 * rest: showLogin saves the session and opens MainActivity, showError starts the 60-second resend
 * countdown, and showThirdLogin either signs in or passes the platform's uid, name and type to
 * YanZhengActivity. A third-party success posted on RxBus closes this screen, and two back presses
 * within two seconds call BaseAppManager's clear.
 */
package www.diandianxing.com.diandianxing.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.hjj.library.base.BaseAppManager;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.http.RxBus;
import com.demo.hjj.library.utils.PhoneUtils;
import com.demo.hjj.library.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.activity.WebActivity;
import www.diandianxing.com.diandianxing.bike.bean.RxBusBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.home.presenter.LoginContract;
import www.diandianxing.com.diandianxing.home.presenter.LoginPresenter;
import www.diandianxing.com.diandianxing.home.bean.LoginBean;
import www.diandianxing.com.diandianxing.home.bean.ThirdBean;

public class LoginActivity extends BaseActivity implements LoginContract.View2 {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.bt_get_yzm)
    TextView tvGetYzm;
    @BindView(R.id.iv_close_phone)
    ImageView ivClosePhone;
    @BindView(R.id.iv_close_yzm)
    ImageView iv_close_yzm;
    @BindView(R.id.bt_login)
    TextView tvLogin;
    /**
     * RxBus subscription, also added to mSubscriptions.
     */
    private Subscription rxSubscription;
    /**
     * True for two seconds after the first back press.
     */
    private boolean exitPending;
    /**
     * Seconds left in the resend countdown, decremented by runnable.
     */
    private int time;
    /**
     * False while the countdown runs, so get-code taps send no request.
     */
    private boolean canRequestCode = true;
    /**
     * Platform code ("1", "2" or "3") set on tap, read when authorization completes and passed on
     * to YanZhengActivity.
     */
    private String loginType = null;

    @Override
    protected BasePresenter createPresenter() {
        return createLoginPresenter();
    }

    protected LoginPresenter createLoginPresenter() {
        return new LoginPresenter(this, serviceHub);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        rxSubscription = RxBus.getDefault().toObserverable(RxBusBean.class).subscribe(new Action1<RxBusBean>() {
            @Override
            public void call(RxBusBean rxBusBean) {
                handleRxBus(rxBusBean);
            }

            public void handleRxBus(RxBusBean rxBusBean) {
                // When another screen posts this key and value after a third-party login, this
                // screen closes.
                if (rxBusBean.getKey().equals("thirdLogin") && rxBusBean.getValue().equals("success")) {
                    finish();
                }
            }
        });
        mSubscriptions.add(rxSubscription);
        hideBack();
        setTitleName(getString(R.string.login_register));
        initStateBar(R.color.white);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(s.toString())) {
                    ivClosePhone.setVisibility(View.VISIBLE);
                } else {
                    ivClosePhone.setVisibility(View.GONE);
                }
                // A valid number enables get-code; login is enabled here only if the code already
                // has four characters, and an invalid number disables both buttons.
                if (PhoneUtils.isPhoneNumber(s)) {
                    tvGetYzm.setEnabled(true);
                    if (etYzm.getText().toString().length() >= 4) {
                        tvLogin.setEnabled(true);
                    }
                } else {
                    tvLogin.setEnabled(false);
                    tvGetYzm.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etYzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    iv_close_yzm.setVisibility(View.VISIBLE);
                } else {
                    iv_close_yzm.setVisibility(View.GONE);
                }
                // The phone field is checked too, so an edit in either field can flip the login
                // button.
                if (charSequence.toString().length() >= 4 && PhoneUtils.isPhoneNumber((CharSequence) etPhone.getText().toString())) {
                    tvLogin.setEnabled(true);
                } else {
                    tvLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_login;
    }

    @Override
    public void showLogin(LoginBean data) {
        ToastUtils.showAppToast("登录成功");
        // The session is saved before MainActivity starts.
        MyApplication.saveLogin(data);
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void showError() {
        // Locks code requests and sets time to 60; post runs the first countdown step at once.
        ToastUtils.showAppToast("获取验证码成功");
        canRequestCode = false;
        time = 60;
        handler.post(runnable);
    }

    @Override
    public void showThirdLogin(ThirdBean data) {
        // A loginType of "0" from the server signs the user in; any other value sends the uid,
        // name and platform type from the authorization to YanZhengActivity, and this screen stays
        // open.
        if (data.getLoginType().equals("0")) {
            ToastUtils.showAppToast("三方登录成功");
            MyApplication.saveThirdLogin(data);
            startActivity(MainActivity.class);
            finish();
        } else {
            Intent intent = new Intent(LoginActivity.this, YanZhengActivity.class);
            intent.putExtra("uid", thirdPartyUid);
            intent.putExtra("type", loginType);
            intent.putExtra("name", thirdPartyName);
            startActivity(intent);
        }
    }

    private String thirdPartyUid;
    private String thirdPartyName;
    /**
     * Used only to post runnable; onDestroy removes its callbacks.
     */
    WeakHandler handler = new WeakHandler(this);

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Worked count: starting at 60 the label shows (60s) down to (1s) at one-second steps;
            // the next run sees time 0, re-enables requests and resets the label, leaving time at
            // -1.
            if (time > 0) {
                String content = "(" + time + "s)";
                tvGetYzm.setText(content);
                handler.postDelayed(runnable, 1000);
            } else {
                canRequestCode = true;
                tvGetYzm.setText("重新获取");
            }
            time--;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance held for this activity.
        UMShareAPI.get(this).release();
        // A null token removes every pending runnable, so the countdown stops touching views after
        // destroy.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The local name shadows the handler field; it holds the return value.
        boolean handler = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitPending) {
                // A second press inside the two-second window.
                BaseAppManager.getInstance().clear();
            } else {
                ToastUtils.showAppToast("再按一次退出");
                // The first press is consumed, and the flag opens the two-second window for a
                // second press.
                exitPending = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPending = false;
                    }
                }, 1000 * 2);
            }
        } else {
            // Keys other than back get the default handling.
            handler = super.onKeyDown(keyCode, event);
        }
        return handler;
    }

    private UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Stored for showThirdLogin, which needs them when the server returns a loginType
            // other than "0".
            thirdPartyUid = data.get("uid");
            thirdPartyName = data.get("name");
            ((LoginPresenter) presenter).thirdLogin(thirdPartyUid, loginType, thirdPartyName);
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtils.showAppToast("登录失败");
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.showAppToast("取消登录");
        }
    };

    @OnClick({R.id.iv_close_phone, R.id.iv_close_yzm, R.id.bt_get_yzm, R.id.bt_login, R.id.iv_qq, R.id.iv_wx, R.id.iv_wb, R.id.tv_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_phone:
                etPhone.setText("");
                break;
            case R.id.iv_close_yzm:
                etYzm.setText("");
                break;
            case R.id.bt_get_yzm:
                if (canRequestCode) {
                    ((LoginPresenter) presenter).getCode(etPhone.getText().toString().trim());
                }
                break;
            case R.id.bt_login:
                ((LoginPresenter) presenter).login(etPhone.getText().toString().trim(), etYzm.getText().toString().trim());
                break;
            case R.id.iv_qq:
                // loginType is set before authorization because authListener reads it when the
                // result arrives.
                loginType = "3";
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.iv_wx:
                loginType = "1";
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.iv_wb:
                loginType = "2";
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
                break;
            case R.id.tv_xieyi:
                Intent intent = new Intent(LoginActivity.this, WebActivity.class);
                intent.putExtra("xyid", "1");
                startActivity(intent);
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result on lets UMShareAPI finish the authorization screen it launched and
        // call authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handler that holds the activity through a weak reference; it adds no message handling, so it
     * only runs posted runnables.
     */
    private static class WeakHandler extends Handler {

        private final WeakReference<BaseActivity> activityRef;

        public WeakHandler(BaseActivity outerClassInstance) {

            activityRef = new WeakReference<>(outerClassInstance);

        }


    }


}
