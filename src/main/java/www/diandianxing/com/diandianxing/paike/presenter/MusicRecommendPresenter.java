/*
 * Recommends a piece of music in two chained requests. submit uploads a file tagged with modelName
 * "music" to the shared image-upload endpoint, then passes the returned picUrl and the given name
 * to cancel. cancel posts the recommendation to paike/home/addRecommendMsc. cancel can also be
 * called on its own, in which case the file URL may be left empty. The view only hears onSubmitted
 * after the second request succeeds.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.http.upload.UploadParam;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class MusicRecommendPresenter extends CommentContract.CommentPresenter {
    private Context context;
    private ServiceHub apiClient;

    public MusicRecommendPresenter(Context context, ServiceHub apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    @Override
    public void submit(final String filePath, final String rcdName) {
        if (view != null) view.showProgressDialog();
        ArrayList<UploadParam> params = new ArrayList<>();
        // The file travels under the form field commonImg, the same field PersonalInfoPresenter
        // uses for head images; only the modelName value differs.
        params.add(new UploadParam("commonImg", filePath));
        ArrayList<UploadParam> modelParams = new ArrayList<>();
        modelParams.add(new UploadParam("modelName", "music"));
        apiClient.getDataManager().uploadFileWithDataBack("http://app.example:8085/api/common/commonUpImgs", params, modelParams, 0)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object s) {
                        handleResult((String) s);
                    }

                    public void handleResult(String result) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // The second request starts only if a view is still attached when the
                            // upload returns. The upload's dialog is hidden here, and cancel
                            // immediately shows a new one. If getString yields an empty value for
                            // picUrl, cancel drops rcdUrl from its post.
                            MusicRecommendPresenter.this.cancel(JsonUtils.getString(result, "picUrl"), rcdName);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.hideProgressDialog();
                        super.onError(e);
                    }
                });
    }

    @Override
    public void cancel(String rcdUrl, String rcdName) {
        if (view != null) view.showProgressDialog();
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", MyApplication.getUserId2());
        param.put("rcdName", rcdName);
        param.put("deviceType", "1");
        if (!TextUtils.isEmpty(rcdUrl))
            param.put("rcdUrl", rcdUrl);
        apiClient.getDataManager().loadOneEncipherPostJsonInfo("paike/home/addRecommendMsc", param)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object s) {
                        handleResult((String) s);
                    }

                    public void handleResult(String result) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.onSubmitted();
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
