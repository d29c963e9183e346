/*
 * Shows search results for a keyword passed in the "key" extra, split across four tabs (a combined
 * tab, users, videos and music) in a ViewPager driven by a MagicIndicator title bar. On creation
 * it loads the stored history titles, builds the tab bar and the four fragments for the keyword,
 * and reports the keyword to HotWordPresenter. A new search from the box saves it to history,
 * forwards it to all four fragments and reports it again. An RxBus event with key "search" and
 * value "user" switches the pager to the users tab.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;
import com.demo.hjj.library.base.AbsBaseFragment;
import com.demo.hjj.library.base.BasePagerAdapter;
import com.demo.hjj.library.http.RxBus;
import com.demo.hjj.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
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

import rx.Subscription;
import rx.functions.Action1;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.db.AppDbHelper;
import www.diandianxing.com.diandianxing.bike.bean.RxBusBean;
import www.diandianxing.com.diandianxing.bike.widgets.ScaleTransitionPagerTitleView;
import www.diandianxing.com.diandianxing.paike.presenter.HotWordContract;
import www.diandianxing.com.diandianxing.paike.presenter.HotWordPresenter;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseActivity;
import www.diandianxing.com.diandianxing.paike.fragment.AllFragment;
import www.diandianxing.com.diandianxing.paike.fragment.MusicListFragment;
import www.diandianxing.com.diandianxing.paike.fragment.SearchVideoListFragment;
import www.diandianxing.com.diandianxing.paike.fragment.UserListFragment;

@InitBase(true)
public class SearchDetailActivity extends PaikeBaseActivity implements TextView.OnEditorActionListener, HotWordContract.HotWordView {
    /**
     * Order must match the fragments added below, because a title click selects the pager page
     * with the same index and the bus event picks index 1 for users.
     */
    String[] titleArray = new String[]{"综合", "用户", "视频", "音乐"};
    private List<String> titleList;
    private CommonNavigator navigator;
    private CommonNavigatorAdapter navigatorAdapter;
    private ArrayList<AbsBaseFragment> fragments;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    @BindView(R.id.et_search)
    EditText etSearch;
    private AllFragment allFragment;
    private UserListFragment userFragment;
    private SearchVideoListFragment videoFragment;
    private MusicListFragment musicFragment;
    private Subscription busSubscription;
    private SQLiteDatabase database;
    /**
     * Filled once in initViewsAndEvents and read by removeDuplicate and deleteHistory; saving a
     * search does not add to it.
     */
    private ArrayList<String> historyList = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return createSearchDetailPresenter();
    }

    protected HotWordPresenter createSearchDetailPresenter() {
        return new HotWordPresenter(this, apiClient);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {

        busSubscription = RxBus.getDefault().toObserverable(RxBusBean.class)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleSearchEvent((RxBusBean) o);
                    }

                    public void handleSearchEvent(RxBusBean o) {
                        // Only the exact pair "search" and "user" acts; index 1 is userFragment in
                        // the list below.
                        if (o.getKey().equals("search") && o.getValue().equals("user"))
                            vpPager.setCurrentItem(1);
                    }
                });
        // Added to the inherited mSubscriptions collection with the other subscriptions.
        mSubscriptions.add(busSubscription);

        initStateBar(R.color.bg_black);
        database = new AppDbHelper(this, "zhyj", null, 1).getWritableDatabase();
        // Unlike the entry screen, this query has no order or limit, so every stored title is
        // read.
        Cursor cursor = database.query("search", new String[]{"title"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            String title = cursor.getString(0);
            historyList.add(title);
        }
        cursor.close();
        database.close();

        String key = getIntent().getStringExtra("key");
        // The keyword from the entry screen is shown in the box so it can be edited and searched
        // again.
        etSearch.setText(key);
        etSearch.setOnEditorActionListener(this);

        titleList = Arrays.asList(titleArray);
        navigator = new CommonNavigator(this);
        navigator.setScrollPivotX(0.8f);
        // Adjust mode spreads the titles across the bar's width, and the 0.8 pivot sets where a
        // selected title is scrolled to when the bar scrolls.
        navigator.setAdjustMode(true);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(SearchDetailActivity.this, R.color.white));
                // Normal and selected colours are both white, so colour alone does not mark the
                // selected tab.
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(SearchDetailActivity.this, R.color.white));
                simplePagerTitleView.setText(titleList.get(i));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // i is final so each listener keeps its own tab index.
                        vpPager.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The gradient runs horizontally from x 0 to 235 over a 3 dp height and repeats
                // mirrored beyond that span.
                LinearGradient shader = new LinearGradient(0, 0, 235, UIUtil.dip2px(context, 3), Color.parseColor("#F5515F"), Color.parseColor("#4500ff"), Shader.TileMode.MIRROR);
                indicator.getPaint().setShader(shader);
                // In MODE_EXACTLY the line is drawn at this fixed width of 200 rather than
                // matching the title width.
                indicator.setLineWidth(200);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                return indicator;
            }
        };
        navigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(navigator);
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A default ColorDrawable has colour 0, which is transparent, so this divider only adds 15
        // dp of space between titles through its overridden width.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(SearchDetailActivity.this, 15);
            }
        });

        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        // Only page selection is forwarded, so the indicator moves to a tab when a page is
        // selected, not while the user drags.
        vpPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });

        fragments = new ArrayList<>();
        // Every fragment starts with the keyword from the intent.
        allFragment = AllFragment.newInstance(key);
        userFragment = UserListFragment.newInstance(key);
        videoFragment = SearchVideoListFragment.newInstance(key);
        musicFragment = MusicListFragment.newInstance(key);
        fragments.add(allFragment);
        fragments.add(userFragment);
        fragments.add(videoFragment);
        fragments.add(musicFragment);

        vpPager.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), fragments));
        // The limit counts pages on each side of the current one; with four pages the farthest is
        // three away, so all four fragments stay alive and can receive later searches.
        vpPager.setOffscreenPageLimit(4);

        ((HotWordPresenter) presenter).addHotWord(key);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_search_detail;
    }

    @OnClick({R.id.iv_back, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            // Back and cancel both close the screen.
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    ToastUtils.showAppToast("请输入关键字");
                } else {
                    // The trimmed text is saved first, then passed to each tab, then reported as a
                    // hot word.
                    saveHistory();
                    allFragment.refreshSearch(etSearch.getText().toString().trim());
                    userFragment.search(etSearch.getText().toString().trim());
                    videoFragment.search(etSearch.getText().toString().trim());
                    musicFragment.search(etSearch.getText().toString().trim());
                    ((HotWordPresenter) presenter).addHotWord(etSearch.getText().toString().trim());
                }
                break;
        }
        // Returning false leaves the editor action unconsumed.
        return false;
    }

    /**
     * Removes rows matching the title at this index in historyList; historyList itself is left
     * unchanged.
     */
    private void deleteHistory(int position) {
        database = new AppDbHelper(this, "zhyj", null, 1).getWritableDatabase();
        database.delete("search", "title=?", new String[]{historyList.get(position)});
        database.close();
    }

    private void removeDuplicate() {
        // Matches are found by comparing against the trimmed text in the search box.
        for (int i = 0; i < historyList.size(); i++) {
            if (historyList.get(i).equals(etSearch.getText().toString().trim()))
                deleteHistory(i);
        }
    }

    public void saveHistory() {
        removeDuplicate();
        database = new AppDbHelper(this, "zhyj", null, 1).getWritableDatabase();
        // OR IGNORE makes SQLite skip the row instead of failing if it breaks a table constraint.
        database.execSQL("insert OR IGNORE into search (title) values(?)", new Object[]{etSearch.getText().toString().trim()});
        database.close();
    }
}
