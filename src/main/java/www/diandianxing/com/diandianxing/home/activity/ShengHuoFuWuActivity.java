/*
 * Shows life-service categories as swipeable pages. On start it asks LifeServiceTypePresenter for
 * the category list. showTypeList then builds one title tab and one ShengHuoFuWuItemFragment per
 * category, both in list order, so tab i and page i belong to the same category. Tapping a tab
 * moves the ViewPager, and page changes are passed back to the MagicIndicator through
 * FragmentContainerHelper so the two stay in step. A right-side publish icon opens
 * SendPointActivity with type 2, which is its post mode.
 */
package www.diandianxing.com.diandianxing.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BasePagerAdapter;
import com.demo.hjj.library.widgets.LabelImageView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.home.bean.ShengHuoFuWuBean;
import www.diandianxing.com.diandianxing.home.fragment.ShengHuoFuWuItemFragment;
import www.diandianxing.com.diandianxing.home.presenter.LifeServiceTypeContract;
import www.diandianxing.com.diandianxing.home.presenter.LifeServiceTypePresenter;

/**
 * 生活服务
 */
public class ShengHuoFuWuActivity extends BaseActivity implements LifeServiceTypeContract.LifeServiceTypeView {
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    private CommonNavigator navigator;
    private List<ShengHuoFuWuBean> categories;
    private CommonNavigatorAdapter navigatorAdapter;
    /**
     * Raw list of page fragments; index i belongs to category i of categories.
     */
    private ArrayList fragments;

    @Override
    protected BasePresenter createPresenter() {
        return createShengHuoFuWuPresenter();
    }

    protected LifeServiceTypePresenter createShengHuoFuWuPresenter() {
        return new LifeServiceTypePresenter(this, serviceHub);
    }

    @Override
    protected void initViewsAndEvents(Bundle bundle) {
        // LabelImageView built without attributes; the content description gives the icon a spoken
        // label.
        ImageView rightIv = new LabelImageView(this, null);
        rightIv.setContentDescription("发布");
        rightIv.setImageResource(R.drawable.icon_mh_fabu);
        getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ShengHuoFuWuActivity.this, SendPointActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
        setRightTitleView(rightIv);
        // Loading starts once the title bar is set up; the result arrives in showTypeList.
        setTitleName("生活服务");
        ((LifeServiceTypePresenter) presenter).loadTypeList();

    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_shenghuofuwu;
    }

    @Override
    public void showTypeList(final List<ShengHuoFuWuBean> list) {
        categories = list;
        navigator = new CommonNavigator(this);
        // Pivot 0.8 keeps the selected tab scrolled towards the right of the strip. With adjust
        // mode off, tabs keep their own width and the strip scrolls instead of sharing the width
        // equally.
        navigator.setScrollPivotX(0.8f);
        navigator.setAdjustMode(false);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from the same list that the fragments are built from below,
                // which keeps tabs and pages equal in number.
                return list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(ShengHuoFuWuActivity.this, R.color.text_666));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(ShengHuoFuWuActivity.this, R.color.text_orage));
                simplePagerTitleView.setText(list.get(i).getShTitle());
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       // i is final, so each tab jumps to its own page.
                       vpPager.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_MATCH_EDGE makes the underline as wide as its tab; its height is 3 dp
                // converted to pixels.
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setColors(getResources().getColor(R.color.text_orage));
                return indicator;
            }
        };
        navigator.setAdapter(navigatorAdapter);

        magicIndicator.setNavigator(navigator);
        navigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The helper moves the indicator's selection; without this listener the underline would
        // not follow swipes.
        final FragmentContainerHelper helper = new FragmentContainerHelper(magicIndicator);
        vpPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                helper.handlePageSelected(position);
            }
        });
        fragments = new ArrayList();
        for (ShengHuoFuWuBean bean : list) {
            // Each page is keyed by its category's shId.
            fragments.add(ShengHuoFuWuItemFragment.newInstance(bean.getShId()));
        }
        vpPager.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), fragments));
        // Keeps one page on each side of the current one alive.
        vpPager.setOffscreenPageLimit(1);
    }
}
