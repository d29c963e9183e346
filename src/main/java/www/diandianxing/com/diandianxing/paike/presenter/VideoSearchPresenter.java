/*
 * Searches videos by keyword through paike/home/getListByKeyWord, twelve per page, and passes each
 * parsed page to the view. It follows the same pattern as the user search: the progress dialog and
 * refresh indicator are both cleared on success and on error. Every view call is skipped when no
 * view is attached.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.paike.bean.VideoListBean;

public class VideoSearchPresenter extends VideoSearchContract.VideoSearchPresenterBase {

    private Context context;
    private ServiceHub apiClient;

    public VideoSearchPresenter(Context context, ServiceHub apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    @Override
    public void searchVideos(final SwipeRefreshLayout refreshLayout, int pageNo, String keyWord) {
        if (view != null) view.showProgressDialog();
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", MyApplication.getUserId2());
        param.put("pageNo", pageNo+"");
        // The page size is 12 here, unlike the 10 used by the user and system-message lists.
        param.put("pageSize", "12");
        param.put("keyWord", keyWord);
        apiClient.getDataManager().loadOneEncipherPostJsonInfo("paike/home/getListByKeyWord", param)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object s) {
                        handleResult((String) s);
                    }

                    // The reply body is parsed as a JSON array of VideoListBean before it reaches
                    // showVideos.
                    public void handleResult(String result) {
                        if (view != null) {
                            view.hideProgressDialog();
                            refreshLayout.setRefreshing(false);
                            ((VideoSearchContract.VideoSearchView) view).showVideos(JsonUtils.fromJsonArray(result, VideoListBean[].class));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgressDialog();
                            refreshLayout.setRefreshing(false);
                        }
                        super.onError(e);
                    }
                });
    }
}
