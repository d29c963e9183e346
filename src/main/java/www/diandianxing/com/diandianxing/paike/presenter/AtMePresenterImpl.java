/*
 * Requests one page of AtMeListBean entries for the current user from msg/msg/getAtList and hands
 * the parsed list to the attached view. loadAtMeList opens the progress dialog, builds the
 * parameter map and subscribes an HttpSubscriber. In either callback the subscriber closes the
 * dialog and stops the caller's refresh spinner, but only while the inherited view is still set.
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
import www.diandianxing.com.diandianxing.paike.bean.AtMeListBean;

public class AtMePresenterImpl extends AtMeContract.AtMePresenterBase {
    private ServiceHub httpManager;
    private Context context;

    public AtMePresenterImpl(Context context, ServiceHub httpManager) {
        this.context = context;
        this.httpManager = httpManager;
    }

    @Override
    public void loadAtMeList(final SwipeRefreshLayout refreshLayout, int pageNo) {
        // The view can be null when the presenter is detached, so each view call is guarded.
        if (null != view) {
            view.showProgressDialog();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", MyApplication.getUserId2());
        // The page number is sent as a decimal string, e.g. pageNo 3 becomes "3"; the page size is
        // fixed at ten.
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        httpManager.getDataManager().loadOneEncipherPostJsonInfo("msg/msg/getAtList", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The emitted item is taken to be the raw JSON body; any other type throws
                        // ClassCastException here.
                        String jsonStr = (String) o;
                        onResponse(jsonStr);
                    }

                    public void onResponse(String jsonStr) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // refreshLayout is dereferenced without a null check, so callers must
                            // pass one whenever a view is attached.
                            refreshLayout.setRefreshing(false);
                            List<AtMeListBean> list = JsonUtils.fromJsonList(jsonStr, AtMeListBean[].class);
                            ((AtMeContract.AtMeView) view).showAtMeList(list);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (view != null) {
                            view.hideProgressDialog();
                            refreshLayout.setRefreshing(false);
                        }
                        super.onError(error);
                    }
                });
    }
}
