/*
 * Fetches a text page of the requested type from mine/mine/getTextByType for the current user and
 * hands it to the view as a single PaiKeWebBean. The progress dialog brackets the request and is
 * hidden on both outcomes. Each view call is skipped when no view is attached.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.paike.bean.PaiKeWebBean;

public class WebPresenter extends WebContract.WebPresenterBase {

    private Context context;
    private ServiceHub apiClient;

    public WebPresenter(Context context, ServiceHub apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    @Override
    public void loadTextByType(String textType) {
        if (view != null) view.showProgressDialog();
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", MyApplication.getUserId2());
        // textType is passed through unchanged; this class defines no set of allowed values.
        param.put("textType", textType);
        apiClient.getDataManager().loadOneEncipherPostJsonInfo("mine/mine/getTextByType", param)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object s) {
                        handleResult((String) s);
                    }

                    public void handleResult(String result) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // The whole body is mapped onto PaiKeWebBean in one step.
                            view.showWebPage(JsonUtils.fromJson(result, PaiKeWebBean.class));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.hideProgressDialog();
                        // Failures only hide the dialog here; the error itself goes to the base
                        // subscriber.
                        super.onError(e);
                    }
                });
    }
}
