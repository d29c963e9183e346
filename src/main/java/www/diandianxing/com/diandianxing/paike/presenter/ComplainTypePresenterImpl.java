/*
 * Loads the complaint types for the current user from the getComplainDictList endpoint and hands
 * them to the view. It stops the caller's pull-to-refresh spinner when the request ends. The
 * progress dialog is shown before the request and hidden on both success and error, but only while
 * a view is attached.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.paike.bean.PaiKeJuBaoTypeBean;
import www.diandianxing.com.diandianxing.paike.presenter.ComplainTypeContract.ComplainTypePresenter;
import www.diandianxing.com.diandianxing.paike.presenter.ComplainTypeContract.ComplainTypeView;

public class ComplainTypePresenterImpl extends ComplainTypePresenter {

    private Context context;
    private ServiceHub apiClient;

    public ComplainTypePresenterImpl(Context context, ServiceHub apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    /**
     * The subscriber captures refreshLayout and dereferences it without a null check, so callers
     * must pass a real SwipeRefreshLayout.
     */
    @Override
    public void loadComplainTypes(final SwipeRefreshLayout refreshLayout) {
        if (this.view != null) {
            this.view.showProgressDialog();
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", MyApplication.getUserId2());

        this.apiClient.getDataManager().loadOneEncipherPostJsonInfo("mine/mine/getComplainDictList", params)
                .subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object obj) {
                handleResponse((String) obj);
            }

            public void handleResponse(String s) {
                if (ComplainTypePresenterImpl.this.view != null) {
                    ComplainTypePresenterImpl.this.view.hideProgressDialog();
                    // The spinner is stopped before the list is shown. If the view is null neither
                    // happens, and the spinner keeps running.
                    refreshLayout.setRefreshing(false);
                    ((ComplainTypeView) ComplainTypePresenterImpl.this.view).showComplainTypes(JsonUtils.parseList(s, PaiKeJuBaoTypeBean[].class));
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the dialog and spinner are cleared but showComplainTypes is not
                // called, so the view keeps whatever list it had.
                if (ComplainTypePresenterImpl.this.view != null) {
                    ComplainTypePresenterImpl.this.view.hideProgressDialog();
                    refreshLayout.setRefreshing(false);
                }
                super.onError(e);
            }
        });

    }
}
