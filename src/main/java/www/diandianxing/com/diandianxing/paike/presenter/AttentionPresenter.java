/*
 * Talks to the server for the attention screen. Each of the three methods shows a progress dialog
 * when a view is attached, builds a string-to-string parameter map that starts with the current
 * user's id from getUserId2, posts it through the apiClient's data manager to a fixed path, and
 * subscribes an HttpSubscriber. On success the subscriber hides the dialog and hands the view
 * either the parsed list or a completion callback. On error it hides the dialog and defers to the
 * base subscriber. Every view call is guarded, because the view field may be null when the
 * response arrives.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.paike.bean.PaiKeFenSiBean;

public class AttentionPresenter extends AttentionContract.AttentionBasePresenter {

    /**
     * Source of the data manager used by every request, so it must be non-null before any method
     * runs.
     */
    private ServiceHub apiClient;
    private Context context;

    public AttentionPresenter(Context context, ServiceHub apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    @Override
    public void loadAttentionList(String otherUid, final SwipeRefreshLayout refreshLayout, int pageNo) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getUserId2());
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the current
        // user's own id; for example, passing "" lists the signed-in user's attentions.
        if (!TextUtils.isEmpty(otherUid)) {
            params.put("otherUid", otherUid);
        } else {
            params.put("otherUid", MyApplication.getUserId2());
        }
        apiClient.getDataManager().loadOneEncipherPostJsonInfo("mine/mine/getAttentionList", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object response) {
                        // The response is cast to String, so the subscriber assumes the data
                        // manager emits raw JSON text.
                        handleResult((String) response);
                    }

                    public void handleResult(String response) {
                        if (view != null) {
                            view.hideProgressDialog();
                            refreshLayout.setRefreshing(false);
                            // The JSON array text is turned into PaiKeFenSiBean objects and passed
                            // to the view as a List.
                            view.showAttentions(JsonUtils.fromJsonArray(response, PaiKeFenSiBean[].class));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgressDialog();
                            refreshLayout.setRefreshing(false);
                        }
                        // The dialog and the refresh indicator are cleared before the base
                        // subscriber's error handling runs.
                        super.onError(e);
                    }
                });
    }

    @Override
    public void removeAttention(int bgzId) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getUserId2());
        params.put("bgzId", bgzId + "");
        apiClient.getDataManager().loadOneEncipherPostJsonInfo("mine/mine/deleteAttention", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object response) {
                        handleResult((String) response);
                    }

                    public void handleResult(String response) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.onAttentionRemoved();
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
    public void addAttention(int bgzId) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getUserId2());
        params.put("bgzId", bgzId + "");
        apiClient.getDataManager().loadOneEncipherPostJsonInfo("mine/mine/insertAttention", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object response) {
                        handleResult((String) response);
                    }

                    public void handleResult(String response) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.onAttentionAdded();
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
