/*
 * Loads the post list for the current user and sends likes, using the show-dialog, post,
 * hide-dialog pattern with the ServiceHub data manager. The list load also ends both refresh
 * states of the passed SmartRefreshLayout, on success and on error, so the pull-to-refresh and
 * load-more spinners stop either way. Those calls happen only while view is non-null.
 */
package www.diandianxing.com.diandianxing.home.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.home.bean.ShengHuoFuWuItemBean;

public class PostListPresenter extends PostListContract.Presenter {

    private Context context;
    private ServiceHub client;

    public PostListPresenter(Context context, ServiceHub client) {
        this.context = context;
        this.client = client;
    }

    @Override
    public void loadPosts(SmartRefreshLayout refreshLayout, int tzType) {
        if (view != null) {
            view.showProgressDialog();
        }

        Map<String, String> params = new HashMap<>();
        // The user id comes from MyApplication rather than from an argument.
        params.put("userId", MyApplication.getUserId2());
        params.put("page", tzType + "");
        params.put("tzType", 1+"");

        client.getDataManager().loadOneEncipherPostJsonInfo("gateway/information/byInformationLtList", params)
                .subscribe(new HttpSubscriber() {

                    @Override
                    public void onNext(Object o1) {
                        handleResponse((String) o1);
                    }

                    public void handleResponse(String resultStr) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // Finishing both states covers whichever gesture started this load.
                            refreshLayout.finishLoadmore();
                            refreshLayout.finishRefresh();
                            ((PostListContract.View2) view).showPosts(JsonUtils.fromJsonList(resultStr, ShengHuoFuWuItemBean[].class));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The spinners are stopped on error too, but only while a view is present.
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
                            ((PostListContract.View2) view).onLikeSuccess();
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
