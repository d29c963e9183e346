/*
 * Carries out three requests: login by phone number and verification code, a request for a code,
 * and login by third-party id. Each builds a parameter map and posts it to its own endpoint
 * through the service hub's data manager. On reply, each hides the progress dialog it showed at
 * the start before passing a parsed bean to the view. Both login requests attach the device token,
 * info and number, with eiao set to "1", so the server gets the same device fields on either path.
 */
package www.diandianxing.com.diandianxing.home.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.DeviceUtils;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.home.bean.LoginBean;
import www.diandianxing.com.diandianxing.home.bean.ThirdBean;

public class LoginPresenter extends LoginContract.Presenter {
    /**
     * Used to read the device token in login and thirdLogin.
     */
    private Context context;
    private ServiceHub serviceHub;

    public LoginPresenter(Context context, ServiceHub serviceHub) {
        this.context = context;
        this.serviceHub = serviceHub;
    }

    @Override
    public void login(String mobile, String code) {
        if (view != null) {
            view.showProgressDialog();
        }

        HashMap<String, String> params = new HashMap<>();
        // The contract names this argument phone; here it is sent as userMobile.
        params.put("userMobile", mobile);
        params.put("code", code);
        // The device token needs the Context; device info and number are read without it.
        params.put("deviceToken", DeviceUtils.getDeviceToken(context));
        params.put("eiao", "1");
        params.put("deviceInfo", DeviceUtils.getDeviceInfo());
        params.put("deviceNo", DeviceUtils.getDeviceNo());

        serviceHub.getDataManager().loadOneEncipherPostJsonInfo("cas/mh/login", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((String) o);
                    }

                    public void onSuccess(String s) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // The response string goes straight to JsonUtils.fromJson, so what
                            // reaches showLogin for an empty reply depends on that helper.
                            view.showLogin(JsonUtils.fromJson(s,LoginBean.class));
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
    public void getCode(String mobile) {
        if (view != null) {
            view.showProgressDialog();
        }

        HashMap<String, String> params = new HashMap<>();
        // The code request sends only the number, under the key aum.
        params.put("aum", mobile);

        serviceHub.getDataManager().loadOneEncipherPostJsonInfo("user/login/getCode", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((String) o);
                    }

                    public void onSuccess(String s) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.showError();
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
    public void thirdLogin(String unionId, String type, String extra) {
        if (view != null) {
            view.showProgressDialog();
        }

        HashMap<String, String> params = new HashMap<>();
        // unionId and type become thirdId and thirdType, the same keys
        // BindPhonePresenter.bindPhone sends when a phone is bound to a third-party account.
        params.put("thirdId", unionId);
        params.put("thirdType", type);
        params.put("deviceToken", DeviceUtils.getDeviceToken(context));
        params.put("eiao", "1");
        params.put("deviceInfo", DeviceUtils.getDeviceInfo());
        params.put("deviceNo", DeviceUtils.getDeviceNo());


        serviceHub.getDataManager().loadOneEncipherPostJsonInfo("cas/mh/thirdLogin", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((String) o);
                    }

                    public void onSuccess(String s) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // A successful third-party login is reported as a ThirdBean through
                            // showThirdLogin, not as a LoginBean.
                            view.showThirdLogin(JsonUtils.fromJson(s,ThirdBean.class));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgressDialog();
                        }
                        // As in the other callbacks, the dialog is hidden first, and then the
                        // error is passed on to HttpSubscriber.
                        super.onError(e);
                    }
                });
    }
}
