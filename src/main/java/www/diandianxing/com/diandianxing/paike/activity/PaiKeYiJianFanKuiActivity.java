/*
 * Lets the user type feedback and an optional email and sends both through FeedbackPresenter. The
 * commit button checks that the trimmed feedback is not empty before it calls the presenter. When
 * the presenter reports success through onFeedbackSubmitted, a toast is shown and the screen
 * closes.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.utils.ToastUtils;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseActivity;
import www.diandianxing.com.diandianxing.paike.presenter.FeedbackContract;
import www.diandianxing.com.diandianxing.paike.presenter.FeedbackPresenter;

public class PaiKeYiJianFanKuiActivity extends PaikeBaseActivity implements FeedbackContract.FeedbackView {
    @BindView(R.id.et_info) EditText etInfo;
    @BindView(R.id.tv_num) TextView tvNum;
    @BindView(R.id.et_email) EditText etEmail;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected FeedbackPresenter newPresenter() {
        return new FeedbackPresenter(this, apiClient);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setTitleBgColor(R.color.bg_black);
        setTitleTextColor(R.color.white);
        initStateBar(R.color.bg_black);
        setLeftTitleImage(R.drawable.arrow_back_white);
        setTitleName("意见反馈");
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_paike_yijianfankui;
    }

    /**
     * Input made only of spaces is empty after trim and shows a toast instead of being sent. The
     * email is trimmed but not checked, so it may be sent empty.
     */
    @OnClick(R.id.tv_commit) public void onViewClicked() {
        if (TextUtils.isEmpty(etInfo.getText().toString().trim())){
            ToastUtils.showAppToast("请输入您的宝贵意见");
        }else{
            ((FeedbackPresenter)presenter).submitFeedback(etInfo.getText().toString().trim(),etEmail.getText().toString().trim());
        }
    }

    /**
     * The screen closes right after the toast, which ends the feedback flow.
     */
    @Override public void onFeedbackSubmitted() {
        ToastUtils.showAppToast("上传成功");
        finish();
    }
}
