/*
 * Runs three requests: a LunBo entry by id, a ZiXun item by id for the current user, and a like on
 * a ZiXun item. Each shows the progress dialog and posts a small parameter map through the service
 * hub's data manager; in both callbacks it hides the dialog when a view is attached. Successful
 * replies are parsed with JsonUtils.fromJson into the matching bean, or, for a like, signalled
 * with showLikeSuccess. Failures go to HttpSubscriber's error handling with no extra view
 * callback.
 */
package www.diandianxing.com.diandianxing.home.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.home.bean.LunBoDetail;
import www.diandianxing.com.diandianxing.home.bean.ZiXunDetailBean;

public class ZiXunDetailPresenter extends ZiXunDetailContract.Presenter {

    private Context context;
    private ServiceHub serviceHub;

    public ZiXunDetailPresenter(Context context, ServiceHub serviceHub) {
        this.context = context;
        this.serviceHub = serviceHub;
    }

    @Override
    public void loadLunBoDetail(String lunBoId) {
        if (view != null) {
            view.showProgressDialog();
        }

        HashMap<String, String> params = new HashMap<>();
        // The LunBo id is sent as lunId; no user id is included with this request.
        params.put("lunId",lunBoId);

        serviceHub.getDataManager().loadOneEncipherPostJsonInfo("gateway/information/lunBoInfo", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((String) o);
                    }

                    public void onSuccess(String s) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.showLunBoDetail(JsonUtils.fromJson(s,LunBoDetail.class));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgressDialog();
                        }
                        // The error is handed on after the dialog is hidden, whether or not a view
                        // is attached.
                        super.onError(e);
                    }
                });
    }

    @Override
    public void loadZiXunDetail(String ziXunId) {
        if (view != null) {
            view.showProgressDialog();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("zxId",ziXunId);
        // The user id from MyApplication is sent with the item id; loadLunBoDetail sends no such
        // field.
        params.put("userId",MyApplication.getUserId2());

        serviceHub.getDataManager().loadOneEncipherPostJsonInfo("gateway/information/selectInformation", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((String) o);
                    }

                    public void onSuccess(String s) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // The whole response is parsed as one ZiXunDetailBean object, not as
                            // an array.
                            view.showZiXunDetail(JsonUtils.fromJson(s,ZiXunDetailBean.class));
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
    public void likeZiXun(String ziXunId) {
        if (view != null) {
            view.showProgressDialog();
        }

        HashMap<String, String> params = new HashMap<>();
        // Same two fields as loadZiXunDetail, zxId and userId, but posted to addDianZan.
        params.put("zxId",ziXunId);
        params.put("userId",MyApplication.getUserId2());

        serviceHub.getDataManager().loadOneEncipherPostJsonInfo("gateway/information/addDianZan", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((String) o);
                    }

                    public void onSuccess(String s) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // showLikeSuccess carries no data, and the response string is not
                            // parsed.
                            view.showLikeSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgressDialog();
                        }
                        // A failed like only hides the dialog, so the view is not told that the
                        // like did not go through.
                        super.onError(e);
                    }
                });
    }
}
