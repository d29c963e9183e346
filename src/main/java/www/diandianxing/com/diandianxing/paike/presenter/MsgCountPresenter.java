/*
 * Fetches the current user's message count. Only userId is posted to getMsgCount, and the JSON
 * object reply is parsed into a single MsgNumBean for showMsgCount. While a view is attached, both
 * success and failure hide the progress dialog and stop the caller's refresh indicator.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.paike.bean.MsgNumBean;

public class MsgCountPresenter extends MsgCountContract2.MsgCountBasePresenter {

    private ServiceHub apiClient;
    private Context context;

    public MsgCountPresenter(Context context, ServiceHub apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    @Override
    public void loadMsgCount(final SwipeRefreshLayout refreshLayout) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getUserId2());
        apiClient.getDataManager().loadOneEncipherPostJsonInfo("msg/msg/getMsgCount", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object response) {
                        handleResult((String) response);
                    }

                    public void handleResult(String response) {
                        if (view != null) {
                            view.hideProgressDialog();
                            refreshLayout.setRefreshing(false);
                            // Uses fromJson rather than fromJsonArray, because this reply is read
                            // as one object and not as a list.
                            view.showMsgCount(JsonUtils.fromJson(response, MsgNumBean.class));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // Here the indicator is stopped before the dialog is hidden, the
                            // reverse of the success branch; both orders end with neither one
                            // showing.
                            refreshLayout.setRefreshing(false);
                            view.hideProgressDialog();
                        }
                        super.onError(e);
                    }
                });
    }
}
