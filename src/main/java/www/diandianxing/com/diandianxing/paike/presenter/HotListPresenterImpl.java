/*
 * Requests the hot list for the current user from paike/home/getHotList and shows it through the
 * view as HotListBean objects. Unlike the refresh-driven loaders, it takes no SwipeRefreshLayout,
 * so only the progress dialog is toggled around the request.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.paike.bean.HotListBean;
import www.diandianxing.com.diandianxing.paike.presenter.HotListContract.HotListPresenter;

public class HotListPresenterImpl extends HotListPresenter {

    private Context context;
    private ServiceHub apiClient;

    public HotListPresenterImpl(Context context, ServiceHub apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    @Override
    public void loadHotList() {
        if (view != null) {
            view.showProgressDialog();
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", MyApplication.getUserId2());

        apiClient.getDataManager().loadOneEncipherPostJsonInfo("paike/home/getHotList", params)
                .subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object obj) {
                String s = (String) obj;
                handleResponse(s);
            }

            public void handleResponse(String s) {
                if (view != null) {
                    // The dialog is hidden before the parsed list is shown. Both steps are skipped
                    // when the view has detached, and the response is then dropped.
                    view.hideProgressDialog();

                    view.showHotList(JsonUtils.parseList(s, HotListBean[].class));

                }
            }

            @Override
            public void onError(Throwable e) {
                // The error path hides the dialog and defers to the base subscriber without
                // calling showHotList.
                if (view != null) {
                    view.hideProgressDialog();
                }

                super.onError(e);
            }
        });
    }
}
