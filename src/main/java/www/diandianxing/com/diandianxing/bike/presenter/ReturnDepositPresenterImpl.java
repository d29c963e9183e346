/*
 * Submits a manual deposit-return request for the current user, sending yhzh and yhxm with the
 * user id through the service hub's encrypted JSON post. The progress dialog brackets the call. On
 * success the view is only told that it worked, and the reply body goes unused. On error the
 * dialog is hidden before the base subscriber handles the failure.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class ReturnDepositPresenterImpl extends ReturnDepositContract.ReturnDepositPresenter {
    private Context context;
    private ServiceHub requestManager;

    public ReturnDepositPresenterImpl(Context context, ServiceHub requestManager) {
        this.context = context;
        this.requestManager = requestManager;
    }

    @Override
    public void handReturnDeposit(String yhzh, String yhxm) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("yhid", MyApplication.getUserId2());
        params.put("yhzh", yhzh);
        // Both values go into the map as given, with no empty or null check in this method.
        params.put("yhxm", yhxm);
        requestManager.getDataManager().loadEncipherPostJsonInfo("order/bike/handReturnDeposit", params).subscribe(new HttpSubscriber() {
            public void onNext(Object data) {
                handleHandReturnResult((String) data);
            }

            public void handleHandReturnResult(String data) {
                if (view != null) {
                    view.hideProgressDialog();
                    view.showHandReturnSuccess();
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
