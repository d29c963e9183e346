/*
 * Shows a user's homepage. This is either the user whose id arrives in the "id" extra or, when
 * that extra is empty, the current user. A header with avatar, name and three counts sits above
 * two tabs, each an MhMineFragment of type 1 or 2, all inside a ScrollableLayout wrapped by a
 * pull-to-refresh frame. MinePresenter loads user info, tab counts and statistics on every resume
 * and on every pull, and answers through showUserInfo, showTaskCount and showStatistics. The tab
 * titles are built from the tabs list, so any count change must be followed by
 * navigatorAdapter.notifyDataSetChanged. The visible fragment must also be registered with the
 * ScrollableLayout helper.
 */
package www.diandianxing.com.diandianxing.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;
import com.demo.hjj.library.widgets.CircleImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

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

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.home.presenter.MineContract;
import www.diandianxing.com.diandianxing.home.presenter.MinePresenter;
import www.diandianxing.com.diandianxing.home.adapter.MinePagerAdapter;
import www.diandianxing.com.diandianxing.home.bean.CountBean;
import www.diandianxing.com.diandianxing.home.bean.MenHuMineTabBean;
import www.diandianxing.com.diandianxing.home.bean.MineInfoBean;
import www.diandianxing.com.diandianxing.home.bean.TzJdCountBean;
import www.diandianxing.com.diandianxing.home.fragment.MhMineFragment;

@InitBase(true)
public class MenHuMineActivity extends BaseActivity implements MineContract.View2 {

    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    @BindView(R.id.rotate_header_web_view_frame)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.scrollablelayout)
    ScrollableLayout mScrollLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_sex)
    ImageView ivSex;

    /**
     * The navigator and its adapter are kept as fields so that count updates can rebuild the tab
     * titles.
     */
    private CommonNavigator navigator;
    private CommonNavigatorAdapter navigatorAdapter;

    /**
     * Name and count for each tab. Index 0 pairs with the type-1 fragment and index 1 with the
     * type-2 fragment.
     */
    private List<MenHuMineTabBean> tabs = new ArrayList<>();
    /**
     * Fragments indexed by pager position, in the same order as tabs. The pull handler and the tab
     * listeners look them up by index.
     */
    private ArrayList<MhMineFragment> fragments;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The typed factory returns a MinePresenter, which the casts of presenter in this class rely
     * on.
     */
    protected MinePresenter newPresenter() {
        return new MinePresenter(this, serviceHub);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_menhu_mine;
    }

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_ll_num)
    TextView tvLlNum;
    @BindView(R.id.tv_dz_num)
    TextView tvDzNum;
    @BindView(R.id.tv_pl_num)
    TextView tvPlNum;

    private RequestOptions requestOptions;
    private String userId;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.transparent);
        // The avatar uses the same drawable as its placeholder and as its error image.
        requestOptions = new RequestOptions();
        requestOptions
                .placeholder(R.drawable.icon_mh_zwt)
                .error(R.drawable.icon_mh_zwt);
        // A null or empty "id" extra falls back to the current user's id. For example, opening the
        // screen without extras shows one's own homepage.
        userId = TextUtils.isEmpty(getIntent().getStringExtra("id")) ? MyApplication.getUserId2() : getIntent().getStringExtra("id");
        // The "我的主页" title is set only when the shown id is the current user's; otherwise the
        // layout's own text stays.
        if (userId.equals(MyApplication.getUserId2())) {
            tvTitle.setText("我的主页");
        }
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only when the ScrollableLayout reports canPtr.
                return mScrollLayout.canPtr();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads the visible fragment and repeats the three presenter loads. The
                // header closes after a fixed 300 ms and does not wait for those results.
                fragments.get(vpPager.getCurrentItem()).reload();
                ((MinePresenter) presenter).loadUserInfo(userId);
                ((MinePresenter) presenter).loadTaskCount(userId);
                ((MinePresenter) presenter).loadStatistics(userId);
                mPtrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPtrFrame.refreshComplete();
                    }
                }, 300);
            }
        });
        // Both counts start at 0 and are filled in later by showTaskCount.
        tabs.add(new MenHuMineTabBean("郊点", 0));
        tabs.add(new MenHuMineTabBean("帖子", 0));

        fragments = new ArrayList<>();
        // Type 1 goes with the first tab and type 2 with the second. Both fragments get the same
        // userId.
        fragments.add(MhMineFragment.newInstance(1, userId));
        fragments.add(MhMineFragment.newInstance(2, userId));

        navigator = new CommonNavigator(this);
        navigator.setScrollPivotX(0.8f);
        // Adjust mode spreads the titles across the full width of the indicator.
        navigator.setAdjustMode(true);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(MenHuMineActivity.this, R.color.text_666));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(MenHuMineActivity.this, R.color.text_orage));
                // The title joins name and count, for example "帖子 (5)" when the count is 5.
                simplePagerTitleView.setText(tabs.get(i).getName() + " (" + tabs.get(i).getNum() + ")");
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap switches the page and also registers that fragment as the scroll
                        // container, the same work onPageSelected does on a swipe.
                        vpPager.setCurrentItem(i);
                        mScrollLayout.getHelper().setCurrentScrollableContainer(fragments.get(i));
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setColors(getResources().getColor(R.color.text_orage));

                return linePagerIndicator;
            }
        };
        navigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(navigator);
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The helper moves the indicator to match the page selected in the pager.
        final FragmentContainerHelper helper = new FragmentContainerHelper(magicIndicator);
        vpPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                helper.handlePageSelected(position);
                mScrollLayout.getHelper().setCurrentScrollableContainer(fragments.get(position));
            }
        });

        vpPager.setAdapter(new MinePagerAdapter(getSupportFragmentManager(), fragments));
        // With two pages, a limit of 1 keeps the other fragment alive while one is shown.
        vpPager.setOffscreenPageLimit(1);

        // The page listener runs only when the page changes, so the first page is registered as
        // the scroll container here.
        mScrollLayout.getHelper().setCurrentScrollableContainer(fragments.get(0));
        mPtrFrame.setKeepHeaderWhenRefresh(true);
    }

    /**
     * These click ids are raw resource numbers; the switch acts on back, avatar and, on one's own
     * homepage, the likes and comments counts; the views count does nothing.
     */
    @OnClick({2131296504, 2131296613, 2131296617, 2131296608, 2131296529})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_head:
                startActivity(new Intent(MenHuMineActivity.this, MhPersonActivity.class));
                break;
            case R.id.tv_dz_num:
                if (userId.equals(MyApplication.getUserId2())) {
                    // Likes open MhMsgActivity with type 1 and comments with type 2, each with its
                    // own title extra.
                    startActivity(new Intent(MenHuMineActivity.this, MhMsgActivity.class).putExtra("type", 1).putExtra("title", "点赞"));
                }
                break;
            case R.id.tv_pl_num:
                if (userId.equals(MyApplication.getUserId2())) {
                    startActivity(new Intent(MenHuMineActivity.this, MhMsgActivity.class).putExtra("type", 2).putExtra("title", "评论"));
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        // All three loads repeat on every resume, so the header and tab counts refresh after
        // returning from a child screen.
        super.onResume();
        ((MinePresenter) presenter).loadUserInfo(userId);
        ((MinePresenter) presenter).loadTaskCount(userId);
        ((MinePresenter) presenter).loadStatistics(userId);
    }

    @Override
    public void showUserInfo(MineInfoBean userInfoBean) {
        tvName.setText(userInfoBean.getNickName());
        // Glide loads the avatar URL into the round head view, showing the shared placeholder
        // while loading or on error.
        Glide.with(this).load(userInfoBean.getHandImg()).apply(requestOptions).into(ivHead);
    }

    @Override
    public void showTaskCount(TzJdCountBean bean) {
        // Index 0 takes getJdCount and index 1 takes getTZCount. notifyDataSetChanged then
        // rebuilds the titles with the new numbers.
        tabs.get(0).setNum(bean.getJdCount());
        tabs.get(1).setNum(bean.getTZCount());
        navigatorAdapter.notifyDataSetChanged();
    }

    @Override
    public void showStatistics(CountBean bean) {
        // Joining with an empty string hands setText a String. A bare int would be read as a
        // resource id.
        tvLlNum.setText("" + bean.getCount1());
        tvDzNum.setText("" + bean.getCount2());
        tvPlNum.setText("" + bean.getCount3());
    }

    // Type 1 lowers the first tab's count, any other type the second tab's.
    public void decreaseTabCount(int position) {
        if (position == 1) {
            tabs.get(0).setNum(tabs.get(0).getNum() - 1);
        } else {
            tabs.get(1).setNum(tabs.get(1).getNum() - 1);
        }
        // Rebuilds the tab titles so that the lowered count is shown.
        navigatorAdapter.notifyDataSetChanged();
    }
}
