/*
 * Sends a new video entry, an id plus an optional caption, as one encrypted POST to
 * paike/home/addVideo. A progress dialog is shown for the duration of the request and the attached
 * view is told when the server answers. Every view call goes through the inherited view field and
 * is skipped when that field is null.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.demo.hjj.library.http.net.HttpSubscriber;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class AddVideoPresenter extends AddVideoContract.AddVideoPresenterBase {

    private Context context;
    private ServiceHub apiClient;

    public AddVideoPresenter(Context context, ServiceHub apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    @Override
    public void submitVideo(String videoId, String videoText) {
        if (view != null) view.showProgressDialog();
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", MyApplication.getUserId2());
        // An empty or null caption is left out of the map entirely rather than sent as an empty
        // value.
        if (!TextUtils.isEmpty(videoText))
            param.put("videoText", videoText);
        param.put("videoId", videoId);
        apiClient.getDataManager().loadOneEncipherPostJsonInfo("paike/home/addVideo", param)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object s) {
                        // Assumes the subscriber emits the response body as a String. The body
                        // itself is never inspected: reaching onNext is treated as success.
                        handleResult((String) s);
                    }

                    public void handleResult(String result) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.onVideoAdded();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.hideProgressDialog();
                        super.onError(e);
                    }
                });
    }
}
