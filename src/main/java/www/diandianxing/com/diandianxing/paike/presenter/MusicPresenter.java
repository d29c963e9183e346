/*
 * Serves the music picker with two requests to the paike/home paths. loadMusicList pages through
 * tracks ten at a time, optionally narrowed by name, and passes the parsed MusicBean items to the
 * view. addMusicUseTimes reports one use of a track and only clears the progress dialog afterward.
 * Both methods show the dialog first when a view is attached, and clear it on success or error
 * before the base subscriber handles any failure.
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
import www.diandianxing.com.diandianxing.paike.bean.MusicBean;

public class MusicPresenter extends MusicContract.MusicBasePresenter {

    private ServiceHub apiClient;
    private Context context;

    public MusicPresenter(Context context, ServiceHub apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    @Override
    public void loadMusicList(final SwipeRefreshLayout refreshLayout, int pageNo, String mscName) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getUserId2());
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        if (!TextUtils.isEmpty(mscName)) {
            params.put("mscName", mscName);
        }
        apiClient.getDataManager().loadOneEncipherPostJsonInfo("paike/home/getMscListByName", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object response) {
                        handleResult((String) response);
                    }

                    public void handleResult(String response) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // Stops the caller's refresh indicator before the parsed list reaches
                            // showMusicList, so refreshLayout must be non-null here.
                            refreshLayout.setRefreshing(false);
                            view.showMusicList(JsonUtils.fromJsonArray(response, MusicBean[].class));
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

    @Override
    public void addMusicUseTimes(int musicId) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getUserId2());
        params.put("musicId", musicId + "");
        apiClient.getDataManager().loadOneEncipherPostJsonInfo("paike/home/addMscUseTimes", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object response) {
                        handleResult((String) response);
                    }

                    // Success only hides the dialog, and no view callback follows.
                    public void handleResult(String response) {
                        if (view != null) {
                            view.hideProgressDialog();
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
