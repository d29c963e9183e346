/*
 * Lists the user's redemption records with pull-to-refresh and manual load-more. pageIndex is
 * shared by the two listeners and showPointList: refresh resets it to 0, load-more increments it,
 * and the presenter's answer either replaces the list (page 0) or is appended to it. The refresh
 * layout is passed along with each request.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;
import com.demo.hjj.library.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.adapter.PointListAdapter;
import www.diandianxing.com.diandianxing.bike.presenter.PointListContract;
import www.diandianxing.com.diandianxing.bike.presenter.PointListPresenter;
import www.diandianxing.com.diandianxing.bike.bean.PointListBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;

//兑换了
@InitBase(true)
public class PointForListActivity extends BaseActivity
    implements PointListContract.View2
{
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private PointListAdapter adapter;
    /**
     * Page of the latest request, starting at 0; showPointList reads it to choose between
     * replacing and appending, so it has to be set before each loadPointList call.
     */
    private int pageIndex = 0;
    
    @Override
    protected BasePresenter createPresenter()
    {
        return newPresenter();
    }
    
    protected PointListPresenter newPresenter()
    {
        return new PointListPresenter(this, serviceHub);
    }
    
    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState)
    {
        initStateBar(R.color.white);
        ((PointListPresenter) presenter).loadPointList(pageIndex, refresh);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PointListAdapter(R.layout.item_point_list);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The adapter shows this view while its data is empty, e.g. when page 0 returns no
        // records.
        View view = View.inflate(this, R.layout.no_date, null);
        adapter.setEmptyView(view);
        rvList.setAdapter(adapter);
        // With auto load-more off, the next page is requested only by the user's pull-up gesture.
        refresh.setEnableAutoLoadmore(false);
        refresh.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {
                // Reset before the request so the answer replaces the list instead of being
                // appended.
                pageIndex = 0;
                ((PointListPresenter) presenter).loadPointList(pageIndex, refreshlayout);
            }
            
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener()
        {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout)
            {
                // E.g. after pages 0 and 1 a pull-up requests page 2; the index is not rolled back
                // when a page comes back empty.
                pageIndex = pageIndex + 1;
                ((PointListPresenter) presenter).loadPointList(pageIndex, refreshlayout);
            }
            
        });
    }
    
    @Override
    protected int getContentViewID()
    {
        return R.layout.ac_point_list;
    }
    
    @OnClick(R.id.ib_left)
    public void onViewClicked()
    {
        finish();
    }
    
    @Override
    public void showPointList(List<PointListBean> list)
    {
        if (pageIndex == 0)
        {
            adapter.setNewData(list);
        }
        else
        {
            // An empty later page shows a no-more-data toast, and the list is still passed to
            // addData.
            if (list == null || list.size() == 0)
            {
                ToastUtils.showAppToast("暂无更多数据");
            }
            adapter.addData(list);
        }
    }
}
