/*
 * Loads the signed-in user's profile. A progress dialog is shown, userId and otherUid are both set
 * to the id from getUserId2 and posted to getPersonalAllInfo, and the JSON object reply is parsed
 * into PaiKeOtherData for showPersonalInfo. Errors only hide the dialog and defer to the base
 * subscriber.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.paike.bean.PaiKeOtherData;

public class PersonalInfoPresenter2 extends PersonalInfoContract2.PersonalInfoBasePresenter {

    private ServiceHub apiClient;
    private Context context;

    public PersonalInfoPresenter2(Context context, ServiceHub apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    @Override
    public void loadPersonalInfo() {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getUserId2());
        // otherUid repeats the current user's id, so the profile returned is always the caller's
        // own.
        params.put("otherUid", MyApplication.getUserId2());
        apiClient.getDataManager().loadOneEncipherPostJsonInfo("mine/mine/getPersonalAllInfo", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object response) {
                        handleResult((String) response);
                    }

                    // No refresh layout is involved here, so only the dialog is cleared before the
                    // parsed object reaches the view.
                    public void handleResult(String response) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.showPersonalInfo(JsonUtils.fromJson(response, PaiKeOtherData.class));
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
