/*
 * Feeds the grade screen from two independent requests, each posting only the current user id as
 * yhid through ServiceHub's data manager. loadUserInfo reads user/cas/selectUserInformation into a
 * PersonBean. loadProGrades reads user/cas/selectProGradeList into a PointForBean list. Each shows
 * the progress dialog before its request and hides it on its own reply or error. The two share no
 * state beyond the view, so they can be called in either order.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.bean.PersonBean;
import www.diandianxing.com.diandianxing.bike.bean.PointForBean;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class ProGradePresenter extends ProGradeContract.Presenter {

    private Context context;
    private ServiceHub api;

    public ProGradePresenter(Context context, ServiceHub api) {
        this.context = context;
        this.api = api;
    }

    @Override
    public void loadUserInfo() {
        if (view != null) {
            view.showProgressDialog();
        }

        HashMap<String,String> params = new HashMap<String, String>();
        params.put("yhid", MyApplication.getUserId2());
        // Uses the same endpoint and parameter as the user-info loads in the profile and coupon
        // presenters.
        api.getDataManager().loadEncipherPostJsonInfo("user/cas/selectUserInformation",params).subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                String result = (String) o;
                handleResult(result);
            }

            public void handleResult(String result) {
                // The dialog is hidden and the bean parsed only while view is non-null; otherwise
                // the reply is dropped.
                if (view != null) {
                    view.hideProgressDialog();
                    PersonBean data = JsonUtils.parseObject(result,PersonBean.class);
                    view.showPersonInfo(data);
                }

            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.hideProgressDialog();
                }
                // Errors go on to HttpSubscriber's own onError once the dialog is hidden.
                super.onError(e);
            }
        });
    }

    @Override
    public void loadProGrades() {
        if (view != null) {
            view.showProgressDialog();
        }

        HashMap<String,String> params = new HashMap<String, String>();
        params.put("yhid",MyApplication.getUserId2());
        api.getDataManager().loadEncipherPostJsonInfo("user/cas/selectProGradeList",params).subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                String result = (String) o;
                handleResult(result);
            }

            public void handleResult(String result) {
                if (view != null) {
                    view.hideProgressDialog();
                    // The grade list is parsed into a List using the array type PointForBean[] as
                    // the element type.
                    List<PointForBean> body = JsonUtils.parseList(result,PointForBean[].class);
                    ((ProGradeContract.View2)view).showProGrades(body);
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
