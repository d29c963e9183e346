/*
 * Fetches the details of one order. getRouteDetail posts the order number through the ServiceHub
 * data manager, parses the JSON reply into RouteDetailBean and shows it. The progress dialog is
 * shown before the request and hidden in either callback while a view is attached.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.bike.bean.RouteDetailBean;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class RouteDetailPresenter extends RouteDetailContract.RouteDetailContractPresenter {

    private Context context;
    private ServiceHub apiManager;

    public RouteDetailPresenter(Context context, ServiceHub apiManager) {
        this.context = context;
        this.apiManager = apiManager;
    }


    @Override
    public void getRouteDetail(String orderNo) {
        if (view != null)
            view.showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        // The order number goes under ddbh; a null orderNo is stored as a null value, which
        // HashMap allows.
        map.put("ddbh", orderNo);
        apiManager.getDataManager().loadEncipherPostJsonInfo("order/bike/selectOrderNo", map)
                .subscribe(new HttpSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // If no view is attached when the reply arrives, the result is dropped
                            // without being parsed.
                            view.showRouteDetail(JsonUtils.fromJson(result, RouteDetailBean.class));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgressDialog();
                        }
                        // After hiding the dialog, the error goes on to HttpSubscriber's own
                        // onError.
                        super.onError(e);
                    }
                });
    }
}
