/*
 * Handles identity-verification uploads and submission. uploadImage sends one file plus one form
 * field and returns the resulting URL to the view, tagged with the caller's side. The two submit
 * methods send the current user id with front and back image references. They differ only in
 * endpoint and data manager method, and both report onAuthSuccess or onAuthFailed. Unlike
 * uploadImage, neither submit method forwards errors to HttpSubscriber's default onError.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.http.upload.UploadParam;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class RealNameAuthPresenter extends RealNameAuthContract.RealNameAuthContractPresenter {


    private Context context;
    private ServiceHub apiManager;

    public RealNameAuthPresenter(Context context, ServiceHub apiManager) {
        this.context = context;
        this.apiManager = apiManager;
    }

    @Override
    public void uploadImage(String path, final int side) {
        if (view != null)
            view.showProgressDialog();
        ArrayList<UploadParam> images = new ArrayList<>();
        // The file at path travels under the field name commonImg and is the only entry in images.
        images.add(new UploadParam("commonImg", path));
        ArrayList<UploadParam> params = new ArrayList<>();
        // A single form field, modelName with value cerImg, accompanies the file.
        params.add(new UploadParam("modelName", "cerImg"));
        // This request uses uploadFileWithDataBack with an absolute address instead of a relative
        // path; the trailing 0 is passed through as given.
        apiManager.getDataManager().uploadFileWithDataBack("http://app.bikeshare.example:8080/api/common/commonUpImgs", images, params, 0)
                .subscribe(new HttpSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // Only picUrl is read from the JSON reply; every other field is
                            // ignored.
                            String imageUrl = JsonUtils.getString(result, "picUrl");
                            view.showImageUrl(imageUrl, side);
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

    @Override
    public void submitNameAuthGateway(String idFront, String idBack) {
        if (view != null)
            view.showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        // The user id is read from MyApplication.getUserId2 at call time, not kept in a field of
        // this presenter.
        map.put("yhid", MyApplication.getUserId2());
        map.put("sfzz", idFront);
        map.put("sfzf", idBack);
        // This route posts through loadOneEncipherPostJsonInfo to a gateway path; submitNameAuth
        // sends the same three keys through loadEncipherPostJsonInfo instead.
        apiManager.getDataManager().loadOneEncipherPostJsonInfo("gateway/information/nameAuthentication", map)
                .subscribe(new HttpSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.onAuthSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.onAuthFailed();
                        }
                    }
                });
    }

    @Override
    public void submitNameAuth(String idFront, String idBack) {
        if (view != null)
            view.showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("yhid", MyApplication.getUserId2());
        map.put("sfzz", idFront);
        map.put("sfzf", idBack);
        // Same body as submitNameAuthGateway, posted through loadEncipherPostJsonInfo to a user
        // path.
        apiManager.getDataManager().loadEncipherPostJsonInfo("user/cas/nameAuthentication", map)
                .subscribe(new HttpSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.onAuthSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // The failure is reported to the view only; the error is not passed on
                            // to super.onError.
                            view.onAuthFailed();
                        }
                    }
                });
    }
}
