/*
 * Searches users by keyword one page at a time and follows or unfollows a user from the results.
 * searchUsers posts to paike/home/getUserListByKeyWord and hands the parsed list to the view,
 * clearing both the progress dialog and the caller's refresh indicator. addAttention and
 * cancelAttention post the current user id with bgzId to mine/mine/insertAttention and
 * mine/mine/deleteAttention. The three requests share no state besides the view and the API
 * client, and nothing in this class requires them to run in a particular order.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.paike.bean.PaiKeUserSearchBean;

public class UserSearchPresenter extends UserSearchContract.UserSearchPresenterBase {

    private Context context;
    private ServiceHub apiClient;

    public UserSearchPresenter(Context context, ServiceHub apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    @Override
    public void searchUsers(final SwipeRefreshLayout refreshLayout, int pageNo, String keyWord) {
        if (view != null) view.showProgressDialog();
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", MyApplication.getUserId2());
        param.put("pageNo", pageNo+"");
        // Ten users per page, sent as text alongside pageNo, so pageNo 3 goes out as "3".
        param.put("pageSize", "10");
        // The keyword is sent as given; an empty or null keyword is not filtered out here.
        param.put("keyWord", keyWord);
        apiClient.getDataManager().loadOneEncipherPostJsonInfo("paike/home/getUserListByKeyWord", param)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object s) {
                        handleResult((String) s);
                    }

                    // The body is parsed as a JSON array of PaiKeUserSearchBean, and both
                    // indicators are cleared before the list reaches the view.
                    public void handleResult(String result) {
                        if (view != null) {
                            view.hideProgressDialog();
                            refreshLayout.setRefreshing(false);
                            ((UserSearchContract.UserSearchView) view).showUsers(JsonUtils.fromJsonArray(result, PaiKeUserSearchBean[].class));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgressDialog();
                            refreshLayout.setRefreshing(false);
                        }
                        // The refresh indicator is cleared on failure too, so a failed
                        // pull-to-refresh does not leave the spinner running while a view is
                        // attached.
                        super.onError(e);
                    }
                });
    }

    @Override
    public void cancelAttention(int bgzId) {
        if (view != null) view.showProgressDialog();
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", MyApplication.getUserId2());
        // The int id becomes text by string concatenation, so 42 becomes "42".
        param.put("bgzId", bgzId+"");
        apiClient.getDataManager().loadOneEncipherPostJsonInfo("mine/mine/deleteAttention", param)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object s) {
                        handleResult((String) s);
                    }

                    // Only a view callback follows; the search list is not reloaded here, so any
                    // follow state on screen is left to the view to update.
                    public void handleResult(String result) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.onAttentionCancelled();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.hideProgressDialog();
                        super.onError(e);
                    }
                });
    }

    @Override
    public void addAttention(int bgzId) {
        if (view != null) view.showProgressDialog();
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", MyApplication.getUserId2());
        param.put("bgzId", bgzId+"");
        apiClient.getDataManager().loadOneEncipherPostJsonInfo("mine/mine/insertAttention", param)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object s) {
                        handleResult((String) s);
                    }

                    // Mirrors the cancel path: the reply body is ignored and reaching here is the
                    // success signal.
                    public void handleResult(String result) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.onAttentionAdded();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.hideProgressDialog();
                        super.onError(e);
                    }
                });
    }
}
