/*
 * Implements phone binding by turning screen input into parameter maps and posting them through
 * the service hub's data manager, then reporting back to the attached view. Each request shows the
 * progress dialog first, and every callback hides it again, so the two calls stay paired whether
 * the request succeeds or fails. Callbacks check the view for null before touching it, so a reply
 * that arrives with no view attached leaves the UI alone.
 */
package www.diandianxing.com.diandianxing.home.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.DeviceUtils;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.home.bean.LoginBean;

public class BindPhonePresenter extends BindPhoneContract.Presenter {
    /**
     * Needed only to read the device token when binding.
     */
    private Context context;
    private ServiceHub serviceHub;

    public BindPhonePresenter(Context context, ServiceHub serviceHub) {
        this.context = context;
        this.serviceHub = serviceHub;
    }

    @Override
    public void getCode(String mobile) {
        if (view != null) {
            view.showProgressDialog();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("aum", mobile);

        // The mobile number is sent under the key aum, rather than under userMobile as in
        // bindPhone.
        serviceHub.getDataManager().loadOneEncipherPostJsonInfo("user/login/getCode", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // onNext casts the payload to String and routes it to onSuccess; a payload
                        // of any other type would throw ClassCastException here.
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
                        // Runs after the dialog is hidden, and whether or not a view is attached,
                        // handing the error on to HttpSubscriber's own handling.
                        super.onError(e);
                    }
                });
    }

    @Override
    public void bindPhone(String userMobile, String code, String thirdId, String thirdType, String nikeName) {
        if (view != null) {
            view.showProgressDialog();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("thirdId", thirdId);
        params.put("thirdType", thirdType);
        params.put("userMobile", userMobile);
        params.put("code", code);
        // Device token, info and number go with the binding, so the server receives the same
        // device fields as a plain login in LoginPresenter.
        params.put("deviceToken", DeviceUtils.getDeviceToken(context));
        params.put("eiao", "1");
        params.put("deviceInfo", DeviceUtils.getDeviceInfo());
        params.put("deviceNo", DeviceUtils.getDeviceNo());
        params.put("nikeName", nikeName);

        serviceHub.getDataManager().loadOneEncipherPostJsonInfo("cas/mh/bindingPhNo", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((String) o);
                    }

                    public void onSuccess(String s) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // TextUtils.isEmpty covers both null and "", and either one hides the
                            // dialog without calling any result method, so the screen gets neither
                            // showLogin nor an error.
                            if (!TextUtils.isEmpty(s)) {
                                view.showLogin(JsonUtils.fromJson(s,LoginBean.class));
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
