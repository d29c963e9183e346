/*
 * Shows a paged list of DianZanMsgBean items inside a SmartRefreshLayout, fetched through
 * DianZanMsgPresenter. initViews requests page 1, pull-to-refresh resets pageIndex to 1, and
 * load-more increments it before each request. The presenter answers through showDianZanMsgs,
 * which reads the same pageIndex to decide whether to replace or append rows. Tapping a row opens
 * ShengHuoFuWuDetailActivity with that row's id and type.
 */
package www.diandianxing.com.diandianxing.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.base.BaseFragment;
import www.diandianxing.com.diandianxing.home.presenter.DianZanMsgContract;
import www.diandianxing.com.diandianxing.home.presenter.DianZanMsgPresenter;
import www.diandianxing.com.diandianxing.home.activity.ShengHuoFuWuDetailActivity;
import www.diandianxing.com.diandianxing.home.adapter.MhDZMsgAdapter;
import www.diandianxing.com.diandianxing.home.bean.DianZanMsgBean;

public class DianZanMsgFragment extends BaseFragment implements DianZanMsgContract.View2 {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Shared by the listeners and showDianZanMsgs; it holds the page last requested, not the last
     * page received.
     */
    private int pageIndex = 1;
    private MhDZMsgAdapter adapter;

    @Override
    protected DianZanMsgPresenter createPresenter() {
        return new DianZanMsgPresenter(getActivity(), serviceHub);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_shenghuofuwu;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        ((DianZanMsgPresenter) presenter).loadDianZanMsgs(refresh, pageIndex);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MhDZMsgAdapter(R.layout.item_mh_msg);
        rvList.setAdapter(adapter);
        refresh.setRefreshHeader((RefreshHeader) new ClassicsHeader(getActivity()));
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting before the request makes showDianZanMsgs treat the reply as a fresh
                // first page.
                pageIndex = 1;
                ((DianZanMsgPresenter) presenter).loadDianZanMsgs(refresh, pageIndex);
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                pageIndex++;
                ((DianZanMsgPresenter) presenter).loadDianZanMsgs(refresh, pageIndex);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ShengHuoFuWuDetailActivity.class);
                // Reads through the fragment's typed adapter field rather than the raw adapter
                // parameter that shadows it, so getData() yields DianZanMsgBean and getTzId is
                // available.
                intent.putExtra("id", DianZanMsgFragment.this.adapter.getData().get(position).getTzId());
                intent.putExtra("type", DianZanMsgFragment.this.adapter.getData().get(position).getTzType());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void showDianZanMsgs(List<DianZanMsgBean> dianZanMsgs) {
        // Page 1 replaces the list and any later page appends. For example, after a refresh
        // pageIndex is 1 and the old rows are dropped; after two load-mores it is 3 and the new
        // rows go to the end.
        if (pageIndex == 1) {
            adapter.setNewData(dianZanMsgs);
        } else {
            adapter.loadMoreComplete();
            adapter.addData(dianZanMsgs);
        }
        // fewer than a full page of 10 means there is nothing more to load
        if (dianZanMsgs == null || dianZanMsgs.size() == 0 || dianZanMsgs.size() < 10) {
            adapter.loadMoreEnd();
        }
    }
}
