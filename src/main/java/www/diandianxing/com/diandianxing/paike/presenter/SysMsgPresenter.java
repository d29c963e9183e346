/*
 * Fetches one page of system messages from msg/msg/getSysMsgList and passes the parsed list to the
 * view. The caller's SwipeRefreshLayout is captured by the response callbacks, so its refreshing
 * state is cleared on success and on error. The progress dialog is cleared at the same time.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.paike.bean.PaiKeSysMsgBean;

public class SysMsgPresenter extends SysMsgContract.SysMsgPresenterBase {

    private Context context;
    private ServiceHub apiClient;

    public SysMsgPresenter(Context context, ServiceHub apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    @Override
    public void loadSysMsgs(final SwipeRefreshLayout refreshLayout, int pageNo) {
        if (view != null) view.showProgressDialog();
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", MyApplication.getUserId2());
        param.put("pageNo", pageNo+"");
        // The page size is fixed at 10 entries, so paging through results advances pageNo by one
        // for every ten messages.
        param.put("pageSize", "10");
        apiClient.getDataManager().loadOneEncipherPostJsonInfo("msg/msg/getSysMsgList", param)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object s) {
                        handleResult((String) s);
                    }

                    // The reply body is parsed as a JSON array of PaiKeSysMsgBean and handed to
                    // showSysMsgs after both indicators are cleared.
                    public void handleResult(String result) {
                        if (view != null) {
                            view.hideProgressDialog();
                            refreshLayout.setRefreshing(false);
                            ((SysMsgContract.SysMsgView) view).showSysMsgs(JsonUtils.fromJsonArray(result, PaiKeSysMsgBean[].class));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgressDialog();
                            refreshLayout.setRefreshing(false);
                        }
                        super.onError(e);
                    }
                });
    }
}
