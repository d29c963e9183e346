/*
 * Fetches one page of DianZan messages for the user id held by MyApplication and feeds the parsed
 * list to the view. The caller's SmartRefreshLayout is captured by the callbacks, so both its
 * load-more and refresh indicators are stopped when the reply arrives, on success and on error
 * alike.
 */
package www.diandianxing.com.diandianxing.home.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.home.bean.DianZanMsgBean;

public class DianZanMsgPresenter extends DianZanMsgContract.Presenter {
    private Context context;
    private ServiceHub serviceHub;

    public DianZanMsgPresenter(Context context, ServiceHub serviceHub) {
        this.context = context;
        this.serviceHub = serviceHub;
    }

    @Override
    public void loadDianZanMsgs(final SmartRefreshLayout refreshLayout, int page) {
        if (view != null) {
            view.showProgressDialog();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getUserId2());
        // The page number is sent as text; for example, page 3 becomes "3".
        params.put("page", page + "");

        serviceHub.getDataManager().loadOneEncipherPostJsonInfo("gateway/information/myMssageDZ", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((String) o);
                    }

                    public void onSuccess(String s) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // Both finish calls are made, so whichever of refresh or load-more is
                            // running on the layout is stopped.
                            refreshLayout.finishLoadmore();
                            refreshLayout.finishRefresh();
                            ((DianZanMsgContract.View2)view).showDianZanMsgs(JsonUtils.fromJsonArray(s,DianZanMsgBean[].class));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The refresh layout is only stopped when a view is attached; with no
                        // view, its indicators are left as they are.
                        if (view != null) {
                            view.hideProgressDialog();
                            refreshLayout.finishLoadmore();
                            refreshLayout.finishRefresh();
                        }
                        super.onError(e);
                    }
                });
    }
}
