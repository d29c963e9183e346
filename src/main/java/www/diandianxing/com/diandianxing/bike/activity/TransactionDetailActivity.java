/*
 * Lists transactions in pages, using a RecyclerView inside a SmartRefreshLayout. Pull to refresh
 * reloads page 0 and load-more asks for the next page. pageIndex is shared between the listeners
 * and showTransactions: it is changed when a request is made, and showTransactions reads it when
 * the result arrives. A result for page 0 replaces the list and any later page is appended. After
 * either case, the no_data view is shown when the adapter holds no items.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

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
import www.diandianxing.com.diandianxing.bike.adapter.TransactionAdapter;
import www.diandianxing.com.diandianxing.bike.presenter.TransactionContract;
import www.diandianxing.com.diandianxing.bike.presenter.TransactionPresenterImpl;
import www.diandianxing.com.diandianxing.bike.bean.TransactionDetailBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;

@InitBase(true)
public class TransactionDetailActivity extends BaseActivity implements TransactionContract.TransactionView {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.no_data)
    RelativeLayout no_data;

    private TransactionAdapter adapter;
    /**
     * Zero-based page number of the latest request; showTransactions reads it to choose between
     * replacing and appending.
     */
    private int pageIndex = 0;

    @Override
    protected int getContentViewID() {
        return R.layout.ac_transaction_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
    protected TransactionPresenterImpl newPresenter() {
        return new TransactionPresenterImpl(this, serviceHub);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // The first page is requested with the refresh layout, so the presenter can finish that
        // layout's refresh state.
        initStateBar(R.color.white);
        ((TransactionPresenterImpl)presenter).loadTransactions(pageIndex, refresh);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TransactionAdapter(this);
        rvList.setAdapter(adapter);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 before the request makes the answer replace the adapter's items
                // instead of adding to them.
                pageIndex = 0;
                ((TransactionPresenterImpl)presenter).loadTransactions(pageIndex, refreshLayout);
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Incremented before the request. After two load-more pulls from a fresh list,
                // page 2 is requested and its items are appended.
                pageIndex++;
                ((TransactionPresenterImpl)presenter).loadTransactions(pageIndex, refreshLayout);
            }
        });
    }

    @OnClick(R.id.ib_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showTransactions(List<TransactionDetailBean> list) {
        // The choice rests on pageIndex at the time the result arrives, not on the page that was
        // requested.
        if (pageIndex == 0) {
            adapter.setTransactions(list);
        } else {
            // An empty later page shows a "no more data" toast, but appendTransactions is still
            // called with that list.
            if (list == null || list.size() == 0) {
                ToastUtils.showAppToast("暂无更多数据");
            }
            adapter.appendTransactions(list);
        }
        // Checked after both branches. For example, an empty first page shows no_data, while an
        // empty later page keeps it hidden when earlier items remain.
        if (adapter.getItemCount() == 0) {
            no_data.setVisibility(View.VISIBLE);
        } else {
            no_data.setVisibility(View.GONE);
        }
    }
}
