/*
 * Presenter for the map screen that sends encrypted POST requests to the backend to log a ride,
 * reset a bike lock, fetch the current ride order, load nearby bikes and areas, update the ride
 * route and update red packets. Each method builds a string-keyed parameter map, in most cases
 * carrying the current user id from MyApplication, and subscribes to the observable returned by
 * the ServiceHub's data manager for a relative endpoint path. Every callback checks the inherited
 * view for null before touching it, because the view can be absent when the response arrives. On
 * success the callbacks hide the progress dialog and hand parsed JSON beans to the view; on error
 * they hide the dialog and then defer to HttpSubscriber's default error handling.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;
import com.demo.hjj.library.utils.ToastUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.bean.MarkBean;
import www.diandianxing.com.diandianxing.bike.bean.OtherDataBean;
import www.diandianxing.com.diandianxing.bike.bean.RidingBean;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class MapPresenter extends MapContract.MapContractPresenter {

    private Context context;
    /**
     * Source of the data manager whose loadEncipherPostJsonInfo posts the map to the given
     * endpoint and emits the response body as a string.
     */
    private ServiceHub apiManager;

    public MapPresenter(Context context, ServiceHub apiManager) {
        this.context = context;
        this.apiManager = apiManager;
    }

    @Override
    public void recordRidingLog() {
        // The dialog is opened only when a view is attached; both callbacks below close it, so it
        // does not stay open after either outcome.
        if (view != null)
            view.showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("yhid", MyApplication.getUserId2());
        // The operation text is a fixed label sent with the user id to identify which action the
        // log entry records.
        map.put("operationtext", "骑行");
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
                        // Called after hiding the dialog so the base subscriber's default error
                        // handling still runs with the UI already released.
                        super.onError(e);
                    }
                });
    }

    @Override
    public void resetLock(String bikeNum) {
        if (view != null)
            view.showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("bikeNum", bikeNum);
        apiManager.getDataManager().loadEncipherPostJsonInfo("order/bike/resetLock", map)
                .subscribe(new HttpSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (view != null) {
                            // The toast sits inside the null check, so it appears only while a
                            // view is attached.
                            ToastUtils.showAppToast("尝试重新开锁成功！");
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
        if (view != null)
            view.showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("ao", MyApplication.getUserId2());
        apiManager.getDataManager().loadEncipherPostJsonInfo("bike/bike/riding", map)
                .subscribe(new HttpSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // The response string is parsed into a RidingBean and passed to the
                            // view for display.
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
    public void getBikesAndAreaInfo(double myLat, double myLng) {
        if (view != null)
            view.showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("ai", MyApplication.getUserId2());
        // Coordinates become decimal strings by concatenation, e.g. 31.23 becomes "31.23"; bl
        // carries latitude and cl carries longitude.
        map.put("bl", myLat+"");
        map.put("cl", myLng+"");
        apiManager.getDataManager().loadEncipherPostJsonInfo("bike/bike/bikeAndAreaInfo", map)
                .subscribe(new HttpSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // The response is parsed into a MarkBean holding the bikes and area
                            // data that the view draws on the map.
                            view.showBikesAndArea(JsonUtils.fromJson(result, MarkBean.class));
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
    public void updateOrderRoute(String location) {

        HashMap<String, String> map = new HashMap<>();
        map.put("ao", MyApplication.getUserId2());
        // The location string is sent unchanged, so its coordinate format is fixed by the caller.
        map.put("coordinate", location);
        apiManager.getDataManager().loadEncipherPostJsonInfo("order/bike/updateOrderRoute", map)
                .subscribe(new HttpSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // Parsing into RidingBean lets the view refresh the same ride display
                            // that getRidingOrder fills.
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
    public void updateRedbag(String orderId, String redgaId) {
        if (view != null)
            view.showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("yhid", MyApplication.getUserId2());
        map.put("hdid", orderId);
        apiManager.getDataManager().loadEncipherPostJsonInfo("user/cas/updateActRedbao", map)
                .subscribe(new HttpSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // The response is a JSON array, so fromJsonArray parses it into
                            // HongbaoBean elements before the list is passed to the view.
                            view.showRedbagList(JsonUtils.fromJsonArray(result, OtherDataBean.HongbaoBean[].class));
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
