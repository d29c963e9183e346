/*
 * Loads the user info screen with two independent requests through the service hub's encrypted
 * JSON post, each carrying the current user id. loadUserInfo parses its reply into a PersonBean
 * and loadGradeList into a list of UserGradeBean. Neither call uses the other's result, so they
 * can be made in either order. Each shows the progress dialog before its request and hides it when
 * that request ends.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.bean.PersonBean;
import www.diandianxing.com.diandianxing.bike.bean.UserGradeBean;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class UserInfoPresenterImpl extends UserInfoContract.UserInfoPresenter {
    private Context context;
    private ServiceHub requestManager;

    public UserInfoPresenterImpl(Context context, ServiceHub requestManager) {
        this.context = context;
        this.requestManager = requestManager;
    }

    @Override
    public void loadUserInfo() {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("yhid", MyApplication.getUserId2());
        // The wallet presenter calls this same endpoint and parses it into the same PersonBean, so
        // both screens get the same profile shape.
        requestManager.getDataManager().loadEncipherPostJsonInfo("user/cas/selectUserInformation", params).subscribe(new HttpSubscriber() {
            public void onNext(Object data) {
                handleUserInfo((String) data);
            }

            public void handleUserInfo(String data) {
                if (view != null) {
                    view.hideProgressDialog();
                    view.showUserInfo(JsonUtils.parseObject(data, PersonBean.class));
                }
            }

            public void onError(Throwable e) {
                if (view != null) {
                    // On failure only the dialog is hidden; the view gets no data, and the base
                    // subscriber handles the error.
                    view.hideProgressDialog();
                }
                super.onError(e);
            }
        });
    }

    @Override
    public void loadGradeList() {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("yhid", MyApplication.getUserId2());
        requestManager.getDataManager().loadEncipherPostJsonInfo("user/cas/selectLevelSetList", params).subscribe(new HttpSubscriber() {
            public void onNext(Object data) {
                handleGradeList((String) data);
            }

            public void handleGradeList(String data) {
                if (view != null) {
                    view.hideProgressDialog();
                    ((UserInfoContract.UserInfoView) view).showGradeList(JsonUtils.parseList(data, UserGradeBean[].class));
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
