/*
 * Loads one page of the current user's transaction records through the service hub's encrypted
 * JSON post and hands the parsed TransactionDetailBean list to the view. While a view is attached,
 * the progress dialog and the refresh layout's refresh and load-more states are all ended when the
 * request finishes or fails.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.bean.TransactionDetailBean;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class TransactionPresenterImpl extends TransactionContract.TransactionPresenter {
    private Context context;
    private ServiceHub requestManager;

    public TransactionPresenterImpl(Context context, ServiceHub requestManager) {
        this.context = context;
        this.requestManager = requestManager;
    }

    @Override
    public void loadTransactions(int page, RefreshLayout refreshLayout) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("yhid", MyApplication.getUserId2());
        params.put("page", page + "");
        // Pages are fixed at 10 rows; the caller supplies the page number, and this class stores
        // no page counter.
        params.put("rows", "10");
        requestManager.getDataManager().loadEncipherPostJsonInfo("user/cas/selectDetailsRecord", params).subscribe(new HttpSubscriber() {
            public void onNext(Object data) {
                handleTransactions((String) data);
            }

            public void handleTransactions(String data) {
                if (view != null) {
                    view.hideProgressDialog();
                    ((TransactionContract.TransactionView) view).showTransactions(JsonUtils.parseList(data, TransactionDetailBean[].class));
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefresh();
                }
            }

            public void onError(Throwable e) {
                if (view != null) {
                    // Finishing both states on error keeps the layout from staying in its loading
                    // state after a failed page.
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefresh();
                    view.hideProgressDialog();
                }
                super.onError(e);
            }
        });
    }
}
