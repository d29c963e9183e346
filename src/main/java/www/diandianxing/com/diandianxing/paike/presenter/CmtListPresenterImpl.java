/*
 * Loads one page of CmtListBean entries for the current user from msg/msg/getCmtListByUserId and
 * passes them to the attached view. loadCmtList opens the progress dialog and posts userId, pageNo
 * and a fixed pageSize of ten through ServiceHub's data manager. In either callback it then closes
 * the dialog and stops the caller's refresh spinner, as long as a view is attached.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.paike.bean.CmtListBean;

public class CmtListPresenterImpl extends CmtListContract.CmtListPresenterBase {
    /**
     * Must be non-null, because every load dereferences it.
     */
    private ServiceHub httpManager;
    private Context context;

    public CmtListPresenterImpl(Context context, ServiceHub httpManager) {
        this.context = context;
        this.httpManager = httpManager;
    }

    @Override
    public void loadCmtList(final SwipeRefreshLayout refreshLayout, int pageNo) {
        if (null != view) {
            view.showProgressDialog();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", MyApplication.getUserId2());
        // For example pageNo 2 is sent as "2"; no lower bound is checked, so 0 or negative values
        // pass through.
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        httpManager.getDataManager().loadOneEncipherPostJsonInfo("msg/msg/getCmtListByUserId", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The reply is taken as a raw JSON string, and onResponse does the
                        // parsing.
                        String jsonStr = (String) o;
                        onResponse(jsonStr);
                    }

                    public void onResponse(String jsonStr) {
                        if (view != null) {
                            view.hideProgressDialog();
                            refreshLayout.setRefreshing(false);
                            // fromJsonList reads a JSON array of CmtListBean and returns it as a
                            // list.
                            List<CmtListBean> cmtListBeans = JsonUtils.fromJsonList(jsonStr, CmtListBean[].class);
                            ((CmtListContract.CmtListView) view).showCmtList(cmtListBeans);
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
