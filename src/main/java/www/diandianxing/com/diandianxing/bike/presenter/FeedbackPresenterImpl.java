/*
 * Runs the fault-report screen. uploadImages sends the picked images as one multipart upload and
 * passes the reply's picUrl string to the view. submitFeedback posts the report form with the
 * picture URLs its caller supplies. questionTypeIds and questionTypeNames are shared fields that
 * each submit clears and rebuilds from the checked boxes. Every call shows the progress dialog
 * first and hides it on success or error, skipping all view calls when no view is attached.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;
import android.widget.CheckBox;

import com.amap.api.maps.model.LatLng;
import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.http.upload.UploadParam;
import com.demo.hjj.library.utils.JsonUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class FeedbackPresenterImpl extends FeedbackContract.FeedbackPresenter {
    private Context context;
    /**
     * Comma-terminated list of the 1-based positions of the checked boxes, rebuilt on each submit.
     */
    private String questionTypeIds = "";
    /**
     * Comma-terminated texts of the checked boxes, in the same order as questionTypeIds.
     */
    private String questionTypeNames = "";
    private ServiceHub requestManager;

    public FeedbackPresenterImpl(Context context, ServiceHub requestManager) {
        this.context = context;
        this.requestManager = requestManager;
    }

    @Override
    public void uploadImages(List<LocalMedia> selectList) {
        if (this.view != null) {
            this.view.showProgressDialog();
        }
        ArrayList<UploadParam> uploadFiles = new ArrayList<>();
        for (LocalMedia path : selectList) {
            // Each picked item is sent by its compressed path, all under the same part name; an
            // empty selection still sends the request with only the modelName field.
            uploadFiles.add(new UploadParam("commonImg", path.getCompressPath()));
        }
        ArrayList<UploadParam> params = new ArrayList<>();
        params.add(new UploadParam("modelName", "faultType"));
        this.requestManager.getDataManager().uploadFileWithDataBack("http://uploads.example:8080/api/common/commonUpImgs", uploadFiles, params, 0).subscribe(new HttpSubscriber() {
            public void onNext(Object data) {
                handleUploadResult((String) data);
            }

            public void handleUploadResult(String data) {
                if (FeedbackPresenterImpl.this.view != null) {
                    FeedbackPresenterImpl.this.view.hideProgressDialog();
                    // Only the picUrl field of the reply reaches the view, as a single string.
                    FeedbackPresenterImpl.this.view.showPicUrl(JsonUtils.getString(data, "picUrl"));
                }
            }

            public void onError(Throwable e) {
                if (FeedbackPresenterImpl.this.view != null) {
                    FeedbackPresenterImpl.this.view.hideProgressDialog();
                }
                super.onError(e);
            }
        });
    }

    @Override
    public void submitFeedback(String equipmentAddress, List<CheckBox> itemList, String feedbackContent, String[] picUrl, String equipmentCode, LatLng currentPoint) {
        if (view != null) {
            view.showProgressDialog();
        }
        // collect the checked items of this submission only
        questionTypeIds = "";
        questionTypeNames = "";
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).isChecked()) {
                // Positions are 1-based with a trailing comma. For example, with box texts A, B
                // and C and boxes 0 and 2 checked, ids become "1,3," and names "A,C,". With none
                // checked, both stay empty.
                questionTypeIds = questionTypeIds + (i + 1) + ",";
                questionTypeNames = questionTypeNames + itemList.get(i).getText() + ",";
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("yhid", MyApplication.getUserId2());
        map.put("clbh", equipmentCode);
        map.put("cldz", equipmentAddress);
        // The top-level category is fixed to 1 with a matching fixed description, so this call
        // only files reports of that one category.
        map.put("wtdl", "1");
        map.put("wtdlms", "故障申报");
        map.put("wtxl", questionTypeIds);
        map.put("wtxlms", questionTypeNames);
        map.put("wtxxms", feedbackContent);
        // Coordinates are sent in their default double-to-string form; a null currentPoint would
        // throw here before any request is made.
        map.put("latitude", currentPoint.latitude + "");
        map.put("longitude", currentPoint.longitude + "");
        // Only lengths 1 to 5 add image keys, numbered img1 upward in array order. An empty array,
        // or one longer than five, adds none, and a null array throws at this switch.
        switch (picUrl.length) {
            case 1:
                map.put("img1", picUrl[0]);
                break;
            case 2:
                map.put("img1", picUrl[0]);
                map.put("img2", picUrl[1]);
                break;
            case 3:
                map.put("img1", picUrl[0]);
                map.put("img2", picUrl[1]);
                map.put("img3", picUrl[2]);
                break;
            case 4:
                map.put("img1", picUrl[0]);
                map.put("img2", picUrl[1]);
                map.put("img3", picUrl[2]);
                map.put("img4", picUrl[3]);
                break;
            case 5:
                map.put("img1", picUrl[0]);
                map.put("img2", picUrl[1]);
                map.put("img3", picUrl[2]);
                map.put("img4", picUrl[3]);
                map.put("img5", picUrl[4]);
                break;
        }
        requestManager.getDataManager().loadEncipherPostJsonInfo("user/cas/insertFeedbackRecode", map).subscribe(new HttpSubscriber() {
            public void onNext(Object data) {
                handleSubmitResult((String) data);
            }

            public void handleSubmitResult(String data) {
                if (FeedbackPresenterImpl.this.view != null) {
                    FeedbackPresenterImpl.this.view.hideProgressDialog();
                    FeedbackPresenterImpl.this.view.showFeedbackSuccess();
                }
            }

            public void onError(Throwable e) {
                if (FeedbackPresenterImpl.this.view != null) {
                    FeedbackPresenterImpl.this.view.hideProgressDialog();
                }
                super.onError(e);
            }
        });
    }
}
