/*
 * Shows a paged list of like records with pull-to-refresh and scroll-to-load-more.
 * initViewsAndEvents sets up the title bar, the refresh spinner and the adapter, then asks
 * LikeListPresenter for page 1. A refresh resets pageIndex to 1, and a load-more raises it, before
 * the next request. The result comes back through showDianZanList, which reads the same pageIndex
 * to choose between replacing and appending rows. Tapping the avatar opens a person screen, while
 * tapping the image or the row opens a single video.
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
import www.diandianxing.com.diandianxing.paike.presenter.DianZanListContract;
import www.diandianxing.com.diandianxing.paike.presenter.LikeListPresenter;
import www.diandianxing.com.diandianxing.paike.adapter.PaiKeDianZanAdapter;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseActivity;
import www.diandianxing.com.diandianxing.paike.bean.DianZanListBean;

public class PaiKeDianZanActivity extends PaikeBaseActivity implements DianZanListContract.DianZanListView {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    /**
     * One-based number of the page last requested. The refresh listener, the load-more listener
     * and showDianZanList all share it, so a result is handled by whatever value it holds when
     * that result arrives.
     */
    private int pageIndex = 1;
    private PaiKeDianZanAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        // Returns the LikeListPresenter built by newPresenter. The casts of presenter further down
        // rely on it being that type.
        return newPresenter();
    }

    protected LikeListPresenter newPresenter() {
        return new LikeListPresenter(this, apiClient);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setTitleBgColor(R.color.bg_black);
        setTitleTextColor(R.color.white);
        initStateBar(R.color.bg_black);
        setLeftTitleImage(R.drawable.arrow_back_white);
        setTitleName("赞");

        // Because scale is true, the spinner grows as it is dragged. It moves between pixel
        // offsets 50 and 200 from the top.
        refresh.setProgressViewOffset(true, 50, 200);
        refresh.setSize(SwipeRefreshLayout.LARGE);
        refresh.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refresh.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white));

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PaiKeDianZanAdapter(R.layout.item_paike_dianzan);
        rvList.setAdapter(adapter);

        ((LikeListPresenter) presenter).loadDianZanList(refresh, pageIndex);

        // Restarts at page 1 so that showDianZanList replaces the list instead of appending to it.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                ((LikeListPresenter) presenter).loadDianZanList(refresh, pageIndex);
            }
        });

        // pageIndex is raised before the request. For example, after page 1 the next scroll to the
        // bottom asks for page 2, and that result is appended.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex = pageIndex + 1;
                ((LikeListPresenter) presenter).loadDianZanList(refresh, pageIndex);
            }
        }, rvList);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_head:
                        Intent intent1 = new Intent(PaiKeDianZanActivity.this, OtherPersonActivity.class);
                        // The id is passed as a String, built by joining "" with getDzuId.
                        intent1.putExtra("id", "" + ((DianZanListBean) PaiKeDianZanActivity.this.adapter.getData().get(position)).getDzuId());
                        PaiKeDianZanActivity.this.startActivity(intent1);

                        break;
                    case R.id.iv_image:
                        Intent intent3 = new Intent(PaiKeDianZanActivity.this, SingleVideoActivity.class);
                        intent3.putExtra("contentId", "" + ((DianZanListBean) PaiKeDianZanActivity.this.adapter.getData().get(position)).getContentId());
                        PaiKeDianZanActivity.this.startActivity(intent3);
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A dzType of 0 opens the video with only contentId. Any other value also passes
                // commentId to the same screen.
                if (((DianZanListBean) PaiKeDianZanActivity.this.adapter.getData().get(position)).getDzType() == 0) {
                    Intent intent3 = new Intent(PaiKeDianZanActivity.this, SingleVideoActivity.class);
                    intent3.putExtra("contentId", "" + ((DianZanListBean) PaiKeDianZanActivity.this.adapter.getData().get(position)).getContentId());
                    PaiKeDianZanActivity.this.startActivity(intent3);
                } else {
                    Intent intent2 = new Intent(PaiKeDianZanActivity.this, SingleVideoActivity.class);
                    intent2.putExtra("contentId", "" + ((DianZanListBean) PaiKeDianZanActivity.this.adapter.getData().get(position)).getContentId());
                    intent2.putExtra("commentId", "" + ((DianZanListBean) PaiKeDianZanActivity.this.adapter.getData().get(position)).getCommentId());
                    PaiKeDianZanActivity.this.startActivity(intent2);
                }
            }
        });
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_paike_fensi;
    }

    @Override
    public void showDianZanList(List<DianZanListBean> list) {
        // Page 1 replaces all rows. A later page first clears the adapter's loading state and then
        // appends.
        if (pageIndex == 1) {
            adapter.setNewData(list);
        } else {
            adapter.loadMoreComplete();
            adapter.addData(list);
        }
        // A page with fewer than 10 rows counts as the last one. For example, 7 rows call
        // loadMoreEnd, and no further pages are requested.
        if (list == null || list.size() == 0 || list.size() < 10) {
            adapter.loadMoreEnd();
        }
    }
}
