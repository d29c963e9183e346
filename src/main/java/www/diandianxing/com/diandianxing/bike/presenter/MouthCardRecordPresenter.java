/*
 * Loads one page of the current user's month-card purchase records for a list driven by a
 * SmartRefresh RefreshLayout. Each request asks for page pageIndex with 10 rows, and the parsed
 * BuyHisBean list goes to the view as a BuyHistoryView. When a view is attached, both the
 * load-more and refresh indicators are stopped whether the request succeeds or fails.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.Map;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.bean.BuyHisBean;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.bike.presenter.BuyHistoryContract.BuyHistoryView;

public class MouthCardRecordPresenter extends BuyHistoryContract.BuyHistoryPresenterBase {

    private Context context;
    private ServiceHub httpHelper;

    public MouthCardRecordPresenter(Context context, ServiceHub httpHelper) {
        this.context = context;
        this.httpHelper = httpHelper;
    }

    /**
     * pageIndex is sent as given, so the caller decides whether pages start at 0 or 1.
     * refreshLayout must be non-null whenever a view is attached, because both callbacks call it.
     */
    @Override
    public void loadBuyHistory(int pageIndex, final RefreshLayout refreshLayout) {
        if (view != null) {
            view.showProgressDialog();
        }
        Map<String, String> params = new HashMap<>();
        params.put("yhid", MyApplication.getUserId2());
        params.put("page", pageIndex + "");
        params.put("rows", "10");
        httpHelper.getDataManager().loadEncipherPostJsonInfo("user/cas/selectMouthCardRecord", params).subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((String) o);
            }

            public void handleResult(String result) {
                if (view != null) {
                    view.hideProgressDialog();
                    ((BuyHistoryView) view).showBuyHistory(JsonUtils.parseList(result,BuyHisBean[].class));
                    // Both finish calls run on every result, so the same code closes either a
                    // pull-to-refresh or a load-more without knowing which one started it.
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefresh();
                    view.hideProgressDialog();
                }
                super.onError(e);
            }
        });
    }
}
