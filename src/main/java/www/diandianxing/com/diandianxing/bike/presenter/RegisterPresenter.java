/*
 * Runs the two sign-up requests, each posted as a string map through the ServiceHub data manager:
 * sendSms submits the mobile number and register submits a contact and password. Both show a
 * progress dialog first and hide it in either callback when a view is attached. Both forward
 * errors to HttpSubscriber's onError, and on success neither passes parsed data to the view.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class RegisterPresenter extends RegisterContract.RegisterContractPresenter {

    private Context context;
    private ServiceHub apiManager;

    public RegisterPresenter(Context context, ServiceHub apiManager) {
        this.context = context;
        this.apiManager = apiManager;
    }

    @Override
    public void sendSms(String mobile) {
        if (view != null)
            view.showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // Paths here take the s=Module/action form rather than the slash-separated paths used by
        // the other presenters in this package.
        apiManager.getDataManager().loadEncipherPostJsonInfo("s=Sms/sendSms", map)
                .subscribe(new HttpSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // The response body is not read; reaching onSuccess alone triggers
                            // onSmsSent.
                            view.onSmsSent();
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
    public void register(String mobile, String pass, String code) {
        if (view != null)
            view.showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        // mobile is sent under contact here, not under the mobile key that sendSms uses.
        map.put("contact", mobile);
        map.put("password", pass);
        apiManager.getDataManager().loadEncipherPostJsonInfo("s=Login/register", map)
                .subscribe(new HttpSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // As with sendSms, success is judged only by reaching onSuccess, and
                            // result is ignored.
                            view.onRegisterSuccess();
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
