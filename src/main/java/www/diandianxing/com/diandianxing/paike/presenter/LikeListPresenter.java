/*
 * Loads one page of the current user's DianZanListBean entries. It shows a progress dialog, then
 * posts userId, pageNo and a page size of ten to getDzList. On success it hides the dialog, stops
 * the refresh indicator and passes the parsed list to showDianZanList. On error it resets the same
 * loading UI and defers to the base subscriber.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.paike.bean.DianZanListBean;

/**
 * Extends DianZanListContract.DianZanListPresenterBase, so the inherited view must offer
 * showDianZanList as well as the progress dialog methods.
 */
public class LikeListPresenter extends DianZanListContract.DianZanListPresenterBase {

    private ServiceHub apiClient;
    private Context context;

    public LikeListPresenter(Context context, ServiceHub apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    @Override
    public void loadDianZanList(final SwipeRefreshLayout refreshLayout, int pageNo) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getUserId2());
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        apiClient.getDataManager().loadOneEncipherPostJsonInfo("msg/msg/getDzList", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object response) {
                        handleResult((String) response);
                    }

                    public void handleResult(String response) {
                        if (view != null) {
                            view.hideProgressDialog();
                            refreshLayout.setRefreshing(false);
                            view.showDianZanList(JsonUtils.fromJsonArray(response, DianZanListBean[].class));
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
