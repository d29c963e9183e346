/*
 * Drives the in-ride requests: each method builds a string map, posts it through the ServiceHub
 * data manager and hands a parsed bean or a bare signal to the inherited view. Coordinates are
 * sent as decimal strings under lat and log. The user id for logging and for the order lookup
 * comes from MyApplication.getUserId2. Every callback checks the view for null before touching it,
 * and all five error paths forward to HttpSubscriber's onError.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.bean.LinShiBean;
import www.diandianxing.com.diandianxing.bike.bean.RidingBean;
import www.diandianxing.com.diandianxing.bike.bean.UnlockAgainBean;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class RidingPresenter extends RidingContract.RidingContractPresenter {

    private Context context;
    private ServiceHub apiManager;

    public RidingPresenter(Context context, ServiceHub apiManager) {
        this.context = context;
        this.apiManager = apiManager;
    }

    @Override
    public void recordTemporaryLock() {
        if (view != null)
            view.showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("yhid", MyApplication.getUserId2());
        // The operation text is a fixed literal, so every log entry from this method carries the
        // same text.
        map.put("operationtext", "临停");
        apiManager.getDataManager().loadEncipherPostJsonInfo("user/cas/insertCasLog", map)
                .subscribe(new HttpSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (view != null) {
                            view.hideProgressDialog();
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
    public void getRidingOrder() {
        HashMap<String, String> map = new HashMap<>();
        // The current user id is sent under ao, the key that temporaryLock and PayPresenter use
        // for an order id.
        map.put("ao", MyApplication.getUserId2());
        apiManager.getDataManager().loadEncipherPostJsonInfo("bike/bike/riding", map)
                .subscribe(new HttpSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.showRidingOrder(JsonUtils.fromJson(result, RidingBean.class));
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
    public void temporaryLock(String orderId, double lat, double lng) {
        if (view != null)
            view.showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("ao", orderId);
        // lat + "" uses Java's double-to-string conversion, so 31.2 becomes "31.2", while values
        // below 0.001 appear in exponent form, such as 0.00001 becoming "1.0E-5".
        map.put("lat", lat + "");
        // Longitude is sent under the key log, converted the same way as lat.
        map.put("log", lng + "");
        apiManager.getDataManager().loadEncipherPostJsonInfo("order/bike/temporaryCloseLock", map)
                .subscribe(new HttpSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.showTemporaryLockResult(JsonUtils.fromJson(result,LinShiBean.class));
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
    public void continueRiding(String orderId) {
        if (view != null)
            view.showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        // The order is identified under boi, as in endRiding, while temporaryLock sends its
        // orderId under ao.
        map.put("boi", orderId);
        apiManager.getDataManager().loadEncipherPostJsonInfo("order/bike/continueRiding", map)
                .subscribe(new HttpSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.showContinueRidingResult(JsonUtils.fromJson(result, UnlockAgainBean.class));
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
    public void endRiding(String orderId, double lat, double lng) {
        if (view != null)
            view.showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        // The body has the same layout as temporaryLock except that the order id key is boi
        // instead of ao.
        map.put("boi", orderId);
        map.put("lat", lat + "");
        map.put("log", lng + "");
        apiManager.getDataManager().loadEncipherPostJsonInfo("order/bike/endOrder", map)
                .subscribe(new HttpSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // Ending is reported without reading result.
                            view.onEndRidingSuccess();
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
