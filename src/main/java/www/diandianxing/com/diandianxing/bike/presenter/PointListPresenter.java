/*
 * Loads one page of the current user's point records from user/cas/selectUserLevelcord and hands
 * the parsed PointListBean list to the view. The progress dialog is shown before the request and
 * hidden on success or error. In either case, while a view is present, both the refresh and
 * load-more indicators of the caller's layout are stopped.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.bean.PointListBean;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class PointListPresenter extends PointListContract.Presenter {

    private Context context;
    private ServiceHub api;

    public PointListPresenter(Context context, ServiceHub api) {
        this.context = context;
        this.api = api;
    }

    @Override
    public void loadPointList(int currentPage, com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("yhid", MyApplication.getUserId2());
        // Paging works as in the coupon list: currentPage is sent as text, e.g. 2 becomes "2",
        // with a fixed size of "10" rows.
        params.put("page",currentPage+"");
        params.put("rows","10");
        api.getDataManager().loadEncipherPostJsonInfo("user/cas/selectUserLevelcord", params).subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                String result = (String) o;
                handleResult(result);
            }

            public void handleResult(String result) {
                if (view != null) {
                    view.hideProgressDialog();
                    List<PointListBean> body = JsonUtils.parseList(result,PointListBean[].class);
                    ((PointListContract.View2)view).showPointList(body);
                    // Both indicators are stopped because this method is not told whether a
                    // refresh or a load-more started it.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.hideProgressDialog();
                    // Stopping the indicators on error as well keeps the list from staying in a
                    // loading state.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                super.onError(e);
            }
        });
    }
}
