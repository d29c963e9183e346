/*
 * Asks the server for an advert keyed by this device's token and passes the parsed AdvertBean to
 * the view, or tells the view of the failure.
 */
package www.diandianxing.com.diandianxing.home.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.DeviceUtils;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.home.bean.AdvertBean;

public class SelectAdvertPresenter extends AdvertContract.Presenter {
    private Context context;
    private ServiceHub serviceHub;

    public SelectAdvertPresenter(Context context, ServiceHub serviceHub) {
        this.context = context;
        this.serviceHub = serviceHub;
    }

    @Override
    public void loadAdvert() {
        HashMap<String, String> params = new HashMap<>();
        // The device token from DeviceUtils is sent as yhno, and ggwz is fixed at "1"; no user id
        // is sent.
        params.put("yhno", DeviceUtils.getDeviceToken(context));
        params.put("ggwz", "1");


        serviceHub.getDataManager().loadOneEncipherPostJsonInfo("user/login/selectAdvertInfo", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((String) o);
                    }

                    public void onSuccess(String s) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.showAdvert(JsonUtils.fromJson(s, AdvertBean.class));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // Of the presenters in this package, only this one calls a view method
                            // other than hideProgressDialog on a failed request.
                            view.showError();
                        }
                        super.onError(e);
                    }
                });
    }
}
