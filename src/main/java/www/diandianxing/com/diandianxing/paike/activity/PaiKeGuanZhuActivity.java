/*
 * Shows a paged list of the people a user follows, using the same layouts as the follower screen.
 * The optional "id" extra selects another user, and the optional "type" extra turns the screen
 * into a picker. AttentionPresenter loads pages, showAttentions replaces or appends them, and the
 * follow button sends add or remove requests. The answers come back to onAttentionRemoved and
 * onAttentionAdded, which find the row through clickedPosition. In picker mode, tapping a row
 * posts it on RxBus and closes the screen; otherwise the tap opens that person's screen.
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
import com.demo.hjj.library.http.RxBus;

import java.util.List;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.presenter.AttentionContract;
import www.diandianxing.com.diandianxing.paike.presenter.AttentionPresenter;
import www.diandianxing.com.diandianxing.paike.adapter.PaiKeGuanZhuAdapter;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseActivity;
import www.diandianxing.com.diandianxing.paike.bean.PaiKeFenSiBean;
import www.diandianxing.com.diandianxing.paike.bean.UserBean;

/**
 * 关注
 */

public class PaiKeGuanZhuActivity extends PaikeBaseActivity implements AttentionContract.AttentionView {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private PaiKeGuanZhuAdapter adapter;
    private int pageIndex = 1;
    /**
     * Empty or null means the list is the current user's own follows. The title and both attention
     * callbacks depend on this.
     */
    private String userId;
    /**
     * "at" or "@" switch row taps into picker mode. Any other value, including null, keeps normal
     * navigation.
     */
    private String type;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected AttentionPresenter newPresenter() {
        // The presenter field holds this AttentionPresenter, and the casts below depend on that.
        return new AttentionPresenter(this, apiClient);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setTitleBgColor(R.color.bg_black);
        setTitleTextColor(R.color.white);

        initStateBar(R.color.bg_black);

        setLeftTitleImage(R.drawable.arrow_back_white);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PaiKeGuanZhuAdapter(R.layout.item_paike_fensi);
        rvList.setAdapter(adapter);

        userId = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");

        if (TextUtils.isEmpty(userId)) {
            setTitleName("我关注的人");
        } else {
            setTitleName("TA关注的人");
        }

        ((AttentionPresenter) presenter).loadAttentionList(userId, refresh, pageIndex);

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

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes showAttentions replace the rows instead of appending.
                pageIndex = 1;
                ((AttentionPresenter) presenter).loadAttentionList(userId, refresh, pageIndex);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request, so showAttentions treats the result as a further page
                // and appends it.
                pageIndex = pageIndex + 1;
                ((AttentionPresenter) presenter).loadAttentionList(userId, refresh, pageIndex);
            }
        }, rvList);

        adapter.setEmptyView(R.layout.view_empty_noguanzhu);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_isgz:
                        // Saved before the request so the attention callbacks know which row to
                        // change. A later tap overwrites it.
                        clickedPosition = position;
                        // A row whose bgzId equals the current user's id is skipped silently. An
                        // isAtt of 0 sends removeAttention, and any other value sends
                        // addAttention.
                        if (!TextUtils.equals(MyApplication.getUserId2(), "" + ((PaiKeFenSiBean) PaiKeGuanZhuActivity.this.adapter.getData().get(position)).getBgzId())) {
                            if (((PaiKeFenSiBean) PaiKeGuanZhuActivity.this.adapter.getData().get(position)).getIsAtt() == 0) {
                                ((AttentionPresenter) presenter).removeAttention(((PaiKeFenSiBean) PaiKeGuanZhuActivity.this.adapter.getData().get(position)).getBgzId());
                            } else {
                                ((AttentionPresenter) presenter).addAttention(((PaiKeFenSiBean) PaiKeGuanZhuActivity.this.adapter.getData().get(position)).getBgzId());
                            }
                        }
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In picker mode, the tapped row is wrapped in a UserBean tagged with the same
                // type, posted on the default RxBus, and the screen then finishes.
                if (!TextUtils.isEmpty(type) && type.equals("at")) {
                    RxBus.getDefault().post(new UserBean("at", PaiKeGuanZhuActivity.this.adapter.getData().get(position)));
                    PaiKeGuanZhuActivity.this.finish();
                } else if (!TextUtils.isEmpty(type) && type.equals("@")) {
                    RxBus.getDefault().post(new UserBean("@", PaiKeGuanZhuActivity.this.adapter.getData().get(position)));
                    PaiKeGuanZhuActivity.this.finish();
                } else {
                    Intent intent = new Intent(PaiKeGuanZhuActivity.this, OtherPersonActivity.class);
                    intent.putExtra("id", "" + ((PaiKeFenSiBean) PaiKeGuanZhuActivity.this.adapter.getData().get(position)).getBgzId());
                    PaiKeGuanZhuActivity.this.startActivity(intent);
                }
            }
        });

    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_paike_fensi;
    }

    @Override
    public void showAttentions(List<PaiKeFenSiBean> list) {
        // Page 1 replaces all rows, and a later page clears the loading state and then appends.
        if (pageIndex == 1) {
            adapter.setNewData(list);
        } else {
            adapter.loadMoreComplete();
            adapter.addData(list);
        }
        // Fewer than 10 rows marks the last page. For example, 4 rows call loadMoreEnd, and
        // scrolling stops asking for more.
        if (list == null || list.size() == 0 || list.size() < 10) {
            adapter.loadMoreEnd();
        }
    }

    private int clickedPosition;

    @Override
    public void onAttentionRemoved() {
        // In the user's own list, an unfollowed person is removed from the list. In another user's
        // list, the row stays and isAtt becomes 1.
        if (TextUtils.isEmpty(userId)) {
            adapter.remove(clickedPosition);
        } else {
            adapter.getData().get(clickedPosition).setIsAtt(1);
            adapter.notifyItemChanged(clickedPosition);
        }
    }

    @Override
    public void onAttentionAdded() {
        // Only another user's list is updated, by setting isAtt to 0. The own list does not
        // change.
        if (!TextUtils.isEmpty(userId)) {
            adapter.getData().get(clickedPosition).setIsAtt(0);
            adapter.notifyItemChanged(clickedPosition);
        }
    }
}
