/*
 * Shows a paged, pull-to-refresh list of AtMeListBean rows filled by an AtMePresenterImpl. The
 * page field is shared state. The first load and every pull-down use page 1, and every load-more
 * request first increments it. The presenter answers through showAtMeList, which reads page to
 * decide whether to replace or append. Tapping a row opens the video at its comment. Tapping the
 * avatar or reply child view opens the profile for the row's getAtuId value or the reply screen.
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
import www.diandianxing.com.diandianxing.paike.presenter.AtMeContract;
import www.diandianxing.com.diandianxing.paike.presenter.AtMePresenterImpl;
import www.diandianxing.com.diandianxing.paike.adapter.PaiKeAtMeAdapter;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseActivity;
import www.diandianxing.com.diandianxing.paike.bean.AtMeListBean;

/**
 * @我的界面
 */
public class AtMeActivity extends PaikeBaseActivity implements AtMeContract.AtMeView {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private PaiKeAtMeAdapter adapter;
    /**
     * Page number of the latest request, starting at 1. showAtMeList treats 1 as a fresh list.
     */
    private int page = 1;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected AtMePresenterImpl newPresenter() {
        return new AtMePresenterImpl(this, apiClient);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_at_me;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        //标题初始化
        setTitleBgColor(R.color.bg_black);
        setTitleTextColor(R.color.white);
        initStateBar(R.color.bg_black);
        setLeftTitleImage(R.drawable.arrow_back_white);
        setTitleName("@我的");

        //下拉刷新相关设置
        refresh.setProgressViewOffset(true, 50, 200);
        refresh.setSize(SwipeRefreshLayout.LARGE);
        refresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refresh.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white));

        //@我的列表
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PaiKeAtMeAdapter(R.layout.item_paike_at_me);
        rvList.setAdapter(adapter);

        ((AtMePresenterImpl) presenter).loadAtMeList(refresh, page);

        //下拉记载数据回调
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes showAtMeList replace the list instead of appending to it.
                page = 1;
                ((AtMePresenterImpl) presenter).loadAtMeList(refresh, page);
            }
        });

        //上拉加载回调
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request, so the first scroll to the end asks for page 2
                // and the third asks for page 4.
                page++;
                ((AtMePresenterImpl) presenter).loadAtMeList(refresh, page);
            }
        }, rvList);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // One Intent field is shared across clicks and overwritten on each one.
            private Intent intent;

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_head:
                        intent = new Intent(AtMeActivity.this, OtherPersonActivity.class);
                        // The activity's adapter field is named explicitly because the parameter
                        // called adapter hides it. The id is turned into a String by
                        // concatenation.
                        intent.putExtra("id", "" + ((AtMeListBean) AtMeActivity.this.adapter.getData().get(position)).getAtuId());
                        startActivity(intent);
                        break;
                    case R.id.tv_huifu:
                        intent = new Intent(AtMeActivity.this, HuiFuActivity.class);
                        // commentId is passed with the type the bean returns, unlike the
                        // String-converted ids in the other extras.
                        intent.putExtra("commentId", ((AtMeListBean) AtMeActivity.this.adapter.getData().get(position)).getCommentId());
                        startActivity(intent);
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AtMeActivity.this, SingleVideoActivity.class);
                // Both ids are sent as Strings, so SingleVideoActivity receives them as string
                // extras.
                intent.putExtra("contentId", "" + ((AtMeListBean) AtMeActivity.this.adapter.getData().get(position)).getContentId());
                intent.putExtra("commentId", "" + ((AtMeListBean) AtMeActivity.this.adapter.getData().get(position)).getCommentId());
                startActivity(intent);
            }
        });

        // The empty layout is shown whenever the adapter holds no rows.
        adapter.setEmptyView(R.layout.view_empty_noatme);
    }


    @Override
    public void showAtMeList(List<AtMeListBean> list) {
            // Page 1 replaces the data, so a pull-down drops all pages loaded earlier. Later pages
            // first close the running load-more state and then append.
            if (page == 1) {
                adapter.setNewData(list);
            } else {
                adapter.loadMoreComplete();
                adapter.addData(list);
            }
            // Fewer than 10 rows is taken as the last page, and further load-more requests stop.
            // For example, page 3 returning 7 rows ends paging, while exactly 10 leaves it open.
            // The null test comes first so size() is never called on null.
            if (list == null || list.size() == 0 || list.size() < 10) {
                adapter.loadMoreEnd();
            }
    }

}
