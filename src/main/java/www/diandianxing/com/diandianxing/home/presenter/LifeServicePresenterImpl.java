/*
 * Talks to the backend for the life-service screen through the data manager held by ServiceHub.
 * loadTypeList posts an empty parameter map and hands the parsed categories to the view.
 * publishPost is a two-stage chain: it uploads the chosen images first, and only from the upload's
 * success callback does it call submitPost, which sends the post text together with the returned
 * image URLs. Each request shows the progress dialog before it starts and hides it on success or
 * error, and each callback checks the view first, since it may have been detached meanwhile.
 */
package www.diandianxing.com.diandianxing.home.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.http.upload.UploadParam;
import com.demo.hjj.library.utils.JsonUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.home.bean.ShengHuoFuWuBean;
import www.diandianxing.com.diandianxing.paike.bean.PicBean;

public class LifeServicePresenterImpl extends LifeServiceContract.LifeServicePresenter {
    private Context context;
    private ServiceHub requestHelper;

    public LifeServicePresenterImpl(Context context, ServiceHub requestHelper) {
        this.context = context;
        this.requestHelper = requestHelper;
    }

    /**
     * The request carries no parameters, and the JSON string from onNext is parsed into
     * ShengHuoFuWuBean objects for the view.
     */
    @Override //加载全部类别
    public void loadTypeList() {
        if (null != view) {
            view.showProgressDialog();
        }
        Map<String, String> param = new HashMap<>();
        requestHelper.getDataManager()
                .loadOneEncipherPostJsonInfo("gateway/information/informationLttypeList", param)
                .subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                parseTypeList((String) o);
            }

            public void parseTypeList(String json) {
                if (null != view) {
                    view.hideProgressDialog();
                    ((LifeServiceContract.LifeServiceView) view).showTypeList(JsonUtils.parseList(json, ShengHuoFuWuBean[].class));
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != view) {
                    view.hideProgressDialog();
                }
                // super.onError runs after the dialog is hidden, so the base subscriber's own
                // error handling still takes place.
                super.onError(e);
            }
        });
    }

    @Override
    public void publishPost(final String type, List<LocalMedia> medias, final String content,final String title, final int publishType) {
        if (null != view) {
            view.showProgressDialog();
        }
        ArrayList<UploadParam> uploadParamList = new ArrayList<>();
        // Each image is uploaded from the most processed local file available: the compressed copy
        // first, then the cropped copy, else the original path. All go under the same form field
        // name.
        for (LocalMedia localMedia : medias) {
            if (localMedia.isCompressed()) {
                uploadParamList.add(new UploadParam("commonImg", localMedia.getCompressPath()));
            } else if (localMedia.isCut()) {
                uploadParamList.add(new UploadParam("commonImg", localMedia.getCutPath()));
            } else {
                uploadParamList.add(new UploadParam("commonImg", localMedia.getPath()));
            }
        }
        ArrayList<UploadParam> arr = new ArrayList<>();
        // A publishType of 2 tags the upload with one model name, and any other value gets the
        // other name.
        if (publishType == 2) {
            arr.add(new UploadParam("modelName", "TieZi"));
        } else {
            arr.add(new UploadParam("modelName", "JiaoDian"));
        }
        requestHelper.getDataManager()
                .uploadFileWithDataBack("http://app.upload-host.example:8080/api/common/commonUpImgs", uploadParamList, arr, 0)
                .subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                onImagesUploaded((String) o);
            }

            public void onImagesUploaded(String json) {
                if (null != view) {
                    // The second request is started only while a view is attached. The dialog is
                    // hidden here, and submitPost shows it again for its own request.
                    view.hideProgressDialog();
                    PicBean picBean = JsonUtils.parseObject(json, PicBean.class);
                    submitPost(type, picBean, content,title, publishType);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != view) {
                    view.hideProgressDialog();
                }
                super.onError(e);
            }
        });
    }

    /**
     * Builds the form for the post itself from the fields captured in publishPost and the URL list
     * returned by the upload.
     */
    private void submitPost(String type, PicBean picBean, String content,String title, int publishType) {
        if (null != view) {
            view.showProgressDialog();
        }
        Map<String, String> param = new HashMap<>();
        // The title is optional: a null or empty title leaves tzTitle out of the request rather
        // than sending an empty value.
        if(!TextUtils.isEmpty(title)){
            param.put("tzTitle",title);
        }
        // Only posts of type 2 carry the category chosen from the type list, while tzType below is
        // sent for every kind.
        if (publishType == 2) {
            param.put("tzShenghuotype",type);
        }
        param.put("tzType","" + publishType);
        param.put("tzContent",content);
        param.put("tzUserid", MyApplication.getUserId2());
        // The upload reply holds the URLs as one comma-separated string, and each becomes its own
        // numbered field starting from 1. For example, "a,b,c" yields tzImgurl1=a, tzImgurl2=b and
        // tzImgurl3=c.
        String[] picUrls = picBean.getPicUrl().split(",");
        for (int i = 1; i < picUrls.length + 1; i++) {
            param.put("tzImgurl" + i, picUrls[i - 1]);
        }
        requestHelper.getDataManager()
                .loadOneEncipherPostJsonInfo("gateway/information/addInformationLt", param)
                .subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                onPostSubmitted((String) o);
            }

            public void onPostSubmitted(String json) {
                if (null != view) {
                    view.hideProgressDialog();
                    // onPublishSuccess is the only signal the view gets that both the upload and
                    // the submission completed.
                    view.onPublishSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != view) {
                    view.hideProgressDialog();
                }
                super.onError(e);
            }
        });
    }
}
