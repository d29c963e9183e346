/*
 * Runs the home screen: a paged list of ZiXunBean items under a header that holds a banner of
 * LunBoBean slides and four entry icons, plus a search box that filters the list. Data comes from
 * HomeInfoPresenter, whose loads answer back through showZiXunList, showLunBoList and
 * showBikeLogin. The page field ties these together: refresh, search and onResume reset it to 1,
 * load-more increments it, and showZiXunList reads it to decide whether to replace or append. A
 * back press must be repeated within two seconds to trigger BaseAppManager's clear, and the static
 * isForeground flag is true between onResume and onPause.
 */
package www.diandianxing.com.diandianxing.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.BaseAppManager;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;
import com.demo.hjj.library.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.activity.AboutUsActivity;
import www.diandianxing.com.diandianxing.bike.activity.BikeActivity;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.home.adapter.ZiXunAdapter;
import www.diandianxing.com.diandianxing.home.bean.BikeLoginBean;
import www.diandianxing.com.diandianxing.home.bean.LunBoBean;
import www.diandianxing.com.diandianxing.home.bean.PaiKeLoginBean;
import www.diandianxing.com.diandianxing.home.presenter.HomeInfoPresenter;
import www.diandianxing.com.diandianxing.home.presenter.ZiXunListContract;
import www.diandianxing.com.diandianxing.paike.activity.PaiKeActivity;
import www.diandianxing.com.diandianxing.paike.bean.ZiXunBean;

@InitBase(true)
public class MainActivity extends BaseActivity implements TextView.OnEditorActionListener,
        ZiXunListContract.View2 {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll)
    LinearLayout ll;

    private ZiXunAdapter zixunAdapter;

    /**
     * This is the 1-based number of the list page last requested. It must be set before each
     * loadZiXunList call, because showZiXunList uses it to decide whether results replace the list
     * or extend it.
     */
    private int page = 1;

    /**
     * Shared by all click handlers; each one builds a fresh Intent here before starting an
     * activity.
     */
    private Intent intent;
    private BGABanner banner;

    private List<LunBoBean> lunBoList;
    private InputMethodManager inputMethodManager;

    private RequestOptions requestOptions;

    @Override
    protected BasePresenter createPresenter() {
       return createHomePresenter();
    }

    /**
     * Subclasses can override this factory to supply another HomeInfoPresenter. Every presenter
     * call in this class casts to that type, so the factory must keep returning one.
     */
    protected HomeInfoPresenter createHomePresenter(){
        return new HomeInfoPresenter(this, serviceHub);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.white);
        etSearch.setOnEditorActionListener(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; showZiXunList fills it after the first load.
        zixunAdapter = new ZiXunAdapter(null);
        requestOptions = new RequestOptions();
        // The same drawable serves as the placeholder while a banner image loads and as the image
        // if loading fails.
        requestOptions.placeholder(R.drawable.icon_mh_zwt).error(R.drawable.icon_mh_zwt);

        ((HomeInfoPresenter) presenter).loadBikeInfo();
        ((HomeInfoPresenter) presenter).loadLogin();

        // Inflated with no parent because it becomes the adapter's header below, so it scrolls
        // with the list.
        View headView = getLayoutInflater().inflate(R.layout.head_main, null);
        banner = headView.findViewById(R.id.bga_banner);
        banner.setAdapter(new BGABanner.Adapter<View, LunBoBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, @Nullable final LunBoBean lunBo, int position) {
                ImageView imageView = itemView.findViewById(R.id.iv_img);
                Glide.with(MainActivity.this).load(lunBo.getLunImg()).apply(requestOptions).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((HomeInfoPresenter) presenter).loadPaiKeInfo(lunBo.getLunId());
                        switch (lunBo.getLunType()) {
                            case "2":
                                intent = new Intent(MainActivity.this, MenHuWebActivity.class);
                                intent.putExtra("url", lunBo.getLunUrl());
                                intent.putExtra("title", lunBo.getLunTitle());
                                intent.putExtra("type", "lunbo");
                                startActivity(intent);
                                break;
                            default:
                                intent = new Intent(MainActivity.this, MenHuWebActivity.class);
                                intent.putExtra("lunId", lunBo.getLunId());
                                startActivity(intent);
                                break;
                        }
                    }
                });
            }
        });

        headView.findViewById(R.id.iv_diandian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(BikeActivity.class);
            }
        });
        headView.findViewById(R.id.iv_paike).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(PaiKeActivity.class);
            }
        });
        headView.findViewById(R.id.iv_shenghuofuwu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ShengHuoFuWuActivity.class);
            }
        });
        headView.findViewById(R.id.iv_meirijiaodian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MeiRiJiaoDianActivity.class);
            }
        });

        // The header is set before the adapter is attached to the list.
        zixunAdapter.setHeaderView(headView);
        rvList.setAdapter(zixunAdapter);

        ((HomeInfoPresenter) presenter).loadLunBoList();
        ((HomeInfoPresenter) presenter).loadZiXunList(etSearch.getText().toString().trim(), page, refresh);

        refresh.setRefreshHeader(new ClassicsHeader(this));//设置 下拉刷新 头部组件
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down goes back to page 1, so the result replaces the list. Load-more below
                // increments first, so after two load-mores page is 3 and results are appended.
                page = 1;
                ((HomeInfoPresenter) presenter).loadZiXunList(etSearch.getText().toString().trim(), page, refresh);
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                page++;
                ((HomeInfoPresenter) presenter).loadZiXunList(etSearch.getText().toString().trim(), page, refresh);
            }
        });

        zixunAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intent = new Intent(MainActivity.this, MenHuWebActivity.class);
                intent.putExtra("zxId", zixunAdapter.getData().get(position).getZxId());
                startActivity(intent);
            }
        });

    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_main;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen reloads the first page with the current search text,
        // replacing whatever pages were loaded before.
        page = 1;
        ((HomeInfoPresenter) presenter).loadZiXunList(etSearch.getText().toString().trim(), page, refresh);
        // The flag is static, so it reflects the most recent MainActivity instance to resume or
        // pause and can be read without a reference to the activity.
        isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    /**
     * Set by the first back press and cleared by a delayed task two seconds later; a second press
     * while it is set calls BaseAppManager's clear.
     */
    private boolean exitPending;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always reported as handled, so the activity's default back action never
        // runs; other keys go to the superclass.
        boolean handle=true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitPending) {
                BaseAppManager.getInstance().clear();
            } else {
                ToastUtils.showAppToast("再按一次退出");
                exitPending = true;
                // The Handler is created on the main thread, so the reset runs there. A press at 0
                // ms followed by another at 1500 ms triggers the clear, while a second press at
                // 2500 ms only shows the toast again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPending = false;
                    }
                }, 2000);
            }
        } else {
            handle = super.onKeyDown(keyCode, event);
        }
        return  handle;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ((HomeInfoPresenter) presenter).loadBikeInfo();
        ((HomeInfoPresenter) presenter).loadLogin();
    }

    public static boolean isForeground = false;

    @OnClick({R.id.icon_tou, R.id.icon_launch})
    public void onViewClicked(View view) {
        // Clicks arrive through the listeners MainActivity_ViewBinding attaches to icon_tou and
        // icon_launch; any other id does nothing.
        switch (view.getId()) {
            case R.id.icon_tou:
                startActivity(MhPersonActivity.class);
                break;
            case R.id.icon_launch:
                startActivity(AboutUsActivity.class);
                break;
        }
    }

    @Override
    public void showZiXunList(List<ZiXunBean> ziXunBeans) {
        // Page 1 replaces the data and later pages append. An empty result still shows the toast,
        // so an empty page 3 keeps the first two pages in place.
        if (page == 1) {
            zixunAdapter.setNewData(ziXunBeans);
        } else {
            zixunAdapter.addData(ziXunBeans);
        }
        if (ziXunBeans == null || ziXunBeans.size() == 0) {
            ToastUtils.showAppToast("暂无更多资讯");
        }
    }

    @Override
    public void showLunBoList(List<LunBoBean> lunBoBeans) {
        lunBoList = lunBoBeans;
        // Each slide is inflated from banner_img and then filled by the adapter set in
        // initViewsAndEvents.
        banner.setData(R.layout.banner_img, lunBoList, null);
    }

    @Override
    public void showPaiKeLogin(PaiKeLoginBean paiKeLoginBean) {

    }

    @Override
    public void showBikeLogin(BikeLoginBean bikeLoginBean) {
        // Only the value from getCui().getDk() is kept, handed to MyApplication.savePdCode.
        MyApplication.savePdCode(bikeLoginBean.getCui().getDk());
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the keyboard's search action runs a search. Blank or whitespace-only text shows a
        // prompt instead, and a search restarts at page 1 so its results replace the list.
        // Returning false leaves the event to the editor's default handling.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                ToastUtils.showAppToast("请输入关键字");
            } else {
                page = 1;
                ((HomeInfoPresenter) presenter).loadZiXunList(etSearch.getText().toString().trim(), page, refresh);
                hideKeyboard();
            }
        }
        return false;
    }

    private void hideKeyboard() {
        // The input method service is fetched on first use and then cached.
        if (inputMethodManager == null)
            inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Any view in the window can supply the token; ll is the one used here.
        inputMethodManager.hideSoftInputFromWindow(ll.getWindowToken(), 0);
    }


}
