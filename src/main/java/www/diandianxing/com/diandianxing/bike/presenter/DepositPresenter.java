/*
 * Implements the deposit presenter with three posts through the ServiceHub data manager. Each one
 * shows the progress dialog and sends the current user id, then on reply hides the dialog and
 * hands one value to the view. loadDepositSettings reads only the deposit field of its reply. The
 * two order methods post the same fixed title to one endpoint and differ in three ways: the ddpt
 * value, the added device IP, and whether the reply is cut down to its body field or parsed whole
 * into a WxBean.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.DeviceUtils;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.bean.WxBean;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class DepositPresenter extends DepositContract.DepositPresenterBase {

    /**
     * Read only by createWxDepositOrder, to get the device IP address.
     */
    private Context context;
    private ServiceHub apiClient;

    public DepositPresenter(Context context, ServiceHub apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    @Override
    public void loadDepositSettings() {
        // The view is checked before every UI call; with no view the post still goes out and its
        // reply is dropped.
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("yhid", MyApplication.getUserId2());

        apiClient.getDataManager()
                .loadEncipherPostJsonInfo("order/bike/selectDepositSetInfo", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((String) o);
                    }

                    public void handleResponse(String s) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // The amount is passed on as the raw string of the deposit field, with
                            // no numeric parsing here.
                            view.showDepositAmount(JsonUtils.getString(s, "deposit"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgressDialog();
                        }
                        // The view's dialog is hidden first, and then the base subscriber's error
                        // handling still runs.
                        super.onError(e);
                    }
                });
    }

    @Override
    public void createDepositOrder() {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("yhid", MyApplication.getUserId2());
        params.put("ddbt", "悦骑押金缴纳");
        // ddpt is "2" here and "1" in createWxDepositOrder; unlike the card orders, no card id or
        // coupon is sent.
        params.put("ddpt", "2");

        apiClient.getDataManager()
                .loadEncipherPostJsonInfo("order/bike/insertBeforeOrder", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((String) o);
                    }

                    public void handleResponse(String s) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.showOrderBody(JsonUtils.getString(s, "body"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgressDialog();
                        }
                        super.onError(e);
                    }
                });
    }

    @Override
    public void createWxDepositOrder() {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("yhid", MyApplication.getUserId2());
        params.put("ddbt", "悦骑押金缴纳");
        params.put("ddpt", "1");
        // Only this variant adds the device IP, which it reads through the stored context.
        params.put("yhip", DeviceUtils.getIpAddress(context));

        apiClient.getDataManager()
                .loadEncipherPostJsonInfo("order/bike/insertBeforeOrder", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((String) o);
                    }

                    public void handleResponse(String s) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // The full reply becomes a WxBean instead of only its body string.
                            view.showWxPayInfo(JsonUtils.parseObject(s, WxBean.class));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgressDialog();
                        }
                        super.onError(e);
                    }
                });
    }
}
