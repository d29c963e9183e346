/*
 * Implements the profile presenter by posting requests through ServiceHub's data manager and
 * routing each reply to the view. Every method follows the same pattern: it shows a progress
 * dialog, builds a parameter map keyed by the current user id and subscribes an HttpSubscriber. On
 * success or error it hides the dialog, and it calls the view only while view is non-null.
 * Changing the avatar takes two requests: uploadAvatar sends the image file, reads picUrl from the
 * reply and passes that value to updateHeadImg, which stores it for the user and then calls
 * showHeadImage.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.http.upload.UploadParam;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.bean.BindStatusBean;
import www.diandianxing.com.diandianxing.bike.bean.PersonBean;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class BindPresenter extends BindContract.Presenter {

    private Context context;
    private ServiceHub api;

    public BindPresenter(Context context, ServiceHub retrofitManager) {
        this.context = context;
        this.api = retrofitManager;
    }

    @Override
    public void loadUserInfo() {
        if (view != null) {
            view.showProgressDialog();
        }

        HashMap<String, String> params = new HashMap<String, String>();
        // The user id goes under the key yhid here, while the bind and unbind calls send it as au.
        params.put("yhid", MyApplication.getUserId2());
        api.getDataManager().loadEncipherPostJsonInfo("user/cas/selectUserInformation", params).subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                String result = (String) o;
                handleResult(result);
            }

            public void handleResult(String result) {
                if (view != null) {
                    view.hideProgressDialog();
                    // Parsing happens only inside the non-null check, so no PersonBean is built
                    // when there is no view to show it.
                    PersonBean data = JsonUtils.parseObject(result, PersonBean.class);
                    view.showPersonInfo(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.hideProgressDialog();
                }
                // Once the dialog is hidden, the error is passed on to HttpSubscriber's own
                // onError handling.
                super.onError(e);
            }
        });
    }

    @Override
    public void uploadAvatar(String startPath) {
        if (view != null) {
            view.showProgressDialog();
        }

        // The image is sent as a file part named commonImg taken from startPath, with
        // modelName=headImg attached alongside it as a second parameter list.
        ArrayList<UploadParam> paramList = new ArrayList<>();
        paramList.add(new UploadParam("commonImg", startPath));

        ArrayList<UploadParam> attachedParams = new ArrayList<>();
        attachedParams.add(new UploadParam("modelName", "headImg"));

        // This request goes to an absolute URL through uploadFileWithDataBack, while every other
        // call here posts a relative endpoint through loadEncipherPostJsonInfo.
        api.getDataManager().uploadFileWithDataBack("http://app.example:8080/api/common/commonUpImgs", paramList, attachedParams, 0).subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                String result = (String) o;
                handleResult(result);
            }

            public void handleResult(String result) {
                if (view != null) {
                    view.hideProgressDialog();
                    // Only the picUrl field of the reply is read. updateHeadImg then shows its own
                    // progress dialog, so the dialog hidden just above reappears for the second
                    // request.
                    String headImg = JsonUtils.getString(result, "picUrl");
                    updateHeadImg(headImg);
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
    public void bindThirdParty(String openId, String bindType, String nickName) {
        if (view != null) {
            view.showProgressDialog();
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("au", MyApplication.getUserId2());
        // thirdType and thirdId carry the bindType and openId arguments, and the nickname goes
        // under the key nikeName exactly as spelled.
        params.put("thirdType", bindType);
        params.put("thirdId", openId);
        params.put("nikeName", nickName);
        api.getDataManager().loadEncipherPostJsonInfo("user/cas/threeBinding", params).subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                String result = (String) o;
                handleResult(result);
            }

            public void handleResult(String result) {
                if (view != null) {
                    view.hideProgressDialog();
                    BindStatusBean data = JsonUtils.parseObject(result, BindStatusBean.class);
                    // Bind and unbind both report through showBindStatus with a BindStatusBean
                    // parsed from the whole reply.
                    view.showBindStatus(data);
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
    public void unbindThirdParty(String unBindType) {
        if (view != null) {
            view.showProgressDialog();
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("au", MyApplication.getUserId2());
        // Only the user id and thirdType are sent when unbinding.
        params.put("thirdType", unBindType);
        api.getDataManager().loadEncipherPostJsonInfo("user/cas/threeUnbind", params).subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                String result = (String) o;
                handleResult(result);
            }

            public void handleResult(String result) {
                if (view != null) {
                    view.hideProgressDialog();
                    BindStatusBean data = JsonUtils.parseObject(result, BindStatusBean.class);
                    view.showBindStatus(data);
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
    public void updateGender(final String data) {
        if (view != null) {
            view.showProgressDialog();
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("yhid", MyApplication.getUserId2());
        params.put("xb", data);
        api.getDataManager().loadEncipherPostJsonInfo("user/cas/updateGender", params).subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                String result = (String) o;
                handleResult(result);
            }

            public void handleResult(String result) {
                if (view != null) {
                    view.hideProgressDialog();
                    // The reply body is not parsed. The view receives the gender value that was
                    // sent, not a value returned by the server.
                    view.showGenderUpdated(data);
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
     * Second step of the avatar change, called from uploadAvatar's success handler with the
     * uploaded picture URL. It is public and not part of the contract, so other callers can also
     * set a head image URL directly.
     */
    public void updateHeadImg(final String data) {
        if (view != null) {
            view.showProgressDialog();
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("yhid", MyApplication.getUserId2());
        params.put("headImg", data);
        api.getDataManager().loadEncipherPostJsonInfo("user/cas/updateHeadImg", params).subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                String result = (String) o;
                handleResult(result);
            }

            public void handleResult(String result) {
                if (view != null) {
                    view.hideProgressDialog();
                    // As with gender, the view gets the URL that was sent rather than anything
                    // read from the reply.
                    view.showHeadImage(data);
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
