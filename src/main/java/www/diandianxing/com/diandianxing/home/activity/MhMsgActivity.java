package www.diandianxing.com.diandianxing.home.activity;

import android.os.Bundle;

import com.demo.hjj.library.base.BasePresenter;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.home.fragment.DianZanMsgFragment;
import www.diandianxing.com.diandianxing.home.fragment.PinLunMsgFragment;

/**
 * Likes (extra "type" 1) or comments (any other type) the logged-in user's posts received, opened
 * from the counts on one's own homepage; the title comes from extra "title".
 */
public class MhMsgActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.white);
        setTitleName(getIntent().getStringExtra("title"));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_frame,
                    getIntent().getIntExtra("type", 1) == 1 ? new DianZanMsgFragment() : new PinLunMsgFragment()).commit();
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_mh_msg;
    }
}
