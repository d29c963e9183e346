/*
 * Handles a user's post list and the like and delete actions on it. Each method shows the progress
 * dialog, posts a string map through the ServiceHub data manager, and on reply hides the dialog
 * and notifies MyPostContract.View2. Errors hide the dialog and go to the base subscriber. The
 * like and delete replies are not parsed, so any response that reaches onNext counts as success.
 */
package www.diandianxing.com.diandianxing.home.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.home.bean.ShengHuoFuWuItemBean;

public class MyPostPresenter extends MyPostContract.Presenter {

    private Context context;
    private ServiceHub client;

    public MyPostPresenter(Context context, ServiceHub client) {
        this.context = context;
        this.client = client;
    }

    @Override
    public void loadMyPosts(int tzType, String userId, int page) {
        if (view != null) {
            view.showProgressDialog();
        }

        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // Type and page are sent as decimal strings; for example, tzType 2 and page 1 become "2"
        // and "1".
        params.put("tzType", tzType + "");
        params.put("page", page + "");
        params.put("userId1", MyApplication.getUserId2());

        client.getDataManager().loadOneEncipherPostJsonInfo("gateway/information/myTieZiList", params)
                .subscribe(new HttpSubscriber() {

                    @Override
                    public void onNext(Object o1) {
                        handleResponse((String) o1);
                    }

                    public void handleResponse(String resultStr) {
                        if (view != null) {
                            view.hideProgressDialog();
                            ((MyPostContract.View2) view).showMyPosts(JsonUtils.fromJsonList(resultStr, ShengHuoFuWuItemBean[].class));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgressDialog();

                        }
                        // The dialog is already hidden before the base subscriber handles the
                        // error.
                        super.onError(e);
                    }
                });
    }

    @Override
    public void likePost(String id) {
        if (view != null) {
            view.showProgressDialog();
        }

        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getUserId2());
        params.put("tzId", id);

        client.getDataManager().loadOneEncipherPostJsonInfo("gateway/information/addTieZiDianZan", params)
                .subscribe(new HttpSubscriber() {

                    @Override
                    public void onNext(Object o1) {
                        handleResponse((String) o1);
                    }

                    public void handleResponse(String resultStr) {
                        if (view != null) {
                            view.hideProgressDialog();
                            ((MyPostContract.View2) view).onLikeSuccess();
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
    public void deletePost(String id) {
        if (view != null) {
            view.showProgressDialog();
        }

        Map<String, String> params = new HashMap<>();
        params.put("tzUserid", MyApplication.getUserId2());
        params.put("tzId", id);

        client.getDataManager().loadOneEncipherPostJsonInfo("gateway/information/delTieZi", params)
                .subscribe(new HttpSubscriber() {

                    @Override
                    public void onNext(Object o1) {
                        handleResponse((String) o1);
                    }

                    public void handleResponse(String resultStr) {
                        if (view != null) {
                            view.hideProgressDialog();
                            ((MyPostContract.View2) view).onDeleteSuccess();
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
