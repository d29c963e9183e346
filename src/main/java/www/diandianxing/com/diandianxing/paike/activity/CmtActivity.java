/*
 * Lists CmtListBean comments in pages, with pull-to-refresh and load-more, fed by a
 * CmtListPresenterImpl that calls back into showCmtList. The page counter ties the two together.
 * Initial and pull-down loads use 1, and each load-more increments it before asking. showCmtList
 * replaces the data on page 1 and appends otherwise. Row taps open SingleVideoActivity at the
 * comment. Child taps open the commenter's profile via getFromUid or the reply screen via the
 * comment id.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.BasePresenter;

import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.presenter.CmtListContract;
import www.diandianxing.com.diandianxing.paike.presenter.CmtListPresenterImpl;
import www.diandianxing.com.diandianxing.paike.adapter.PaiKeCmtAdapter;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseActivity;
import www.diandianxing.com.diandianxing.paike.bean.CmtListBean;

/**
 * 评论界面
 */
public class CmtActivity extends PaikeBaseActivity implements CmtListContract.CmtListView {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private PaiKeCmtAdapter adapter;
    /**
     * Page of the latest request, starting at 1. showCmtList reads it to choose between replacing
     * and appending.
     */
    private int page = 1;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected CmtListPresenterImpl newPresenter() {
        return new CmtListPresenterImpl(this, apiClient);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_cmt;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        //标题初始化
        setTitleBgColor(R.color.bg_black);
        setTitleTextColor(R.color.white);
        initStateBar(R.color.bg_black);
        setLeftTitleImage(R.drawable.arrow_back_white);
        setTitleName("评论");

        //下拉刷新相关设置
        refresh.setProgressViewOffset(true, 50, 200);
        refresh.setSize(SwipeRefreshLayout.LARGE);
        refresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refresh.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white));

        //评论列表
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PaiKeCmtAdapter(R.layout.item_paike_cmt);
        rvList.setAdapter(adapter);

        ((CmtListPresenterImpl) presenter).loadCmtList(refresh, page);

        //下拉记载数据回调
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the next result replace the list rather than extend
                // it.
                page = 1;
                ((CmtListPresenterImpl) presenter).loadCmtList(refresh, page);
            }
        });

        //上拉加载回调
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the call, so successive scrolls to the end ask for pages 2,
                // 3, 4 and so on.
                page++;
                ((CmtListPresenterImpl) presenter).loadCmtList(refresh, page);
            }
        }, rvList);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // Reused by every child click and overwritten each time.
            private Intent intent;

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_head:
                        intent = new Intent(CmtActivity.this, OtherPersonActivity.class);
                        // The outer adapter field is named explicitly because the listener's
                        // adapter parameter hides it. The sender id is concatenated into a String.
                        intent.putExtra("id", "" + ((CmtListBean) CmtActivity.this.adapter.getData().get(position)).getFromUid());
                        startActivity(intent);
                        break;
                    case R.id.tv_huifu:
                        intent = new Intent(CmtActivity.this, HuiFuActivity.class);
                        // The comment id is passed with the type the bean returns, not converted
                        // to a String.
                        intent.putExtra("commentId", ((CmtListBean) CmtActivity.this.adapter.getData().get(position)).getCommentId());
                        startActivity(intent);
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent =new Intent(CmtActivity.this, SingleVideoActivity.class);
                // Content and comment ids are both turned into Strings before they are put in the
                // extras.
                intent.putExtra("contentId",""+((CmtListBean)CmtActivity.this.adapter.getData().get(position)).getContentId());
                intent.putExtra("commentId",""+((CmtListBean)CmtActivity.this.adapter.getData().get(position)).getCommentId());
                startActivity(intent);
            }
        });

        // This layout appears whenever the adapter has no rows.
        adapter.setEmptyView(R.layout.view_empty_nocmt);
    }


    @Override
    public void showCmtList(List<CmtListBean> list) {
            // A result for page 1 replaces everything, dropping earlier pages. Any other page ends
            // the running load-more state and appends.
            if (page == 1) {
                adapter.setNewData(list);
            } else {
                adapter.loadMoreComplete();
                adapter.addData(list);
            }
            // A page with fewer than 10 rows ends paging. For example, 4 rows on page 2 stop
            // further requests, while 10 rows allow another. Checking null first keeps size() from
            // being called on null.
            if (list == null || list.size() == 0 || list.size() < 10) {
                adapter.loadMoreEnd();
            }
    }

}
