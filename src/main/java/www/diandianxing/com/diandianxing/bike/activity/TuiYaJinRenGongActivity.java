/*
 * Collects a payout account and real name for a manual deposit refund and sends them through
 * ReturnDepositPresenterImpl.handReturnDeposit; on success it shows a toast and closes the page.
 * The account hint depends on the "type" extra, and that hint is also the error text when the
 * account is empty.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.utils.ToastUtils;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.bike.presenter.ReturnDepositContract;
import www.diandianxing.com.diandianxing.bike.presenter.ReturnDepositPresenterImpl;

/**
 * 人工退押金：超出自动退款时限时（服务器 status 3）由 startAC 打开，extra "type" 是押金的支付方式。
 * 用户填收款账号和姓名，提交人工退款申请。
 */
public class TuiYaJinRenGongActivity extends BaseActivity implements ReturnDepositContract.ReturnDepositView {

    private EditText etAccount, etName;

    @Override
    protected BasePresenter createPresenter() {
        return new ReturnDepositPresenterImpl(this, serviceHub);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_tuiyajin_rengong;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.white);
        setTitleName("人工退押金");
        etAccount = (EditText) findViewById(R.id.et_account);
        etName = (EditText) findViewById(R.id.et_name);
        // 押金用微信("1")交的填微信号，其余填支付宝账号
        etAccount.setHint("1".equals(getIntent().getStringExtra("type")) ? "请输入微信账号" : "请输入支付宝账号");
        findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, so input made only of spaces counts as empty.
                String account = etAccount.getText().toString().trim();
                String name = etName.getText().toString().trim();
                // The account is checked before the name, so only one message shows per tap, and
                // nothing is sent until both are filled.
                if (TextUtils.isEmpty(account)) {
                    // Showing the hint as the message makes the prompt name the right account
                    // type, e.g. the WeChat prompt when type is "1".
                    ToastUtils.showAppToast(etAccount.getHint().toString());
                } else if (TextUtils.isEmpty(name)) {
                    ToastUtils.showAppToast("请输入真实姓名");
                } else {
                    ((ReturnDepositPresenterImpl) presenter).handReturnDeposit(account, name);
                }
            }
        });
    }

    @Override
    public void showHandReturnSuccess() {
        ToastUtils.showAppToast("提交成功，请等待人工处理");
        // Finishing returns the user to the previous page once the request is accepted.
        finish();
    }
}
