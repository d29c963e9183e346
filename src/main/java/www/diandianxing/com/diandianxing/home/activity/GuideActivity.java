/*
 * Shows a first-run guide of four full-screen images in a BGABanner with enter and skip controls.
 * Either control stores the isFirst flag as true, opens LoginActivity and closes the guide.
 */
package www.diandianxing.com.diandianxing.home.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;
import com.demo.hjj.library.utils.SpUtils;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;

@InitBase(true)
public class GuideActivity extends BaseActivity {

    @BindView(R.id.banner_guide_content)
    BGABanner mBackgroundBanner;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The white background is reapplied on every resume.
        mBackgroundBanner.setBackgroundResource(android.R.color.white);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.transparent);
        // The four drawables become the banner pages in this order.
        mBackgroundBanner.setData(
                R.drawable.guide_11, R.drawable.guide_22, R.drawable.guide_33, R.drawable.guide_44);

        // The enter button and skip label share one delegate, so both take the same path.
        mBackgroundBanner.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, R.id.tv_guide_skip, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                SpUtils.put(GuideActivity.this, "isFirst", true);
                startActivity(LoginActivity.class);
                // finish() keeps back from returning to the guide.
                finish();
            }
        });
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_guide;
    }
}
