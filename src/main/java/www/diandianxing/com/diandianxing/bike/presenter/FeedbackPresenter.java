/*
 * Drives the feedback screen over the network through the ServiceHub data manager: it fetches
 * feedback categories, uploads compressed images and posts a feedback record. Each method shows
 * the view's progress dialog and subscribes an HttpSubscriber to the request. In the callbacks it
 * hides the dialog and hands parsed data to the view, and it skips this UI work when no view is
 * attached. submitFeedback takes image URL strings rather than files, so it does not send anything
 * that uploadImages produced unless the caller passes those URLs in.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.http.upload.UploadParam;
import com.demo.hjj.library.utils.JsonUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.bean.FanKuiTabBean;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.bike.presenter.FeedbackContract2.Presenter;
import www.diandianxing.com.diandianxing.bike.presenter.FeedbackContract2.View2;

public class FeedbackPresenter extends Presenter {

    private Context context;
    private ServiceHub httpHelper;
    /**
     * Holds the comma-joined ids of the chosen feedback types. It is rebuilt on each
     * submitFeedback call and read only within that call, as is typeNames below.
     */
    private String typeIds = "";
    private String typeNames = "";

    /**
     * Both dependencies are stored as given. httpHelper must be non-null before any load, upload
     * or submit runs, because each of those methods dereferences it.
     */
    public FeedbackPresenter(Context context, ServiceHub httpHelper) {
        this.context = context;
        this.httpHelper = httpHelper;
    }

    /**
     * Requests the category list with feedbacktype fixed to "3" and passes the parsed
     * FanKuiTabBean list to the view.
     */
    @Override
    public void loadFeedbackTypes() {
        if (view != null) {
            view.showProgressDialog();
        }
        Map<String, String> params = new HashMap<>();
        params.put("feedbacktype", "3");
        httpHelper.getDataManager().loadEncipherPostJsonInfo("user/cas/selectFeedbackList", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((String) o);
                    }

                    public void handleResult(String json) {
                        if (view != null) {
                            view.hideProgressDialog();
                            ((View2) view).showFeedbackTypes(JsonUtils.parseList(json,FanKuiTabBean[].class));
                        }
                    }

                    // The dialog is hidden before delegating to the base subscriber, so a failed
                    // request does not leave the progress dialog on screen.
                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgressDialog();
                        }
                        super.onError(e);
                    }
                });
    }

    /**
     * Builds one file part named commonImg for each selected media item, plus a modelName form
     * field set to faultType, and reports the server's picUrl to the view. An empty list still
     * sends the request, carrying only the form field.
     */
    @Override
    public void uploadImages(List<LocalMedia> imageUrls) {
        if (view != null) {
            view.showProgressDialog();
        }
        ArrayList<UploadParam> loadFiles = new ArrayList<>();
        for (LocalMedia media : imageUrls) {
            // The compressed path is sent, not the original file path.
            loadFiles.add(new UploadParam("commonImg", media.getCompressPath()));
        }
        ArrayList<UploadParam> params = new ArrayList<>();
        params.add(new UploadParam("modelName", "faultType"));
        httpHelper.getDataManager().uploadFileWithDataBack(
                "http://app.bikeshare.example:8080/api/common/commonUpImgs", loadFiles, params, 0).subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((String) o);
            }

            // Only the picUrl field of the JSON reply is extracted and the rest is ignored.
            public void handleResult(String s) {
                if (view != null) {
                    view.hideProgressDialog();
                    ((View2) view).showUploadedPicUrl(JsonUtils.getString(s,"picUrl"));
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

    /**
     * Flattens the chosen types into comma-joined strings, assembles the record fields, adds up to
     * five image URLs and posts the record. On success the view's onFeedbackSubmitted is called
     * with no data from the reply.
     */
    @Override
    public void submitFeedback(String phoneNumber, List<FanKuiTabBean> tabBeans, String content, String[] imageUrls, LatLng chooseLng) {
        if (view != null) {
            view.showProgressDialog();
        }
        // The strings are reset here, then appended to, so each submit sends only its own ids and
        // names.
        typeIds = "";
        typeNames = "";
        // Each entry appends a trailing comma: ids 4 and 7 give typeIds "4,7,". An empty list
        // leaves both strings empty.
        for (int i = 0; i < tabBeans.size(); i++) {
            typeIds += tabBeans.get(i).getId() + ",";
            typeNames += tabBeans.get(i).getChildTypeName() + ",";
        }
        Map<String, String> params = new HashMap<>();
        params.put("yhid", MyApplication.getUserId2());
        // clbh is always sent empty, and the phone number goes under cldz.
        params.put("clbh", "");
        params.put("cldz", phoneNumber);
        // wtdl is fixed to "3", the same value loadFeedbackTypes sends as feedbacktype.
        params.put("wtdl", "3");
        params.put("wtdlms", "问题反馈");
        params.put("wtxl", typeIds);
        params.put("wtxlms", typeNames);
        params.put("wtxxms", content);
        // chooseLng must be non-null. Each coordinate is turned into text by string concatenation,
        // so the full double value is sent.
        params.put("longitude", chooseLng.longitude + "");
        params.put("latitude", chooseLng.latitude + "");
        // Only lengths 1 to 5 add image keys, filling img1 upward in array order; for example,
        // three URLs set img1 to img3. Any other length, including 0, adds no image fields.
        switch (imageUrls.length) {
            case 5:
                params.put("img1", imageUrls[0]);
                params.put("img2", imageUrls[1]);
                params.put("img3", imageUrls[2]);
                params.put("img4", imageUrls[3]);
                params.put("img5", imageUrls[4]);
                break;
            case 4:
                params.put("img1", imageUrls[0]);
                params.put("img2", imageUrls[1]);
                params.put("img3", imageUrls[2]);
                params.put("img4", imageUrls[3]);
                break;
            case 3:
                params.put("img1", imageUrls[0]);
                params.put("img2", imageUrls[1]);
                params.put("img3", imageUrls[2]);
                break;
            case 2:
                params.put("img1", imageUrls[0]);
                params.put("img2", imageUrls[1]);
                break;
            case 1:
                params.put("img1", imageUrls[0]);
                break;
        }
        httpHelper.getDataManager().loadEncipherPostJsonInfo("user/cas/insertFeedbackRecode", params).subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((String) o);
            }

            // The reply body is not parsed, so any successful response counts as submitted.
            public void handleResult(String result) {
                if (view != null) {
                    view.hideProgressDialog();
                    ((View2) view).onFeedbackSubmitted();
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
