/*
 * Shows a paged list of comment messages in a pull-to-refresh RecyclerView and opens the related
 * post when a row is tapped. The fragment keeps the current page number: pull-down resets it to 1,
 * load-more increments it, and each gesture asks MessageListPresenter to load that page. The
 * presenter answers through showComments, which reads the same page field to decide whether to
 * replace or append rows. For that reason page must be updated before loadComments is called.
 */
package www.diandianxing.com.diandianxing.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.BasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.base.BaseFragment;
import www.diandianxing.com.diandianxing.home.presenter.CommentContract;
import www.diandianxing.com.diandianxing.home.presenter.MessageListPresenter;
import www.diandianxing.com.diandianxing.home.activity.ShengHuoFuWuDetailActivity;
import www.diandianxing.com.diandianxing.home.adapter.MhPlMsgAdapter;
import www.diandianxing.com.diandianxing.home.bean.MhPlBean;

public class PinLunMsgFragment extends BaseFragment implements CommentContract.View2 {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private MhPlMsgAdapter adapter;
    private int page = 1;

    /**
     * The base fragment takes its presenter from here; createPresenter builds the
     * MessageListPresenter that the rest of the class casts presenter back to.
     */
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected MessageListPresenter createPresenter() {
        return new MessageListPresenter(getActivity(), serviceHub);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_shenghuofuwu;
    }

    /**
     * Requests page 1 first, then sets up the list, the header and the listeners; the refresh
     * layout is passed along with each page request.
     */
    @Override
    protected void initViews(View mainView, Bundle savedInstanceState) {
        ((MessageListPresenter)presenter).loadComments(refresh,page);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MhPlMsgAdapter(R.layout.item_mh_msg);
        rvList.setAdapter(adapter);
        refresh.setRefreshHeader((RefreshHeader) new ClassicsHeader(getActivity()));

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes showComments replace the adapter data instead of appending
                // to it.
                page = 1;
                ((MessageListPresenter)presenter).loadComments(refresh,page);

            }
        });

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, so the reply for page 2 is appended
                // after the rows of page 1.
                page++;
                ((MessageListPresenter)presenter).loadComments(refresh,page);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ShengHuoFuWuDetailActivity.class);
                // Both extras come from the tapped bean: the post id and its type, which the
                // detail screen receives under the keys id and type.
                intent.putExtra("id", ((MhPlBean) PinLunMsgFragment.this.adapter.getData().get(position)).getPlTzid());
                intent.putExtra("type", ((MhPlBean) PinLunMsgFragment.this.adapter.getData().get(position)).getTzType());
                startActivity(intent);
            }
        });
    }



    @Override
    protected void loadData() {

    }

    @Override
    public void showComments(List<MhPlBean> data) {
        // Page 1 replaces the whole list; later pages first finish the load-more state and then
        // append.
        if (page == 1) {
            adapter.setNewData(data);
        } else {
            adapter.loadMoreComplete();
            adapter.addData(data);
        }

        // a short page means there is nothing more to load
        if (data==null || data.size() == 0 || data.size() <10) {
            // For example, page 1 with 10 items leaves load-more open, while page 2 with 4 items
            // is appended and then ends it; null and empty results take the same branch.
            adapter.loadMoreEnd();
        }
    }
}
