/*
 * Lists purchase records in a paged RecyclerView with pull-to-refresh and load-more. pageIndex is
 * the shared state: it starts at 0 for the first load, is reset to 0 on refresh and is incremented
 * before each load-more request. showBuyHistory reads it to decide whether a result replaces or
 * extends the adapter's data. After every result the empty-state view follows the adapter's item
 * count.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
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

import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.adapter.BuyhistoryAdapter;
import www.diandianxing.com.diandianxing.bike.presenter.BuyHistoryContract;
import www.diandianxing.com.diandianxing.bike.presenter.MouthCardRecordPresenter;
import www.diandianxing.com.diandianxing.bike.bean.BuyHisBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;

@InitBase(true)
public class BuyHistoryActivity extends BaseActivity implements BuyHistoryContract.BuyHistoryView {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.no_data)
    RelativeLayout no_data;


    private BuyhistoryAdapter adapter;
    /**
     * Zero-based page of the latest request; showBuyHistory reads it when the reply arrives, so it
     * must be set before the presenter call.
     */
    private int pageIndex = 0;

    protected BasePresenter initPresenter() {
        return createPresenter();
    }


    protected MouthCardRecordPresenter createPresenter() {
        return new MouthCardRecordPresenter(this, serviceHub);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        tvCenter.setText("购买记录");
        initStateBar(R.color.white);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BuyhistoryAdapter(this);
        rvList.setAdapter(adapter);
        ((MouthCardRecordPresenter) presenter).loadBuyHistory(pageIndex, refresh);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 0;
                ((MouthCardRecordPresenter) presenter).loadBuyHistory(pageIndex, refreshLayout);
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Incremented before the request, so showBuyHistory treats the reply as an append.
                pageIndex++;
                ((MouthCardRecordPresenter) presenter).loadBuyHistory(pageIndex, refreshLayout);
            }

        });
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_transaction_detail;
    }

    @OnClick(R.id.ib_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showBuyHistory(List<BuyHisBean> list) {
        // Page 0 replaces the list, so a refresh also drops every page loaded before it.
        if (pageIndex == 0) {
            adapter.setData(list);
        } else {
            // An empty or null later page shows a "no more data" toast, and appendData is still
            // called with it.
            if (list == null || list.size() == 0) {
                ToastUtils.showAppToast("暂无更多数据");
            }
            adapter.appendData(list);
        }
        // Checked after both paths, so the empty view appears only when nothing at all is listed,
        // not when a later page comes back empty.
        if(adapter.getItemCount()==0){
            no_data.setVisibility(View.VISIBLE);
        }else{
            no_data.setVisibility(View.GONE);

        }
    }
}
