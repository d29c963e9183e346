/*
 * Fetches the current user's message counts from msg/msg/getMsgCount and gives the view a single
 * MsgNumBean parsed from the JSON response. A progress dialog frames the request and is dismissed
 * on success or failure while a view is attached.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.paike.bean.MsgNumBean;
import www.diandianxing.com.diandianxing.paike.presenter.MsgCountContract.MsgCountPresenter;

public class MsgCountPresenterImpl extends MsgCountPresenter {

    private Context context;
    private ServiceHub apiClient;

    public MsgCountPresenterImpl(Context context, ServiceHub apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    /**
     * Declared package-private in the contract but public here, so code outside the package can
     * reach it through this class.
     */
    @Override
    public void loadMsgCount() {
        if (view != null) {
            view.showProgressDialog();
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", MyApplication.getUserId2());

        this.apiClient.getDataManager().loadOneEncipherPostJsonInfo("msg/msg/getMsgCount", params)
                .subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object obj) {
                handleResponse((String) obj);
            }

            public void handleResponse(String s) {
                if (MsgCountPresenterImpl.this.view != null) {
                    MsgCountPresenterImpl.this.view.hideProgressDialog();
                    // parseObject maps the whole response body onto one MsgNumBean, not a list.
                    MsgCountPresenterImpl.this.view.showMsgCount(JsonUtils.parseObject(s, MsgNumBean.class));
                }
            }

            @Override
            public void onError(Throwable e) {
                if (MsgCountPresenterImpl.this.view != null) {
                    // Failures reach the base subscriber after the dialog is hidden, and
                    // showMsgCount is not called.
                    MsgCountPresenterImpl.this.view.hideProgressDialog();
                }

                super.onError(e);
            }
        });
    }
}
