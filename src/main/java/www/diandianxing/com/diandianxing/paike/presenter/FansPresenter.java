/*
 * Serves the fans screen with three requests built the same way: show a progress dialog if a view
 * is attached, fill a parameter map headed by the current user's id from getUserId2, post it
 * through the apiClient's data manager, and subscribe. The list request goes to getFansList and
 * delivers parsed PaiKeFenSiBean items. The follow actions reuse the deleteAttention and
 * insertAttention paths and only report completion. Each callback checks the view field first,
 * since it may be null by the time the response returns.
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

public class FansPresenter extends FansContract.FansBasePresenter {

    /**
     * Provides getDataManager for all three requests, so it must be set before any call.
     */
    private ServiceHub apiClient;
    private Context context;

    public FansPresenter(Context context, ServiceHub apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    @Override
    public void loadFans(String otherUid, final SwipeRefreshLayout refreshLayout, int pageNo) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getUserId2());
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        // A null otherUid and an empty one are treated alike and replaced by the current user's
        // id, so omitting it shows the signed-in user's fans.
        if (!TextUtils.isEmpty(otherUid)) {
            params.put("otherUid", otherUid);
        } else {
            params.put("otherUid", MyApplication.getUserId2());
        }
        apiClient.getDataManager().loadOneEncipherPostJsonInfo("mine/mine/getFansList", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object response) {
                        // Casting to String means the emitted item must be JSON text; anything
                        // else throws ClassCastException here.
                        handleResult((String) response);
                    }

                    public void handleResult(String response) {
                        if (view != null) {
                            view.hideProgressDialog();
                            refreshLayout.setRefreshing(false);
                            // The dialog and the indicator are cleared before the parsed array
                            // reaches the view, so showFans runs with the loading UI already gone.
                            view.showFans(JsonUtils.fromJsonArray(response, PaiKeFenSiBean[].class));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgressDialog();
                            refreshLayout.setRefreshing(false);
                        }
                        // The loading UI is reset first, and then the error goes to the base
                        // subscriber.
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
