/*
 * Loads one PaiKeOtherData record from mine/mine/getPersonalAllInfo and passes it to the attached
 * view. loadUserInfo opens the progress dialog, posts the request through ServiceHub's data
 * manager, and closes the dialog in whichever callback fires. This presenter does no paging and
 * takes no refresh layout.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.paike.bean.PaiKeOtherData;

public class UserInfoPresenterImpl extends UserInfoContract.UserInfoPresenterBase {
    private ServiceHub httpManager;
    private Context context;

    public UserInfoPresenterImpl(Context context, ServiceHub httpManager) {
        this.context = context;
        this.httpManager = httpManager;
    }


    @Override
    public void loadUserInfo() {
        if (null != view) {
            view.showProgressDialog();
        }
        Map<String, String> params = new HashMap<String, String>();
        // Both userId and otherUid come from MyApplication.getUserId2(), so the request always
        // names the current user's own record.
        params.put("userId", MyApplication.getUserId2());
        params.put("otherUid", MyApplication.getUserId2());
        httpManager.getDataManager().loadOneEncipherPostJsonInfo("mine/mine/getPersonalAllInfo", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        String jsonStr = (String) o;
                        onResponse(jsonStr);
                    }

                    public void onResponse(String jsonStr) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // Parsed as a single JSON object, not as an array like the list
                            // presenters.
                            PaiKeOtherData bean = JsonUtils.fromJson(jsonStr, PaiKeOtherData.class);
                            view.showUserInfo(bean);
                        }
                    }

                    // On failure showUserInfo is not called; only the dialog is closed before base
                    // error handling.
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
