/*
 * Performs the profile-editing requests, and every request that carries a user id takes it from
 * MyApplication. Each public method shows the progress dialog, sends its request through the
 * ServiceHub data manager, and on reply hides the dialog and updates the view. Errors only hide
 * the dialog before the base subscriber takes over. Changing the head image is a two-step chain:
 * uploadHeadImg uploads the file and, from its reply, calls updateHandImg, which saves picUrl on
 * the profile and then shows picUrlTotal. Binding and unbinding both answer with a BindStatusBean,
 * which is handed to showBindStatus.
 */
package www.diandianxing.com.diandianxing.home.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.http.upload.UploadParam;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.bean.BindStatusBean;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.bike.bean.PersonBean;

public class ProfilePresenter extends ProfileContract.Presenter {

    private Context context;
    /**
     * Provides the data manager for every request, including the file upload.
     */
    private ServiceHub client;

    public ProfilePresenter(Context context, ServiceHub client) {
        this.context = context;
        this.client = client;
    }

    @Override
    public void loadMyInfo() {
        if (view != null) {
            view.showProgressDialog();
        }

        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getUserId2());
        client.getDataManager().loadOneEncipherPostJsonInfo("cas/mh/findMyUserInfo", params)
                .subscribe(new HttpSubscriber() {

                    @Override
                    public void onNext(Object o1) {
                        handleResponse((String) o1);
                    }

                    public void handleResponse(String resultStr) {
                        if (view != null) {
                            view.hideProgressDialog();
                            PersonBean mhPersonBean = JsonUtils.fromJson(resultStr, PersonBean.class);
                            view.showMyInfo(mhPersonBean);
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
    public void uploadHeadImg(String imgUrl) {
        if (view != null) {
            view.showProgressDialog();
        }
        ArrayList<UploadParam> files = new ArrayList<>();
        files.add(new UploadParam("commonImg", imgUrl));
        ArrayList<UploadParam> params = new ArrayList<>();
        params.add(new UploadParam("modelName", "headImg"));
        client.getDataManager().uploadFileWithDataBack("http://files.example:8080/api/common/commonUpImgs", files,
                params, 0).subscribe(new HttpSubscriber() {

            @Override
            public void onNext(Object o1) {
                handleResponse((String) o1);
            }

            // Both fields are read from the upload reply. The profile update runs only while view
            // is non-null, so a reply that arrives with no view leaves the stored image unchanged.
            // The dialog hidden here is shown again by updateHandImg for the second request.
            public void handleResponse(String resultStr) {
                if (view != null) {
                    view.hideProgressDialog();
                    // store the uploaded image's path on the profile
                    updateHandImg(JsonUtils.getString(resultStr, "picUrl"), JsonUtils.getString(resultStr, "picUrlTotal"));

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
    public void bindThirdParty(String thirdId, String thirdType, String nickname) {
        if (view != null) {
            view.showProgressDialog();
        }

        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getUserId2());
        params.put("thirdType", thirdType);
        params.put("thirdId", thirdId);
        params.put("nikeName", nickname);
        client.getDataManager().loadOneEncipherPostJsonInfo("cas/mh/threeBinding", params)
                .subscribe(new HttpSubscriber() {

                    @Override
                    public void onNext(Object o1) {
                        handleResponse((String) o1);
                    }

                    public void handleResponse(String resultStr) {
                        if (view != null) {
                            view.hideProgressDialog();
                            ((ProfileContract.View2) view).showBindStatus(JsonUtils.fromJson(resultStr, BindStatusBean.class));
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
    public void unbindThirdParty(String thirdType) {
        if (view != null) {
            view.showProgressDialog();
        }

        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getUserId2());
        params.put("thirdType", thirdType);
        client.getDataManager().loadOneEncipherPostJsonInfo("cas/mh/threeUnbind", params)
                .subscribe(new HttpSubscriber() {

                    @Override
                    public void onNext(Object o1) {
                        handleResponse((String) o1);
                    }

                    public void handleResponse(String resultStr) {
                        if (view != null) {
                            view.hideProgressDialog();
                            ((ProfileContract.View2) view).showBindStatus(JsonUtils.fromJson(resultStr, BindStatusBean.class));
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
    public void updateGender(String gender) {
        if (view != null) {
            view.showProgressDialog();
        }

        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getUserId2());
        params.put("a", gender);
        client.getDataManager().loadOneEncipherPostJsonInfo("cas/mh/upGatewayGender", params)
                .subscribe(new HttpSubscriber() {

                    @Override
                    public void onNext(Object o1) {
                        handleResponse((String) o1);
                    }

                    public void handleResponse(String resultStr) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.showGender(gender);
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
     * This method is public and is not declared in ProfileContract, so it is reached through
     * ProfilePresenter itself, as uploadHeadImg's callback does. handImg is saved on the profile
     * under the key a. handImgUrl is kept only for the view, which receives it after the save
     * succeeds.
     */
    public void updateHandImg(String handImg, String handImgUrl) {
        if (view != null) {
            view.showProgressDialog();
        }

        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getUserId2());
        params.put("a", handImg);
        client.getDataManager().loadOneEncipherPostJsonInfo("cas/mh/upGatewayHandImg", params)
                .subscribe(new HttpSubscriber() {

                    @Override
                    public void onNext(Object o1) {
                        handleResponse((String) o1);
                    }

                    public void handleResponse(String resultStr) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.showHandImg(handImgUrl);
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
