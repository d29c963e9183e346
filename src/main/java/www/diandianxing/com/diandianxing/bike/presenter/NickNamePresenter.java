/*
 * Updates the user's nickname on the server and, on success, shows the name that was sent rather
 * than a value from the reply. The two methods differ only in endpoint, parameter keys and which
 * data-manager call posts them. Both follow the same show-dialog, post, hide-dialog pattern.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;

import java.util.HashMap;
import java.util.Map;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.bike.presenter.NickNameContract.Presenter;

public class NickNamePresenter extends Presenter {

    private Context context;
    private ServiceHub httpHelper;

    public NickNamePresenter(Context context, ServiceHub httpHelper) {
        this.context = context;
        this.httpHelper = httpHelper;
    }

    /**
     * Posts the new name under nc, with the user id under yhid. nickName is final because the
     * callback reads it.
     */
    @Override
    public void updateNickName(final String nickName) {
        if (view != null) {
            view.showProgressDialog();
        }
        Map<String, String> params = new HashMap<>();
        params.put("yhid", MyApplication.getUserId2());
        params.put("nc", nickName);
        httpHelper.getDataManager().loadEncipherPostJsonInfo("user/cas/updateNickName", params).subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((String) o);
            }

            public void handleResult(String result) {
                if (view != null) {
                    view.hideProgressDialog();
                    // This is called on view without a cast, since the base class's view field is
                    // typed by this contract's View2.
                    view.showNickName(nickName);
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
     * Sends the user id under userId and the name under a, through loadOneEncipherPostJsonInfo
     * instead of loadEncipherPostJsonInfo.
     */
    @Override
    public void updateGatewayNickName(final String nickName) {
        if (view != null) {
            view.showProgressDialog();
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getUserId2());
        params.put("a", nickName);
        httpHelper.getDataManager().loadOneEncipherPostJsonInfo("cas/mh/upGatewayNikeName", params).subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((String) o);
            }

            // Echoes the submitted nickName to the view. The reply body is not parsed.
            public void handleResult(String result) {
                if (view != null) {
                    view.hideProgressDialog();
                    view.showNickName(nickName);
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
