/*
 * Shows a list of pictures, passed as the string list extra "list", in a swipeable pager. It opens
 * at the 1-based position in the "pos" extra and keeps the title at "图片 current/total" as the user
 * swipes.
 */
package www.diandianxing.com.diandianxing.home.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.demo.hjj.library.base.BasePresenter;

import java.util.ArrayList;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.home.adapter.PictureAdapter;
import www.diandianxing.com.diandianxing.home.widgets.HackyViewPager;

public class LookPictureActivity extends BaseActivity {

    @BindView(R.id.vp_pic)
    HackyViewPager picVp;

    private ArrayList<String> picList;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.white);
        // The intent must carry "list", because its size is read right away for the title.
        picList = getIntent().getStringArrayListExtra("list");
        final int pos = getIntent().getIntExtra("pos", 1);
        setTitleName("图片" + pos + "/" + picList.size());
        PictureAdapter adapter = new PictureAdapter(this, picList);
        picVp.setAdapter(adapter);
        picVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // onPageSelected gives a 0-based index, so 1 is added: swiping to the third of
                // five pictures sets 图片3/5.
                setTitleName("图片" + (i + 1) + "/" + picList.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // pos is 1-based with a default of 1, while the pager is 0-based, so pos 2 opens index 1.
        picVp.setCurrentItem(pos - 1);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_look_picture;
    }


}
