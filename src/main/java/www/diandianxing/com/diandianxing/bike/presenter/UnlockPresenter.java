/*
 * Drives the scan-to-unlock flow. recordScanPage posts a log entry, loadBikeInfo fetches details
 * for a scanned bike, and createOrder sends the unlock request to order/bike/createOrder. Each
 * call shows the progress dialog, posts a string map through the ServiceHub data manager, and
 * hides the dialog when the subscriber answers or fails. loadBikeInfo and createOrder pass the
 * optional cabinet number the same way and skip their view callback when the reply is empty.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.bean.UnlockBean;
import www.diandianxing.com.diandianxing.bike.bean.ZXingBikeBean;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class UnlockPresenter extends UnlockContract.UnlockPresenterBase {

    private Context context;
    private ServiceHub apiClient;

    public UnlockPresenter(Context context, ServiceHub apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    @Override
    public void createOrder(String bikeNo, String cabinetNo, String isOpen) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        // These keys differ from the yhid key used elsewhere: the user id travels as bi here and
        // as bu in loadBikeInfo.
        params.put("abn", bikeNo);
        params.put("bi", MyApplication.getUserId2());
        params.put("cm", MyApplication.getPhone());
        // The current location is read twice, once per coordinate, and each double is sent in its
        // string form; for example, 30.5 becomes "30.5".
        params.put("lat", "" + MyApplication.getInstance().getLocation().latitude);
        params.put("log", "" + MyApplication.getInstance().getLocation().longitude);
        // boi is left out when cabinetNo is null or empty, so a request without a cabinet carries
        // no such key.
        if (!TextUtils.isEmpty(cabinetNo)) {
            params.put("boi", cabinetNo);
        }
        // isOpen is forwarded unchanged; HashMap accepts a null value here as given.
        params.put("isOpen", isOpen);

        apiClient.getDataManager()
                .loadEncipherPostJsonInfo("order/bike/createOrder", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((String) o);
                    }

                    public void handleResponse(String s) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // An empty reply hides the dialog but calls no view method, so the
                            // screen receives no unlock result.
                            if (!TextUtils.isEmpty(s)) {
                                view.showUnlockResult(JsonUtils.parseObject(s, UnlockBean.class));
                            }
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
    public void recordScanPage() {
        if (view != null) {
            // The dialog is shown even though the reply is used only to hide it again.
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("yhid", MyApplication.getUserId2());
        // Each call logs one entry with a fixed operation text for the scan page.
        params.put("operationtext", "扫码页");

        apiClient.getDataManager()
                .loadEncipherPostJsonInfo("user/cas/insertCasLog", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((String) o);
                    }

                    public void handleResponse(String s) {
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
    public void loadBikeInfo(String bikeId, String cabinetNo) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("ai", bikeId);
        params.put("bu", MyApplication.getUserId2());
        if (!TextUtils.isEmpty(cabinetNo)) {
            params.put("boi", cabinetNo);
        }

        apiClient.getDataManager()
                .loadEncipherPostJsonInfo("bike/bike/bikeInfo", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((String) o);
                    }

                    public void handleResponse(String s) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // As in createOrder, an empty reply leaves showBikeInfo uncalled.
                            if (!TextUtils.isEmpty(s)) {
                                view.showBikeInfo(JsonUtils.parseObject(s, ZXingBikeBean.class));
                            }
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
