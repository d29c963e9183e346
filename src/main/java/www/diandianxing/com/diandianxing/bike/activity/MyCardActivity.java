/*
 * Shows a card-status header above a paged coupon list split into three tabs: to be used, used and
 * expired. The presenter answers through showPersonInfo, showCouponCount and showCoupons. onResume
 * and pull-to-refresh reload all three, while load-more and tab switches reload only the coupons.
 * couponUrl and pageIndex are the shared state: a tab switch changes the URL and resets the page,
 * and showCoupons reads pageIndex to choose between replacing and appending. showPersonInfo sets
 * cardState, which decides where the header button leads.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;
import com.demo.hjj.library.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.adapter.KaQuanAdapter;
import www.diandianxing.com.diandianxing.bike.presenter.CouponContract;
import www.diandianxing.com.diandianxing.bike.presenter.CouponPresenter;
import www.diandianxing.com.diandianxing.bike.bean.KaQuanNumBean;
import www.diandianxing.com.diandianxing.bike.bean.PersonBean;
import www.diandianxing.com.diandianxing.bike.bean.YouHuiQuanBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;

/**
 * @Description: 卡券页面
 */
@InitBase(true)
public class MyCardActivity extends BaseActivity implements View.OnClickListener, CouponContract.View2 {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private TextView tvDay;
    private TextView tvLeftDay;
    private TextView tvDayCount;
    private ImageView ivCard;
    private ImageView ivYueka;
    private ImageView ivQianbaokou;
    private TextView tvInfo;
    private Button btBuy;
    private TextView tvTobeUse;
    private TextView tvHasUsed;
    private TextView tvHasPassed;
    /**
     * The highlighted tab text and its underline. A tab click unstyles this pair before styling
     * the new one, so the two must always point at matching views.
     */
    private TextView selectedTab;
    private View lineTobeUse;
    private View lineHasUsed;
    private View lineHasPassed;
    private View selectedLine;
    private ArrayList<YouHuiQuanBean> couponList;
    private KaQuanAdapter adapter;
    /**
     * Set by showPersonInfo to 1 (deposit), 3 (buy or renew) or 0. It stays at the default 0 until
     * person info first arrives.
     */
    private int cardState;
    private PersonBean person;
    private TextView tvNoData;
    private int daysLeft;
    private int pageIndex = 0;
    /**
     * Server path for the selected tab. It starts on the to-be-used list to match the initial
     * selectedTab.
     */
    private String couponUrl = "user/cas/selectCouponDaishiyong";

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    protected CouponPresenter buildPresenter() {
        return new CouponPresenter(this, serviceHub);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.white);

        ((CouponPresenter) presenter).logCoupon();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new KaQuanAdapter(R.layout.item_kaquan);
        adapter.setLoadAnimation(1);
        // The header holds the card summary and the three tabs, so all of them scroll as the first
        // row of the list.
        View headView = View.inflate(this, R.layout.head_kaquan, null);
        tvDay = headView.findViewById(R.id.tv_day);
        tvLeftDay = headView.findViewById(R.id.tv_left_day);
        tvDayCount = headView.findViewById(R.id.day);
        ivCard = headView.findViewById(R.id.iv);
        ivYueka = headView.findViewById(R.id.iv_yueka);
        ivQianbaokou = headView.findViewById(R.id.iv_qianbaokou);
        tvInfo = headView.findViewById(R.id.tv_info);
        btBuy = headView.findViewById(R.id.bt_buy);
        tvTobeUse = headView.findViewById(R.id.tv_tobe_use);
        tvHasUsed = headView.findViewById(R.id.tv_has_used);
        tvHasPassed = headView.findViewById(R.id.tv_has_passed);
        lineTobeUse = headView.findViewById(R.id.line_tobe_use);
        lineHasUsed = headView.findViewById(R.id.line_has_used);
        lineHasPassed = headView.findViewById(R.id.line_has_passed);
        selectedTab = tvTobeUse;
        selectedLine = lineTobeUse;
        tvTobeUse.setOnClickListener(this);
        tvHasUsed.setOnClickListener(this);
        tvHasPassed.setOnClickListener(this);
        btBuy.setOnClickListener(this);
        adapter.addHeadView(headView);
        rvList.setAdapter(adapter);
        adapter.setHeadAndEmpty(true);
        View emptyView = View.inflate(this, R.layout.has_no_kaquan, null);
        // Kept so that each tab switch can change the empty-state text.
        tvNoData = emptyView.findViewById(R.id.tv_nodata);
        adapter.setEmptyView(emptyView);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh reloads the header and the tab counts as well as the first page of the
                // current tab.
                pageIndex = 0;
                ((CouponPresenter) presenter).loadPersonInfo();
                ((CouponPresenter) presenter).loadCouponCount();
                ((CouponPresenter) presenter).loadCoupons(couponUrl, pageIndex, refreshlayout);
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageIndex++;
                ((CouponPresenter) presenter).loadCoupons(couponUrl, pageIndex, refreshlayout);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initViewsAndEvents requests no data, so each resume resets to page 0 and refetches the
        // header, the counts and the current tab.
        pageIndex = 0;
        ((CouponPresenter) presenter).loadPersonInfo();
        ((CouponPresenter) presenter).loadCouponCount();
        ((CouponPresenter) presenter).loadCoupons(couponUrl, pageIndex, refresh);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_kaquan;
    }


    @OnClick({R.id.ib_callback, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_callback:
                finish();
                break;
            case R.id.tv_right:
                startActivity(BuyHistoryActivity.class);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_buy:
                // cardState 1 opens the deposit screen and 3 opens the card purchase screen. Any
                // other value, including the initial 0, opens BikeActivity.
                if (cardState == 1)
                    startActivity(JiaoYaJinActivity.class);
                else if (cardState == 3)
                    startActivity(BuyCardActivity.class);
                else
                    startActivity(BikeActivity.class);
                break;
            case R.id.tv_has_passed:
                // Clicking the tab that is already selected does nothing. Otherwise the old pair
                // is greyed and unbolded, the new pair is highlighted, and the adapter mode, URL
                // and page are set before the first page is fetched. Modes are 0 for to-be-used, 1
                // for used and 2 for expired.
                if (selectedTab != tvHasPassed) {
                    selectedTab.setTextColor(getResources().getColor(R.color.text_8888));
                    selectedTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    selectedLine.setVisibility(View.GONE);
                    tvHasPassed.setTextColor(getResources().getColor(R.color.text_1818));
                    tvHasPassed.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    lineHasPassed.setVisibility(View.VISIBLE);
                    selectedTab = tvHasPassed;
                    selectedLine = lineHasPassed;
                    adapter.setMode(2);
                    couponUrl = "user/cas/selectCouponYiguoqi";
                    // Reset before the load so that showCoupons replaces the list instead of
                    // appending to the old tab's rows.
                    pageIndex = 0;
                    ((CouponPresenter) presenter).loadCoupons(couponUrl, pageIndex, refresh);
                    tvNoData.setText("暂无已过期的优惠券");
                }
                break;
            case R.id.tv_has_used:
                // Same steps as the expired tab, with mode 1 and the used-coupons path.
                if (selectedTab != tvHasUsed) {
                    selectedTab.setTextColor(getResources().getColor(R.color.text_8888));
                    selectedTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    selectedLine.setVisibility(View.GONE);
                    tvHasUsed.setTextColor(getResources().getColor(R.color.text_1818));
                    tvHasUsed.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    lineHasUsed.setVisibility(View.VISIBLE);
                    selectedTab = tvHasUsed;
                    selectedLine = lineHasUsed;
                    adapter.setMode(1);
                    couponUrl = "user/cas/selectCouponYishiyong";
                    pageIndex = 0;
                    ((CouponPresenter) presenter).loadCoupons(couponUrl, pageIndex, refresh);
                    tvNoData.setText("暂无已使用的优惠券");
                }
                break;
            case R.id.tv_tobe_use:
                // Same steps again, returning to mode 0 and the initial to-be-used path.
                if (selectedTab != tvTobeUse) {
                    selectedTab.setTextColor(getResources().getColor(R.color.text_8888));
                    selectedTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    selectedLine.setVisibility(View.GONE);
                    tvTobeUse.setTextColor(getResources().getColor(R.color.text_1818));
                    tvTobeUse.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    lineTobeUse.setVisibility(View.VISIBLE);
                    selectedTab = tvTobeUse;
                    selectedLine = lineTobeUse;
                    adapter.setMode(0);
                    couponUrl = "user/cas/selectCouponDaishiyong";
                    pageIndex = 0;
                    ((CouponPresenter) presenter).loadCoupons(couponUrl, pageIndex, refresh);
                    tvNoData.setText("暂无待使用的优惠券");
                }
                break;
        }

    }

    @Override
    public void showPersonInfo(PersonBean person) {
        // Both fields must be non-null. When countday is not "0" it must parse as a long. Is_pay
        // "1" sets the deposit button and cardState 1 whatever the days are, and countday then
        // only decides whether the day counter is shown.
        if (person.getIs_pay().equals("1")) {
            tvInfo.setText(R.string.has_no_yajin);
            btBuy.setText("交押金");
            cardState = 1;
            if (person.getCountday().equals("0")) {
                tvDay.setVisibility(View.GONE);
                tvDayCount.setVisibility(View.GONE);
                tvLeftDay.setVisibility(View.GONE);
                ivYueka.setVisibility(View.GONE);
                ivCard.setImageResource(R.drawable.yuekabao_kong);
            } else {
                tvDay.setVisibility(View.VISIBLE);
                tvDayCount.setVisibility(View.VISIBLE);
                tvLeftDay.setVisibility(View.VISIBLE);
                ivYueka.setVisibility(View.VISIBLE);
                ivCard.setImageResource(R.drawable.yuekabao_bg);
                // countday is in seconds, and integer division floors it to whole days. For
                // example, 950400 / 3600 / 24 = 11.
                daysLeft = (int) (Long.parseLong(person.getCountday()) / 3600 / 24);
                tvDay.setText(daysLeft + "");
            }
        } else {
            // A countday of "0" shows the empty card and a buy button, with cardState 3.
            if (person.getCountday().equals("0")) {
                tvDay.setVisibility(View.GONE);
                tvDayCount.setVisibility(View.GONE);
                tvLeftDay.setVisibility(View.GONE);
                btBuy.setText("立即购买");
                tvInfo.setText(R.string.has_no_card);
                ivYueka.setVisibility(View.GONE);
                ivCard.setImageResource(R.drawable.yuekabao_kong);
                cardState = 3;
            } else {
                tvDay.setVisibility(View.VISIBLE);
                tvDayCount.setVisibility(View.VISIBLE);
                tvLeftDay.setVisibility(View.VISIBLE);
                ivYueka.setVisibility(View.VISIBLE);
                ivCard.setImageResource(R.drawable.yuekabao_bg);
                daysLeft = (int) (Long.parseLong(person.getCountday()) / 3600 / 24);
                tvDay.setText(daysLeft + "");
                // Below 10 days and 11 to 69 days both offer renewal with cardState 3, but with
                // different info text. Exactly 10 days, or 70 and over, shows the full-card text
                // and the ride button with cardState 0.
                if (daysLeft < 10) {
                    btBuy.setText("立即续费");
                    tvInfo.setText(R.string.card_daoqi);
                    cardState = 3;
                } else if (daysLeft > 10 && daysLeft < 70) {
                    btBuy.setText("立即续费");
                    tvInfo.setText(R.string.card_dayu10);
                    cardState = 3;
                } else {
                    tvInfo.setText(R.string.card_full);
                    btBuy.setText(R.string.go_ride);
                    cardState = 0;
                }
            }
        }
    }

    @Override
    public void showCoupons(List<YouHuiQuanBean> couponList) {

        // Page 0 replaces the rows, and later pages are appended. An empty later page also shows a
        // "no more data" toast.
        if (pageIndex == 0) {
            adapter.setNewData(couponList);
        } else {
            if (couponList == null || couponList.size() == 0)
                ToastUtils.showAppToast("暂无更多数据");
            adapter.addData((Collection) couponList);
        }
    }

    @Override
    public void showCouponCount(List<KaQuanNumBean> count) {
        // Expects at least three entries in a fixed order: index 0 carries the to-be-used count, 1
        // the used count and 2 the expired count. Fewer entries throw IndexOutOfBoundsException.
        tvTobeUse.setText("待使用(" + count.get(0).getDaishiyong() + ")");
        tvHasUsed.setText("已使用(" + count.get(1).getYishiyong() + ")");
        tvHasPassed.setText("已过期(" + count.get(2).getYiguoqi() + ")");
    }
}
