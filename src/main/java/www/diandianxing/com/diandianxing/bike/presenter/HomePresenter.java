/*
 * Implements the web presenter declared in WebContract with three independent posts through the
 * ServiceHub data manager, each wrapped in showing and hiding the progress dialog. loadUrl fetches
 * an agreement by id and shows it as a WebBean. loadPage sends a FAQ id with a solved flag, and
 * loadWithParams reports an advert click; both ignore their replies apart from hiding the dialog.
 * loadUrl and loadWithParams go through loadOneEncipherPostJsonInfo, while loadPage uses
 * loadEncipherPostJsonInfo, and none of the three sends the user id.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.DeviceUtils;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.bike.bean.WebBean;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class HomePresenter extends WebContract.WebPresenter {

    /**
     * Read only by loadWithParams, to get the device number.
     */
    private Context context;
    private ServiceHub apiClient;

    public HomePresenter(Context context, ServiceHub apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    @Override
    public void loadUrl(String agreementId) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        // The agreement id is the only parameter sent.
        params.put("xyid", agreementId);

        apiClient.getDataManager()
                .loadOneEncipherPostJsonInfo("user/login/selectAgreementManage", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((String) o);
                    }

                    public void handleResponse(String s) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.showWeb(JsonUtils.parseObject(s, WebBean.class));
                        }
                    }

                    // On failure, the dialog is hidden and then the base subscriber's onError
                    // runs; the same pattern holds in all three methods.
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
    public void loadPage(int faqId, int solved) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        // Both ints are sent as decimal strings; for example, faqId 12 and solved 1 become "12"
        // and "1".
        params.put("faqid", "" + faqId);
        params.put("solved", "" + solved);

        apiClient.getDataManager()
                .loadEncipherPostJsonInfo("user/cas/updateSolved", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((String) o);
                    }

                    // The reply body is never read; a successful reply only hides the dialog.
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
    public void loadWithParams(String advertId, String position) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        // The click is keyed by the device number rather than a user id, along with the advert
        // position and id passed in.
        params.put("yhno", DeviceUtils.getDeviceNo(context));
        params.put("ggwz", position);
        params.put("ggid", advertId);

        apiClient.getDataManager()
                .loadOneEncipherPostJsonInfo("user/login/clickAdvertInfo", params)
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
}
