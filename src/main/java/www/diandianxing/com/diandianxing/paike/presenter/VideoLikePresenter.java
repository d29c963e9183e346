/*
 * Loads one page of twelve VideoListBean items from getLikeListByUserId for a given user, falling
 * back to the current user's id when none is given. No progress dialog is used. The caller's
 * refresh indicator is the only loading UI, and it is stopped on both success and failure while a
 * view is attached.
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

public class VideoLikePresenter extends VideoLikeContract.VideoLikeBasePresenter {

    private ServiceHub apiClient;
    private Context context;

    public VideoLikePresenter(Context context, ServiceHub apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    @Override
    public void loadVideoList(String otherUid, final SwipeRefreshLayout refreshLayout, int pageNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getUserId2());
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "12");
        // Null and "" both fall back to getUserId2, so the request always carries an otherUid.
        if (!TextUtils.isEmpty(otherUid)) {
            params.put("otherUid", otherUid);
        } else {
            params.put("otherUid", MyApplication.getUserId2());
        }
        apiClient.getDataManager().loadOneEncipherPostJsonInfo("mine/mine/getLikeListByUserId", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object response) {
                        handleResult((String) response);
                    }

                    public void handleResult(String response) {
                        if (view != null) {
                            refreshLayout.setRefreshing(false);
                            // The JSON array reply becomes VideoListBean objects, which are handed
                            // to showVideos as a List.
                            view.showVideos(JsonUtils.fromJsonArray(response, VideoListBean[].class));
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
}
