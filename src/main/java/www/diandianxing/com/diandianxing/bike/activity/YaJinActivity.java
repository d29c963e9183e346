/*
 * Deposit screen with a fixed title and one action: tv_return opens TuiYaJinFirstActivity and
 * closes this screen. It has no presenter.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.demo.hjj.library.base.BasePresenter;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;

public class YaJinActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.white);
        setTitleName("我的押金");
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_yajin;
    }

    @OnClick(R.id.tv_return)
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_return:
                startActivity(TuiYaJinFirstActivity.class);
                // Finishing here means back from the next screen does not return to this one.
                finish();
                break;
        }
    }
}
