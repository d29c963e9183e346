/*
 * Serves a post list through the PostListContract2 presenter contract with two requests: loading a
 * page of ShengHuoFuWu posts of a given type, and liking a post. Both post the current user id
 * from MyApplication through the service hub's data manager. List loading stops the caller's
 * refresh layout and passes a parsed ShengHuoFuWuItemBean list to the view. Liking ends with the
 * view's onRefreshFinished callback.
 */
package www.diandianxing.com.diandianxing.home.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.home.bean.ShengHuoFuWuItemBean;

public class LifeInfoListPresenter extends PostListContract2.PostListPresenter {
    private Context context;
    private ServiceHub serviceHub;

    public LifeInfoListPresenter(Context context, ServiceHub serviceHub) {
        this.context = context;
        this.serviceHub = serviceHub;
    }


    @Override
    public void loadPosts(final SmartRefreshLayout refreshLayout, String type, int page) {
        if (view != null) {
            view.showProgressDialog();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getUserId2());
        params.put("page", page + "");
        // tzType is fixed at "2" for every list request this presenter makes.
        params.put("tzType", "2");
        params.put("tzShenghuotype", type);

        serviceHub.getDataManager().loadOneEncipherPostJsonInfo("gateway/information/byInformationLtList", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((String) o);
                    }

                    public void onSuccess(String s) {
                        if (view != null) {
                            view.hideProgressDialog();
                            refreshLayout.finishLoadmore();
                            refreshLayout.finishRefresh();
                            ((PostListContract2.PostListView)view).showPosts(JsonUtils.fromJsonArray(s, ShengHuoFuWuItemBean[].class));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgressDialog();
                            refreshLayout.finishLoadmore();
                            refreshLayout.finishRefresh();
                        }
                        super.onError(e);
                    }
                });
    }


    @Override
    public void likePost(String Id) {
        if (view != null) {
            view.showProgressDialog();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getUserId2());
        params.put("tzId", Id);
        serviceHub.getDataManager().loadOneEncipherPostJsonInfo("gateway/information/addTieZiDianZan", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((String) o);
                    }

                    public void onSuccess(String s) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // After a successful like, the view gets onRefreshFinished rather than
                            // a dedicated like callback; the list itself is not reloaded here.
                            view.onRefreshFinished();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // A failed like hides the dialog but does not call onRefreshFinished.
                            view.hideProgressDialog();
                        }
                        super.onError(e);
                    }
                });
    }
}
