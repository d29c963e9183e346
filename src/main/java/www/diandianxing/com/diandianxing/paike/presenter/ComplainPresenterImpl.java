/*
 * Runs the complaint screen's network work through the ServiceHub data manager. uploadImages sends
 * the picked images as a multipart upload and hands the returned picture url string to the view.
 * submitComplain posts the complaint fields to the addComplain endpoint. Each call shows the
 * view's progress dialog first and hides it on both success and error, skipping view calls
 * whenever view is null. The presenter keeps no state between the two calls, so a picUrl reaches
 * submitComplain only as an argument.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.http.upload.UploadParam;
import com.demo.hjj.library.utils.JsonUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.paike.presenter.ComplainContract.ComplainPresenter;

public class ComplainPresenterImpl extends ComplainPresenter {

    private Context context;
    private ServiceHub apiClient;

    public ComplainPresenterImpl(Context context, ServiceHub apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    /**
     * Sends each image's compressed path, not the original, so images are expected to have been
     * compressed before this is called.
     */
    @Override
    public void uploadImages(List<LocalMedia> images) {
        if (view != null) {
            view.showProgressDialog();
        }

        ArrayList<UploadParam> uploadList = new ArrayList<>();
        // Every file part uses the same key commonImg: two images give two commonImg parts, and an
        // empty list gives no file parts at all.
        for (LocalMedia image : images) {
            UploadParam param = new UploadParam("commonImg", image.getCompressPath());
            uploadList.add(param);
        }

        // A separate list carries plain form fields, here a single modelName field with the value
        // reportImg.
        ArrayList<UploadParam> params = new ArrayList<>();
        UploadParam param = new UploadParam("modelName", "reportImg");
        params.add(param);

        apiClient.getDataManager().uploadFileWithDataBack(
                "http://app.upload.example:8085/api/common/commonUpImgs", uploadList, params, 0)
                .subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object obj) {
                String s = (String) obj;
                handleResponse(s);
            }

            public void handleResponse(String s) {
                if (view != null) {
                    view.hideProgressDialog();

                    // Only the picUrl field of the JSON response is passed on, as one string.
                    view.onImageUploaded(JsonUtils.getString(s, "picUrl"));
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.hideProgressDialog();
                }

                // The base subscriber's error handling still runs after the dialog is dismissed;
                // onImageUploaded is not called on failure.
                super.onError(e);
            }
        });
    }

    @Override
    public void submitComplain(String detail, String contentId, String complainUId,
                               String commentId, String complainChildId, String picUrl) {
        if (this.view != null) {
            this.view.showProgressDialog();
        }

        // userId is always sent. Every other field is added only when TextUtils.isEmpty is false,
        // so null and empty strings are both left out. For example, detail "spam" with all the
        // others null gives a map holding just userId and detail.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", MyApplication.getUserId2());
        if (!TextUtils.isEmpty(detail))
            params.put("detail", detail);
        if (!TextUtils.isEmpty(contentId))
            params.put("contentId", contentId);
        if (!TextUtils.isEmpty(complainUId))
            params.put("complainUId", complainUId);
        if (!TextUtils.isEmpty(commentId))
            params.put("commentId", commentId);
        if (!TextUtils.isEmpty(complainChildId))
            params.put("complainChildId", complainChildId);
        if (!TextUtils.isEmpty(picUrl))
            params.put("picUrl", picUrl);

        this.apiClient.getDataManager().loadOneEncipherPostJsonInfo("mine/mine/addComplain", params)
                .subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object obj) {
                handleResponse((String) obj);
            }

            public void handleResponse(String s) {
                if (ComplainPresenterImpl.this.view != null) {
                    ComplainPresenterImpl.this.view.hideProgressDialog();
                    // The response body is not read; any successful reply counts as the complaint
                    // being submitted.
                    ComplainPresenterImpl.this.view.onComplainSubmitted();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (ComplainPresenterImpl.this.view != null) {
                    ComplainPresenterImpl.this.view.hideProgressDialog();
                }

                super.onError(e);
            }
        });
    }
}
