/*
 * Loads, edits and saves the current user's profile against the mine/mine endpoints, and uploads a
 * head image separately. The three methods never call each other. The view receives the uploaded
 * image's URLs through showHeadImage, while savePersonalInfo takes a head-image URL as its own
 * argument rather than reading it from data. Each request shows the progress dialog up front and
 * hides it on success and on error. Every view call is skipped when no view is attached.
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
import www.diandianxing.com.diandianxing.paike.bean.PaiKeOtherData;

public class PersonalInfoPresenter extends PersonalInfoContract.PersonalInfoPresenterBase {

    private Context context;
    private ServiceHub apiClient;

    public PersonalInfoPresenter(Context context, ServiceHub apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    @Override
    public void loadPersonalInfo() {
        if (view != null) view.showProgressDialog();
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", MyApplication.getUserId2());
        // Both ids come from MyApplication.getUserId2(), so this method takes no argument naming
        // whose info to load.
        param.put("otherUid", MyApplication.getUserId2());
        apiClient.getDataManager().loadOneEncipherPostJsonInfo("mine/mine/getPersonalAllInfo", param)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object s) {
                        handleResult((String) s);
                    }

                    public void handleResult(String result) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // The whole reply body is mapped onto PaiKeOtherData in one step and
                            // handed to the view unchanged.
                            view.showPersonalInfo(JsonUtils.fromJson(result, PaiKeOtherData.class));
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
    public void uploadHeadImage(String path) {
        if (view != null) view.showProgressDialog();
        ArrayList<UploadParam> params = new ArrayList<>();
        params.add(new UploadParam("commonImg", path));
        ArrayList<UploadParam> modelParams = new ArrayList<>();
        // The modelName value headImg tags this upload for the shared endpoint, which
        // MusicRecommendPresenter also uses with the value music.
        modelParams.add(new UploadParam("modelName", "headImg"));
        apiClient.getDataManager().uploadFileWithDataBack("http://app.example:8085/api/common/commonUpImgs", params, modelParams, 0)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object s) {
                        handleResult((String) s);
                    }

                    public void handleResult(String result) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // Both fields are read from the same reply and given to the view in
                            // the order picUrl, then picUrlTotal.
                            view.showHeadImage(JsonUtils.getString(result, "picUrl"), JsonUtils.getString(result, "picUrlTotal"));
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
    public void savePersonalInfo(PaiKeOtherData data, String headPicUrl) {
        if (view != null) view.showProgressDialog();
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", MyApplication.getUserId2());
        // nickName is the one profile field sent unconditionally, even when null or empty.
        param.put("nickName", data.getNickName());
        // Only gender codes 1 and 2 are sent; any other value, such as 0, leaves gender out of the
        // request. For example, a gender of 2 goes out as the string "2".
        if (data.getGender() == 1 || data.getGender() == 2) param.put("gender", data.getGender()+"");
        // For this and the text fields below, null or empty values are omitted rather than sent as
        // empty strings.
        if (!TextUtils.isEmpty(data.getSchoolName())) param.put("schoolName", data.getSchoolName());
        if (!TextUtils.isEmpty(data.getAddress())) param.put("address", data.getAddress());
        // headPic comes from the separate argument, not from data, so a save without a new image
        // can pass null or empty to leave it out.
        if (!TextUtils.isEmpty(headPicUrl)) param.put("headPic", headPicUrl);
        if (!TextUtils.isEmpty(data.getBirthday())) param.put("birthday", data.getBirthday());
        if (!TextUtils.isEmpty(data.getSignature())) param.put("signature", data.getSignature());
        apiClient.getDataManager().loadOneEncipherPostJsonInfo("mine/mine/updatePersonalInfo", param)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object s) {
                        handleResult((String) s);
                    }

                    public void handleResult(String result) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.onPersonalInfoSaved();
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
