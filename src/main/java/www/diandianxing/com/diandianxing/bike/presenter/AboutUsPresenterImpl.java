/*
 * Fetches the about-us content for the current user and pushes it to the attached view.
 * loadAboutUs shows a progress dialog and posts the user id through the service hub's encrypted
 * JSON call. On success the subscriber parses the reply into an AboutUsBean for the view; on error
 * it only hides the dialog. Every view call is skipped when no view is attached.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.bean.AboutUsBean;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class AboutUsPresenterImpl extends AboutUsContract.Presenter {
    private Context context;
    private ServiceHub requestManager;

    public AboutUsPresenterImpl(Context context, ServiceHub requestManager) {
        this.context = context;
        this.requestManager = requestManager;
    }

    @Override
    public void loadAboutUs() {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("yhid", MyApplication.getUserId2());
        // The response arrives as an Object and is cast to String, so a reply of any other type
        // would throw a ClassCastException in onNext.
        requestManager.getDataManager().loadEncipherPostJsonInfo("order/bike/selectAboutUs", params).subscribe(new HttpSubscriber() {
            public void onNext(Object data) {
                handleAboutUs((String) data);
            }

            public void handleAboutUs(String data) {
                if (view != null) {
                    view.hideProgressDialog();
                    view.showAboutUs(JsonUtils.parseObject(data, AboutUsBean.class));
                }
            }

            public void onError(Throwable e) {
                if (view != null) {
                    view.hideProgressDialog();
                }
                super.onError(e);
            }
        });
    }
}
