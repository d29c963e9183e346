/*
 * Runs a phone-verification screen that binds a phone number to the account given by the "uid",
 * "type" and "name" intent extras. Two text watchers keep the get-code button enabled only for a
 * phone that passes PhoneUtils.isMobile, and the submit button only when the code also has at
 * least four characters. Clicks go to BindPhonePresenter. Of the View2 callbacks, showError starts
 * a 60-second countdown that blocks new code requests through canGetCode. showLogin stores the
 * login, opens MainActivity, posts a "thirdLogin" RxBus event and finishes this screen.
 */
package www.diandianxing.com.diandianxing.home.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.http.RxBus;
import com.demo.hjj.library.utils.PhoneUtils;
import com.demo.hjj.library.utils.ToastUtils;

import java.lang.ref.WeakReference;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.bean.RxBusBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.home.presenter.BindPhoneContract;
import www.diandianxing.com.diandianxing.home.presenter.BindPhonePresenter;
import www.diandianxing.com.diandianxing.home.bean.LoginBean;

public class YanZhengActivity extends BaseActivity implements BindPhoneContract.View2 {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_close_phone)
    ImageView ivClosePhone;
    @BindView(R.id.iv_close_yzm)
    ImageView iv_close_yzm;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.bt_get_yzm)
    TextView tvGetYzm;
    @BindView(R.id.bt_login)
    TextView tvLogin;


    /**
     * Runs countdownRunnable on the main thread; onDestroy empties its queue.
     */
    private ActivityHandler handler;
    /**
     * Seconds left before a new code can be requested; starts at 60 and ends at -1 after the last
     * tick.
     */
    private int countdownSeconds;
    private String userId, loginType;

    @Override
    protected BasePresenter createPresenter() {
        return createLoginPresenter();
    }
    protected BindPhonePresenter createLoginPresenter() {
        return new BindPhonePresenter(this, serviceHub);
    }
    /**
     * The intent extras are read once here; userId, loginType and userName reach bindPhone
     * unchanged on submit.
     */
    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        handler = new ActivityHandler(this);
        setTitleName(getString(R.string.phone_check));
        initStateBar(R.color.white);
        userId = getIntent().getStringExtra("uid");
        loginType = getIntent().getStringExtra("type");
        userName = getIntent().getStringExtra("name");
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    ivClosePhone.setVisibility(View.VISIBLE);
                } else {
                    ivClosePhone.setVisibility(View.GONE);
                }
                // A valid phone enables submit only if the code already has four or more
                // characters, and otherwise leaves submit as it was; an invalid phone disables
                // both buttons.
                if (PhoneUtils.isMobile(s)) {
                    tvGetYzm.setEnabled(true);
                    if (etYzm.getText().toString().length()>=4){
                        tvLogin.setEnabled(true);
                    }
                } else {
                    tvLogin.setEnabled(false);
                    tvGetYzm.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etYzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    iv_close_yzm.setVisibility(View.VISIBLE);
                } else {
                    iv_close_yzm.setVisibility(View.GONE);
                }
                // This watcher fires only for code edits, so it rechecks the phone too: with a
                // valid phone, code "1234" enables submit and "123" disables it.
                if (s.toString().length() >= 4){
                    if (PhoneUtils.isMobile(etPhone.getText().toString())){
                        tvLogin.setEnabled(true);
                    }else {
                        tvLogin.setEnabled(false);
                    }
                }else {
                    tvLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_yanzhen;
    }
    private String userName ;
    @Override
    public void showLogin(LoginBean loginBean) {
        ToastUtils.showAppToast("登录成功");
        MyApplication.saveLogin(loginBean);
        startActivity(MainActivity.class);
        RxBus.getDefault().post(new RxBusBean("thirdLogin","success"));
        finish();
    }
    @Override
    public void showError() {
        ToastUtils.showAppToast("获取验证码成功");
        canGetCode =false;
        countdownSeconds = 60;
        handler.post(countdownRunnable);

    }
    /**
     * Guards the get-code click; it is false from the start of a countdown until the countdown
     * reaches zero, even while the button itself is enabled.
     */
    private boolean canGetCode = true;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so the runnable cannot touch the views of a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Keeps the activity only through a WeakReference and adds no message handling of its own.
     */
    private static class ActivityHandler extends Handler {

        private final WeakReference<BaseActivity> activityRef;

        public ActivityHandler(BaseActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

    }

    /**
     * Each tick above zero shows "(Ns)" and reposts itself one second later; the zero tick stops
     * reposting and allows new requests. Trace: 60 shows "(60s)" … 1 shows "(1s)", 0 shows the
     * retry text, and the value ends at -1.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdownSeconds > 0) {
                String label = "(" + countdownSeconds + "s)";
                tvGetYzm.setText(label);
                handler.postDelayed(this, 1000);
            } else {
                canGetCode = true;
                tvGetYzm.setText("重新获取");
            }
            countdownSeconds--;
        }
    };
    @OnClick({R.id.iv_close_phone, R.id.iv_close_yzm,R.id.bt_get_yzm,R.id.bt_login })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_phone:
                etPhone.setText("");
                break;
            case R.id.iv_close_yzm:
                etYzm.setText("");
                break;
            case R.id.bt_get_yzm:
                if (canGetCode){
                    ((BindPhonePresenter) presenter).getCode(etPhone.getText().toString().trim());
                }
                break;
            // The cast holds because createPresenter always returns a BindPhonePresenter.
            case R.id.bt_login:
               ((BindPhonePresenter) presenter).bindPhone(etPhone.getText().toString().trim(),etYzm.getText().toString().trim() ,userId,loginType,userName);
                break;

        }
    }
}
