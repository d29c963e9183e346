/*
 * Runs the network requests of the post detail screen through ServiceHub's data manager. Each
 * public method builds a string parameter map, posts it to one gateway endpoint and maps the reply
 * to one view callback. The detail is parsed into ShengHuoFuWuItemBean and comments into a list of
 * TieZiCmtDetailBean, while liking and commenting only report success. The methods share no state
 * besides the view and the request helper, so they can be called in any order. Each one shows the
 * progress dialog before sending, hides it on both success and error, and checks in its callbacks
 * that the view is still attached.
 */
package www.diandianxing.com.diandianxing.home.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.home.bean.ShengHuoFuWuItemBean;
import www.diandianxing.com.diandianxing.home.bean.TieZiCmtDetailBean;

public class PostDetailPresenterImpl extends PostDetailContract.PostDetailPresenter{
    private Context context;
    private ServiceHub requestHelper;

    public PostDetailPresenterImpl(Context context, ServiceHub requestHelper) {
        this.context = context;
        this.requestHelper = requestHelper;
    }

    /**
     * The reply is parsed as a single object, not a list, and goes to showDetail. The current
     * user's id travels with the post id.
     */
    @Override
    public void loadDetail(String detailId) {
        if(null != view){
            view.showProgressDialog();
        }
        Map<String,String> param = new HashMap<>();
        param.put("tzId",detailId);
        param.put("userId", MyApplication.getUserId2());
        requestHelper.getDataManager()
                .loadOneEncipherPostJsonInfo("gateway/information/byIdInformationLt",param)
                .subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                onDetailLoaded((String) o);
            }
            public void onDetailLoaded(String json) {
                if(null != view){
                    view.hideProgressDialog();
                    view.showDetail(JsonUtils.parseObject(json, ShengHuoFuWuItemBean.class));
                }
            }

            @Override
            public void onError(Throwable e) {
                if(null != view){
                    view.hideProgressDialog();
                }
                super.onError(e);
            }
        });
    }

    @Override
    public void likePost(String postId) {
        if(null != view){
            view.showProgressDialog();
        }
        Map<String,String> param = new HashMap<>();
        param.put("userId", MyApplication.getUserId2());
        param.put("tzId",postId);
        requestHelper.getDataManager()
                .loadOneEncipherPostJsonInfo("gateway/information/addTieZiDianZan",param)
                .subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                onLikeDone((String) o);
            }
            public void onLikeDone(String json) {
                if(null != view){
                    view.hideProgressDialog();
                    view.onLikeSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(null != view){
                    view.hideProgressDialog();
                }
                super.onError(e);
            }
        });
    }

    /**
     * Unlike loadDetail, no user id is sent: comments are selected by the post id and the page
     * number only, so page 2 sends page="2".
     */
    @Override
    public void loadComments(final SmartRefreshLayout refreshLayout, int page, String postId) {
        if(null != view){
            view.showProgressDialog();
        }
        Map<String,String> param = new HashMap<>();
        param.put("page","" + page);
        param.put("plTzid",postId);
        requestHelper.getDataManager()
                .loadOneEncipherPostJsonInfo("gateway/information/pingLunList",param)
                .subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                onCommentsLoaded((String) o);
            }
            public void onCommentsLoaded(String json) {
                if(null != view){
                    view.hideProgressDialog();
                    // Both the refresh and the load-more animation are finished, because the same
                    // method serves pull-to-refresh and load-more.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    ((PostDetailContract.PostDetailView) view).showComments(JsonUtils.parseList(json, TieZiCmtDetailBean[].class));
                }
            }

            @Override
            public void onError(Throwable e) {
                if(null != view){
                    view.hideProgressDialog();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                super.onError(e);
            }
        });
    }

    @Override
    public void addComment(String content, String replier, String postId) {
        if(null != view){
            view.showProgressDialog();
        }
        Map<String,String> param = new HashMap<>();
        param.put("plTzid",postId);
        param.put("plUserid", MyApplication.getUserId2());
        param.put("plContent",content);
        // The reply target is added only when replier is non-empty. A null or empty replier sends
        // the request without plUseridtwo.
        if(!TextUtils.isEmpty(replier)){
            param.put("plUseridtwo",replier);
        }
        requestHelper.getDataManager()
                .loadOneEncipherPostJsonInfo("gateway/information/addPingLunInfo",param)
                .subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                onCommentAdded((String) o);
            }
            public void onCommentAdded(String json) {
                if(null != view){
                    view.hideProgressDialog();
                    // The reply body is not parsed; the view only learns that the request did not
                    // fail.
                    view.onCommentSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(null != view){
                    view.hideProgressDialog();
                }
                super.onError(e);
            }
        });
    }
}
