/*
 * Fetches the help entries for the current user from the getHelpList endpoint, turns the JSON
 * array into HelpBean objects and passes them to the view. On both success and error it resets the
 * progress dialog and the caller's SwipeRefreshLayout, each guarded by the view still being
 * attached.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.paike.bean.HelpBean;
import www.diandianxing.com.diandianxing.paike.presenter.HelpListContract.HelpListPresenter;
import www.diandianxing.com.diandianxing.paike.presenter.HelpListContract.HelpListView;

public class HelpListPresenterImpl extends HelpListPresenter {

    private Context context;
    private ServiceHub apiClient;

    public HelpListPresenterImpl(Context context, ServiceHub apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    /**
     * refreshLayout must be non-null, because both callbacks call setRefreshing on it once the
     * view check passes.
     */
    @Override
    public void loadHelpList(final SwipeRefreshLayout refreshLayout) {
        if (this.view != null) {
            this.view.showProgressDialog();
        }

        HashMap<String, String> params = new HashMap<String, String>();
        // The request body carries only userId, read from MyApplication at call time.
        params.put("userId", MyApplication.getUserId2());

        this.apiClient.getDataManager().loadOneEncipherPostJsonInfo("mine/mine/getHelpList", params)
                .subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object obj) {
                handleResponse((String) obj);
            }

            public void handleResponse(String s) {
                if (HelpListPresenterImpl.this.view != null) {
                    HelpListPresenterImpl.this.view.hideProgressDialog();
                    // parseList reads the body as a HelpBean array and returns it as the list the
                    // view expects.
                    refreshLayout.setRefreshing(false);
                    ((HelpListView) HelpListPresenterImpl.this.view).showHelpList(JsonUtils.parseList(s, HelpBean[].class));
                }
            }

            @Override
            public void onError(Throwable e) {
                // No list is delivered on error, so whatever the view showed before stays on
                // screen.
                if (HelpListPresenterImpl.this.view != null) {
                    HelpListPresenterImpl.this.view.hideProgressDialog();
                    refreshLayout.setRefreshing(false);
                }

                super.onError(e);
            }
        });
    }
}
