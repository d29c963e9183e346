/*
 * Fetches one page of the current user's messages for a pull-to-refresh list. loadComments sends
 * the user id and page number, parses the JSON reply into MhPlBean items and passes them to the
 * view. On success and on error it stops both the refresh and the load-more animation of the given
 * SmartRefreshLayout, because either gesture may have started the request.
 */
package www.diandianxing.com.diandianxing.home.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.home.bean.MhPlBean;

public class MessageListPresenter extends CommentContract.Presenter {
    private Context context;
    private ServiceHub requestHelper;

    public MessageListPresenter(Context context, ServiceHub requestHelper) {
        this.context = context;
        this.requestHelper = requestHelper;
    }

    @Override
    public void loadComments(final SmartRefreshLayout refreshLayout, int page) {
        if (null != view) {
            view.showProgressDialog();
        }
        Map<String, String> param = new HashMap<>();
        param.put("userId", MyApplication.getUserId2());
        // The page number is sent as a decimal string because the parameter map only holds
        // strings, so page 3 goes out as "3".
        param.put("page", "" + page);
        requestHelper.getDataManager()
                .loadOneEncipherPostJsonInfo("gateway/information/myMssagePJ", param)
                .subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                parseMessages((String) o);
            }

            public void parseMessages(String json) {
                // The refresh layout is released only while a view is attached. With no view, the
                // parsed result is dropped and the animations are left running.
                if (null != view) {
                    view.hideProgressDialog();
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefresh();
                    ((CommentContract.View2) view).showComments(JsonUtils.parseList(json, MhPlBean[].class));
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != view) {
                    view.hideProgressDialog();
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefresh();
                }
                super.onError(e);
            }
        });
    }
}
