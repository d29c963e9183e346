/*
 * A screen with no presenter and three buttons: back and cancel close it, while continue opens
 * TuiYaJinThirdActivity and closes this one.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;

/**
 * 退押金_确认
 */
@InitBase(true)
public class TuiYaJinFirstActivity extends BaseActivity {

    /**
     * This screen has no presenter, so null is returned.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_tuiyajin_first;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.white);
    }

    @OnClick({R.id.ib_left, R.id.bt_cancel, R.id.bt_continue})
    public void onViewClicked(View view) {
        // ib_left and bt_cancel share one case because both only close the screen.
        switch (view.getId()) {
            case R.id.ib_left:
            case R.id.bt_cancel:
                finish();
                break;
            case R.id.bt_continue:
                // finish runs after the next screen starts, so back from TuiYaJinThirdActivity
                // does not return here.
                startActivity(TuiYaJinThirdActivity.class);
                finish();
                break;
        }
    }
}
