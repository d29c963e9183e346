/*
 * Backs a content grid with two requests. loadContentList fetches pages of twelve VideoListBean
 * items from getContentListByUserId and uses only the refresh indicator as loading UI.
 * deleteContent posts a contentId to delContentById under a progress dialog and reports completion
 * through onContentDeleted. Each subscriber reads the view field only after a null check, since
 * the view may be gone when the reply lands.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.paike.bean.VideoListBean;

public class VideoPresenter extends VideoContract.VideoBasePresenter {

    private ServiceHub apiClient;
    private Context context;

    public VideoPresenter(Context context, ServiceHub apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    @Override
    public void loadContentList(String otherUid, final SwipeRefreshLayout refreshLayout, int pageNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getUserId2());
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "12");
        // Unlike the like and fan loaders, a null or empty otherUid is left out of the map instead
        // of being replaced by the current user's id. In that case the map holds just userId,
        // pageNo and pageSize.
        if (!TextUtils.isEmpty(otherUid)) {
            params.put("otherUid", otherUid);
        }
        apiClient.getDataManager().loadOneEncipherPostJsonInfo("mine/mine/getContentListByUserId", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object response) {
                        handleResult((String) response);
                    }

                    public void handleResult(String response) {
                        if (view != null) {
                            // refreshLayout must be non-null here; no progress dialog was shown,
                            // so none is hidden.
                            refreshLayout.setRefreshing(false);
                            view.showContentList(JsonUtils.fromJsonArray(response, VideoListBean[].class));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        super.onError(e);
                    }
                });
    }

    @Override
    public void deleteContent(int contentId) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getUserId2());
        params.put("contentId", contentId + "");
        apiClient.getDataManager().loadOneEncipherPostJsonInfo("paike/home/delContentById", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object response) {
                        handleResult((String) response);
                    }

                    public void handleResult(String response) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.onContentDeleted();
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
