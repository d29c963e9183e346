/*
 * Loads one page of the user's coupons for a cycle value. It posts the user id, page number, a
 * fixed page size and the cycle through the ServiceHub data manager, then shows the parsed list
 * and ends the refresh layout's refresh and load-more states.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.bean.YouHuiQuanBean;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class CouponPresenter2 extends CouponContract2.CouponPresenterBase {

    private Context context;
    private ServiceHub apiClient;

    public CouponPresenter2(Context context, ServiceHub apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    @Override
    public void loadCoupons(int page, RefreshLayout refreshLayout, String cycle) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("yhid", MyApplication.getUserId2());
        // Numbers are sent as strings: page 3 becomes "3", and rows is always "10", so each
        // request asks for ten items.
        params.put("page", "" + page);
        params.put("rows", "" + 10);
        params.put("qixing", cycle);

        apiClient.getDataManager()
                .loadEncipherPostJsonInfo("user/cas/selectCouponDaishiyong", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((String) o);
                    }

                    public void handleResponse(String s) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // An empty reply skips showCoupons and leaves the current list as it
                            // is, but the layout is still finished.
                            if (!TextUtils.isEmpty(s)) {
                                view.showCoupons(JsonUtils.parseList(s, YouHuiQuanBean[].class));
                            }
                            // Both states are ended whichever gesture started the load. This
                            // happens only inside the view check, so with no view the layout is
                            // not touched.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgressDialog();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                        }
                        super.onError(e);
                    }
                });
    }
}
