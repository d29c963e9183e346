/*
 * Loads the ride history screen: loadRideCount fetches a summary parsed into a RouteBean, and
 * loadRideList fetches one page of rides as RouteListBean items. Both post the current user id
 * through the service hub's encrypted JSON call and bracket the request with the view's progress
 * dialog. The list call also ends the refresh layout's refresh and load-more states on success and
 * on failure, whenever a view is attached.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.bean.RouteBean;
import www.diandianxing.com.diandianxing.bike.bean.RouteListBean;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class RidePresenterImpl extends RideContract.RidePresenter {
    private Context context;
    private ServiceHub requestManager;

    public RidePresenterImpl(Context context, ServiceHub requestManager) {
        this.context = context;
        this.requestManager = requestManager;
    }

    @Override
    public void loadRideCount() {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("yhid", MyApplication.getUserId2());
        requestManager.getDataManager().loadEncipherPostJsonInfo("order/bike/selectUserRideCount", params).subscribe(new HttpSubscriber() {
            public void onNext(Object data) {
                handleRideCount((String) data);
            }

            public void handleRideCount(String data) {
                if (view != null) {
                    view.hideProgressDialog();
                    view.showRoute(JsonUtils.parseObject(data, RouteBean.class));
                }
            }

            public void onError(Throwable e) {
                if (view != null) {
                    view.hideProgressDialog();
                }
                super.onError(e);
            }
        });
    }

    @Override
    public void loadRideList(int page, RefreshLayout refreshLayout) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("yhid", MyApplication.getUserId2());
        // page is sent as the caller gives it with a fixed page size of 10; this class stores no
        // page counter, so the caller decides which page comes next.
        params.put("page", page + "");
        params.put("rows", "10");
        requestManager.getDataManager().loadEncipherPostJsonInfo("order/bike/selectUserRideList", params).subscribe(new HttpSubscriber() {
            public void onNext(Object data) {
                handleRideList((String) data);
            }

            public void handleRideList(String data) {
                if (view != null) {
                    view.hideProgressDialog();
                    ((RideContract.RideView) view).showRideList(JsonUtils.parseList(data, RouteListBean[].class));
                    // Both refresh and load-more are finished regardless of which one started the
                    // call, so one method serves pull-to-refresh and paging alike.
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefresh();
                }
            }

            public void onError(Throwable e) {
                if (view != null) {
                    // On failure the layout is released too, so its loading indicator does not
                    // stay running; this only happens while a view is attached.
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefresh();
                    view.hideProgressDialog();
                }
                super.onError(e);
            }
        });
    }
}
