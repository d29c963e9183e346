/*
 * Lists system messages page by page in a pull-to-refresh list. pageIndex is shared by the three
 * load paths: the first load and a pull use page 1, and scrolling to the end increments it before
 * asking the presenter for that page. The presenter's rows arrive in showSysMsgs, which uses
 * pageIndex to choose between replacing the list and appending to it, and stops further paging
 * once a page comes back short. Tapping a message whose jump type is 1 opens it in the web screen.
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
import www.diandianxing.com.diandianxing.paike.presenter.SysMsgContract;
import www.diandianxing.com.diandianxing.paike.presenter.SysMsgPresenter;
import www.diandianxing.com.diandianxing.paike.adapter.PaiKeSysMsgAdapter;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseActivity;
import www.diandianxing.com.diandianxing.paike.bean.PaiKeSysMsgBean;

/**
 * 系统消息
 */
public class PaiKeSysMsgActivity extends PaikeBaseActivity implements SysMsgContract.SysMsgView {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private PaiKeSysMsgAdapter adapter;
    /**
     * One-based page number of the latest request; showSysMsgs reads it to decide between
     * replacing and appending.
     */
    private int pageIndex = 1;

    @Override
    protected BasePresenter createPresenter() {
        return createSysMsgPresenter();
    }

    /**
     * Overridable hook; the casts of presenter below assume a SysMsgPresenter.
     */
    protected SysMsgPresenter createSysMsgPresenter() {
        return new SysMsgPresenter(this, apiClient);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setTitleBgColor(R.color.bg_black);
        setTitleTextColor(R.color.white);
        initStateBar(R.color.bg_black);
        setLeftTitleImage(R.drawable.arrow_back_white);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PaiKeSysMsgAdapter(R.layout.item_paike_sys_msg);
        rvList.setAdapter(adapter);
        setTitleName("系统消息");
        ((SysMsgPresenter) presenter).loadSysMsgs(refresh, pageIndex);
        //小圆圈设置
        refresh.setProgressViewOffset(true, 50, 200);
        //小圆圈大小设置
        refresh.setSize(SwipeRefreshLayout.LARGE);
        //刷新动画颜色
        refresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        //小圈背景色
        refresh.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white));
        // A pull starts over from page 1, so the reply replaces the whole list.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                ((SysMsgPresenter) presenter).loadSysMsgs(refresh, pageIndex);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request, so showSysMsgs sees the page that was asked for;
                // e.g. after pages 1 and 2, the next scroll asks for page 3.
                pageIndex++;
                ((SysMsgPresenter) presenter).loadSysMsgs(refresh, pageIndex);
            }
        }, rvList); //开启自动加载更多
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only jump type 1 opens the web screen, passing the message content as "txt" and
                // its title; taps on other types do nothing.
                if (((PaiKeSysMsgBean) PaiKeSysMsgActivity.this.adapter.getData().get(position)).getJumpType() == 1) {
                    Intent web = new Intent(PaiKeSysMsgActivity.this, PaiKeWebActivity.class);
                    web.putExtra("txt", ((PaiKeSysMsgBean) PaiKeSysMsgActivity.this.adapter.getData().get(position)).getMsgContent());
                    web.putExtra("title", ((PaiKeSysMsgBean) PaiKeSysMsgActivity.this.adapter.getData().get(position)).getMsgTitle());
                    startActivity(web);
                }
            }
        });

    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_paike_msg;
    }

    @Override
    public void showSysMsgs(List<PaiKeSysMsgBean> data) {
        // Page 1 replaces the data; later pages first end the load-more spinner, then append.
        if (pageIndex == 1) {
            adapter.setNewData(data);
        } else {
            adapter.loadMoreComplete();
            adapter.addData(data);
        }
        // A null, empty or shorter-than-10 page is treated as the last one; e.g. a third page of 7
        // items is appended and no further page is requested.
        if (data == null || data.size() == 0 || data.size() < 10) {
            adapter.loadMoreEnd();
        }
    }
}
