/*
 * Runs the search screen's four network actions. Each one posts a parameter map that starts with
 * the current user id through ServiceHub's data manager and subscribes an HttpSubscriber. The two
 * searches parse the JSON reply into user or video lists for showUsers or showVideos and clear the
 * caller's refresh spinner; follow and unfollow only notify the view. Every action opens the
 * progress dialog before its request and closes it on success or error. All view calls are skipped
 * once the inherited view is null.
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
import www.diandianxing.com.diandianxing.paike.bean.PaiKeUserSearchBean;
import www.diandianxing.com.diandianxing.paike.bean.VideoListBean;

public class SearchPresenterImpl extends SearchContract.SearchPresenterBase {
    /**
     * Supplies the data manager that issues every request; it must be non-null before any action
     * runs.
     */
    private ServiceHub httpManager;
    private Context context;

    public SearchPresenterImpl(Context context, ServiceHub httpManager) {
        this.context = context;
        this.httpManager = httpManager;
    }


    @Override
    public void searchUsers(final SwipeRefreshLayout refreshLayout, int pageNo, String keyWord) {
        // The dialog opened here is hidden in both onResponse and onError, so each request ends
        // with it closed while the view is still attached.
        if (null != view) {
            view.showProgressDialog();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", MyApplication.getUserId2());
        params.put("pageNo", "1");
        params.put("pageSize", "10");
        // keyWord is put into the map as given, with no trimming or emptiness check.
        params.put("keyWord", keyWord);
        httpManager.getDataManager().loadOneEncipherPostJsonInfo("paike/home/getUserListByKeyWord", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // Each emitted item is treated as the raw JSON body, and a non-String item
                        // fails this cast.
                        String jsonStr = (String) o;
                        onResponse(jsonStr);
                    }

                    public void onResponse(String jsonStr) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // The spinner is only stopped inside the view check, and refreshLayout
                            // is dereferenced without a null check.
                            refreshLayout.setRefreshing(false);
                            // Parses the body as a JSON array of PaiKeUserSearchBean and turns it
                            // into a list for showUsers.
                            List<PaiKeUserSearchBean> beans = JsonUtils.fromJsonList(jsonStr, PaiKeUserSearchBean[].class);
                            ((SearchContract.SearchView) view).showUsers(beans);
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

    @Override
    public void searchVideos(final SwipeRefreshLayout refreshLayout, int pageNo, String keyWord) {
        if (null != view) {
            view.showProgressDialog();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", MyApplication.getUserId2());
        // Pages by the caller's pageNo, converted to a decimal string, and asks for twelve items
        // per page.
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "12");
        params.put("keyWord", keyWord);
        httpManager.getDataManager().loadOneEncipherPostJsonInfo("paike/home/getListByKeyWord", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        String jsonStr = (String) o;
                        onResponse(jsonStr);
                    }

                    public void onResponse(String jsonStr) {
                        if (view != null) {
                            view.hideProgressDialog();
                            refreshLayout.setRefreshing(false);
                            // Parsed as a JSON array of VideoListBean, the same bean type the
                            // video detail screen loads.
                            List<VideoListBean> beans = JsonUtils.fromJsonList(jsonStr, VideoListBean[].class);
                            ((SearchContract.SearchView) view).showVideos(beans);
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

    @Override
    public void unfollow(int followedId) {
        if (null != view) {
            view.showProgressDialog();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", MyApplication.getUserId2());
        // The user to stop following is sent as bgzId next to the current user's id; follow sends
        // the same two keys to insertAttention.
        params.put("bgzId", followedId + "");
        httpManager.getDataManager().loadOneEncipherPostJsonInfo("mine/mine/deleteAttention", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        String jsonStr = (String) o;
                        onResponse(jsonStr);
                    }

                    public void onResponse(String jsonStr) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // No list or refresh layout is involved, so success only hides the
                            // dialog and fires onUnfollowed; the response body is never read.
                            view.onUnfollowed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // On failure onUnfollowed is not called, so the view hears of no
                            // change.
                            view.hideProgressDialog();
                        }
                        // Base error handling runs after the dialog is hidden, whether or not a
                        // view is attached.
                        super.onError(e);
                    }
                });
    }


    @Override
    public void follow(int followedId) {
        if (null != view) {
            view.showProgressDialog();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", MyApplication.getUserId2());
        params.put("bgzId", followedId + "");
        // Uses the same parameters as unfollow but posts to insertAttention, and success calls
        // onFollowed.
        httpManager.getDataManager().loadOneEncipherPostJsonInfo("mine/mine/insertAttention", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        String jsonStr = (String) o;
                        onResponse(jsonStr);
                    }

                    public void onResponse(String jsonStr) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.onFollowed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgressDialog();
                        }
                        super.onError(e);
                    }
                });
    }
}
