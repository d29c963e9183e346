/*
 * Shows ride totals above a paged ride history list with pull-to-refresh and load-more. On start
 * it requests the totals and the first page, and the presenter answers through showRoute and
 * showRideList. pageIndex is shared between the listeners and showRideList, which replaces the
 * list on page 0 and appends otherwise. showRideList then shows or hides no_data based on the
 * adapter's item count.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.utils.NumberFormatUtils;
import com.demo.hjj.library.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.adapter.RouteListAdapter;
import www.diandianxing.com.diandianxing.bike.presenter.RideContract;
import www.diandianxing.com.diandianxing.bike.presenter.RidePresenterImpl;
import www.diandianxing.com.diandianxing.bike.bean.RouteBean;
import www.diandianxing.com.diandianxing.bike.bean.RouteListBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;

public class MyRouteActivity extends BaseActivity implements RideContract.RideView {


    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.no_data)
    RelativeLayout no_data;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_km)
    TextView tvKm;
    @BindView(R.id.tv_kj)
    TextView tvKj;

    private RouteListAdapter adapter;
    /**
     * Zero-based number of the page last requested. Refresh resets it to 0 and load-more
     * increments it before each request.
     */
    private int pageIndex = 0;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    protected RidePresenterImpl buildPresenter() {
        return new RidePresenterImpl(this, serviceHub);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setTitleName("我的行程");
        initStateBar(R.color.white);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RouteListAdapter(this);
        rvList.setAdapter(adapter);

        ((RidePresenterImpl) presenter).loadRideCount();
        ((RidePresenterImpl) presenter).loadRideList(pageIndex, refresh);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 0;
                ((RidePresenterImpl) presenter).loadRideList(pageIndex, refreshlayout);
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageIndex++;
                //召唤分页加载
                ((RidePresenterImpl) presenter).loadRideList(pageIndex, refreshlayout);
            }
        });
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_route;
    }


    @Override
    public void showRideList(List<RouteListBean> list) {
        // Page 0 replaces the routes, and later pages are appended. An empty later page also shows
        // a "no more data" toast.
        if (pageIndex == 0) {
            adapter.setRoutes(list);
        } else {
            if (list == null || list.size() == 0)
                ToastUtils.showAppToast("暂无更多数据");
            adapter.appendRoutes(list);
        }
        // This checks the count after the update, so an empty later page leaves no_data hidden as
        // long as earlier pages added rows.
        if (adapter.getItemCount() == 0) {
            no_data.setVisibility(View.VISIBLE);
        } else {
            no_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRoute(RouteBean bean) {
        // counttime is in seconds and is shown as hours to two decimals, so "5400" gives 1.50. All
        // three fields must parse as doubles, or parseDouble throws.
        tvHour.setText(String.format("%.2f",Double.parseDouble(bean.getCounttime()) / 3600));
        tvKm.setText(NumberFormatUtils.formatDecimal(Double.parseDouble(bean.getCountmileage())));
        tvKj.setText(NumberFormatUtils.formatDecimal(Double.parseDouble(bean.getCountjianpai())));
    }
}
