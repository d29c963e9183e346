/*
 * Fetches the current user's data from user/cas/selectBalanceDeposit and passes it to the attached
 * view as a BikeUserBean. loadBikeUser shows a progress dialog and posts the user id under the key
 * au. On success it hides the dialog and shows the parsed bean. On error it hides the dialog and
 * hands the error to HttpSubscriber's own onError.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.bean.BikeUserBean;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class BikeUserPresenter extends BikeUserContract.Presenter {

    private Context context;
    private ServiceHub api;

    public BikeUserPresenter(Context context, ServiceHub api) {
        this.context = context;
        this.api = api;
    }

    @Override
    public void loadBikeUser() {
        if (view != null) {
            view.showProgressDialog();
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("au", MyApplication.getUserId2());
        api.getDataManager().loadEncipherPostJsonInfo("user/cas/selectBalanceDeposit", params).subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                // The response object is cast straight to String, so a reply of any other type
                // throws ClassCastException here.
                String result = (String) o;
                handleResult(result);
            }

            public void handleResult(String result) {
                // The dialog is hidden and the bean parsed only while view is non-null; with a
                // null view the reply is dropped.
                if (view != null) {
                    view.hideProgressDialog();
                    BikeUserBean body = JsonUtils.parseObject(result,BikeUserBean.class);
                    view.showBikeUser(body);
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
