/*
 * Shows a paged follower list for the current user, or for the user whose id arrives in the "id"
 * extra. FansPresenter loads each page, and showFans replaces or appends rows according to
 * pageIndex. The follow button on a row asks the presenter to add or remove a follow. The answer
 * arrives in onAttentionRemoved or onAttentionAdded, which update the row saved in
 * clickedPosition. Tapping a row opens that person's screen.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.utils.ToastUtils;

import java.util.List;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.presenter.FansContract;
import www.diandianxing.com.diandianxing.paike.presenter.FansPresenter;
import www.diandianxing.com.diandianxing.paike.adapter.PaiKeFenSiAdapter;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseActivity;
import www.diandianxing.com.diandianxing.paike.bean.PaiKeFenSiBean;

/**
 * 粉丝列表
 */

public class PaiKeFenSiActivity extends PaikeBaseActivity implements FansContract.FansView {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private PaiKeFenSiAdapter adapter;
    /**
     * One-based page number. It is shared by the request listeners and showFans.
     */
    private int pageIndex = 1;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected FansPresenter newPresenter() {
        // The presenter field holds this FansPresenter, and the casts below depend on that.
        return new FansPresenter(this, apiClient);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {

        setTitleBgColor(R.color.bg_black);
        setTitleTextColor(R.color.white);
        initStateBar(R.color.bg_black);
        setLeftTitleImage(R.drawable.arrow_back_white);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PaiKeFenSiAdapter(R.layout.item_paike_fensi);
        rvList.setAdapter(adapter);

        // May be null or empty. It is passed to the presenter unchanged on every request, and its
        // emptiness only picks the title.
        String userId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(userId)) {
            setTitleName("粉丝");
        } else {
            setTitleName("TA的粉丝");
        }


        ((FansPresenter) presenter).loadFans(userId, refresh, pageIndex);

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                ((FansPresenter) presenter).loadFans(userId, refresh, pageIndex);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request, so showFans sees the new value
                // when it appends.
                pageIndex = pageIndex + 1;
                ((FansPresenter) presenter).loadFans(userId, refresh, pageIndex);
            }
        }, rvList);

        // Shown by the adapter when it holds no rows.
        adapter.setEmptyView(R.layout.view_empty_nofans);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_isgz:
                        // Saved before the request so the callback knows which row to update. Only
                        // one position is kept, so a second tap before the first answer replaces
                        // it.
                        clickedPosition = position;
                        // Compares the current user's id with the row's gzId as Strings. A match
                        // shows a toast and sends no request.
                        if (TextUtils.equals(MyApplication.getUserId2(), "" + ((PaiKeFenSiBean) PaiKeFenSiActivity.this.adapter.getData().get(position)).getGzId())) {
                            ToastUtils.showAppToast("不能对自己操作");
                        } else {
                            // An isAtt of 0 sends removeAttention, and onAttentionRemoved then
                            // sets isAtt to 1. Any other value sends addAttention, and
                            // onAttentionAdded sets isAtt to 0.
                            if (((PaiKeFenSiBean) PaiKeFenSiActivity.this.adapter.getData().get(position)).getIsAtt() == 0) {
                                ((FansPresenter) presenter).removeAttention(((PaiKeFenSiBean) PaiKeFenSiActivity.this.adapter.getData().get(position)).getGzId());
                            } else {
                                ((FansPresenter) presenter).addAttention(((PaiKeFenSiBean) PaiKeFenSiActivity.this.adapter.getData().get(position)).getGzId());
                            }
                        }
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(PaiKeFenSiActivity.this, OtherPersonActivity.class);
                intent.putExtra("id", "" + ((PaiKeFenSiBean) PaiKeFenSiActivity.this.adapter.getData().get(position)).getGzId());
                PaiKeFenSiActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_paike_fensi;
    }

    @Override
    public void showFans(List<PaiKeFenSiBean> list) {
        // A null or empty page only ends load-more and leaves the current rows in place, even on
        // page 1. A short page that is not empty does not end load-more here.
        if (list == null || list.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            if (pageIndex == 1){
                adapter.setNewData(list);
            }else {
                adapter.loadMoreComplete();
                adapter.addData(list);
            }
        }
    }

    /**
     * Row index of the last follow-button tap. It is read by both attention callbacks.
     */
    private int clickedPosition;

    @Override
    public void onAttentionRemoved() {
        // Flips the saved row to 1 and redraws only that row.
        adapter.getData().get(clickedPosition).setIsAtt(1);
        adapter.notifyItemChanged(clickedPosition);
    }

    @Override
    public void onAttentionAdded() {
        adapter.getData().get(clickedPosition).setIsAtt(0);
        adapter.notifyItemChanged(clickedPosition);
    }
}
