/*
 * Shows a list of coupons and sends the user's choice back to the calling screen through
 * setResult. The "type" extra picks the mode. "buyCard" shows a fixed list passed in the intent,
 * and any other value loads coupons page by page through CouponPresenter2, which calls back
 * showCoupons. The page field is shared by the refresh and load-more listeners and by showCoupons,
 * which uses it to choose between replacing the data and appending to it. Picking an item returns
 * type "yes" with either the position or the coupon itself, while rl_none returns type "none".
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.adapter.YHQAdapter;
import www.diandianxing.com.diandianxing.bike.adapter.YouHuiAdapter;
import www.diandianxing.com.diandianxing.bike.presenter.CouponContract2;
import www.diandianxing.com.diandianxing.bike.presenter.CouponPresenter2;
import www.diandianxing.com.diandianxing.bike.bean.BuyCardInfoBean;
import www.diandianxing.com.diandianxing.bike.bean.YouHuiQuanBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;

/**
 * desc：优惠券
 */
public class YouhuiQuanActivity extends BaseActivity implements CouponContract2.CouponView {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Mode selector read from the intent. "buyCard" means the items come from the caller, and
     * anything else means they are fetched from the presenter.
     */
    private String type;
    /**
     * Only used to derive vipType once in initViewsAndEvents.
     */
    private boolean isVip;
    /**
     * Page index for coupon loading, 0 by field default. Pull-to-refresh resets it to 0, each
     * load-more adds one, and showCoupons reads it to decide between replace and append.
     */
    private int page;
    /**
     * Passed unchanged on every loadCoupons call, so each page of one session is fetched for the
     * same VIP kind.
     */
    private String vipType;
    /**
     * Cards handed in by the caller under the "list" extra; filled only in buyCard mode.
     */
    private ArrayList<BuyCardInfoBean.ListBean> buyCardList;

    /**
     * Only one of the two adapters is created, depending on the mode; the other stays null.
     */
    private YouHuiAdapter buyCardAdapter;
    private YHQAdapter yhqAdapter;

    /**
     * Base-class hook for the presenter; it delegates so that presenter holds a CouponPresenter2,
     * which the later casts rely on.
     */
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected CouponPresenter2 createPresenter() {
        return new CouponPresenter2(this, serviceHub);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.white);
        setTitleName("优惠券");
        type = getIntent().getStringExtra("type");
        isVip = getIntent().getBooleanExtra("isVip", false);
        // Maps the flag to the value the presenter is given: true gives "2" and false gives "1".
        if (isVip) {
            vipType = "2";
        } else {
            vipType = "1";
        }
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The list is fixed by the intent in this mode, so both pull-to-refresh and load-more are
        // turned off.
        if (type.equals("buyCard")) {//购买月卡
            refresh.setEnableRefresh(false);
            refresh.setEnableLoadmore(false);
            buyCardList = getIntent().getParcelableArrayListExtra("list");
            buyCardAdapter = new YouHuiAdapter(R.layout.item_kaquan, buyCardList);
            buyCardAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            // Lets a header and the empty view be shown together when the list is empty.
            buyCardAdapter.setHeaderAndEmpty(true);
            View noHasKaQuan = View.inflate(this, R.layout.has_no_kaquan, null);
            buyCardAdapter.setEmptyView(noHasKaQuan);
            buyCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent();
                    intent.putExtra("type", "yes");
                    // Returns the index rather than the item, so the caller must map it back to
                    // its own list. For example, position 2 means the third entry of the "list"
                    // extra it sent.
                    intent.putExtra("num", position);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
            rvList.setAdapter(buyCardAdapter);
        } else {//优惠券列表
            yhqAdapter = new YHQAdapter(R.layout.item_kaquan);
            yhqAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            View noHasKaQuan = View.inflate(this, R.layout.has_no_kaquan, null);
            yhqAdapter.setEmptyView(noHasKaQuan);
            rvList.setAdapter(yhqAdapter);
            yhqAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent();
                    intent.putExtra("type", "yes");
                    // The cast selects the Parcelable overload of putExtra, so the whole coupon
                    // object travels back to the caller.
                    intent.putExtra("bean", (Parcelable) yhqAdapter.getItem(position));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
            ((CouponPresenter2) presenter).loadCoupons(page, refresh, vipType);
            refresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Resetting before the reload makes showCoupons replace the list instead of
                    // appending a duplicate first page.
                    page = 0;
                    ((CouponPresenter2) presenter).loadCoupons(page, refreshLayout, vipType);
                }
            });
            refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshLayout) {
                    // Advanced before the request, so after two load-mores the call asks for page
                    // 2 and showCoupons appends the result.
                    page += 1;
                    ((CouponPresenter2) presenter).loadCoupons(page, refreshLayout, vipType);
                }
            });
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_youhuiquan;
    }

    /**
     * Lets the user choose no coupon; "none" with num 0 tells the caller nothing was picked.
     */
    @OnClick({R.id.rl_none})
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putExtra("type", "none");
        intent.putExtra("num", 0);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Presenter callback. When page is 0 the list is replaced; on later pages a "no more data"
     * toast is shown for an empty result and the items are appended.
     */
    @Override
    public void showCoupons(List<YouHuiQuanBean> list) {
        if (page == 0) {
            yhqAdapter.setNewData(list);
        } else {
            if (null == list || list.size() == 0) {
                ToastUtils.showAppToast("暂无更多数据");
            }
            yhqAdapter.addData(list);
        }
    }
}
