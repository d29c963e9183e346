/*
 * Loads three parts of the profile page for a given user id, and each follows the same path. It
 * shows the progress dialog and posts a one-entry map holding userId through the ServiceHub's data
 * manager. On reply it hides the dialog, parses the JSON into a single bean and passes it to the
 * matching MineContract.View2 method. On error each call only hides the dialog before the base
 * subscriber handles the exception. Nothing orders the three requests against each other.
 */
package www.diandianxing.com.diandianxing.home.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.home.bean.CountBean;
import www.diandianxing.com.diandianxing.home.bean.MineInfoBean;
import www.diandianxing.com.diandianxing.home.bean.TzJdCountBean;

public class MinePresenter extends MineContract.Presenter {

    private Context context;
    /**
     * Provides the data manager for all three requests.
     */
    private ServiceHub client;

    public MinePresenter(Context context, ServiceHub client) {
        this.context = context;
        this.client = client;
    }

    @Override
    public void loadUserInfo(String userId) {
        if (view != null) {
            view.showProgressDialog();
        }

        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        client.getDataManager().loadOneEncipherPostJsonInfo("cas/mh/findUserInfo", params)
                .subscribe(new HttpSubscriber() {

                    @Override
                    public void onNext(Object o1) {
                        // The cast assumes the reply is a String.
                        handleResponse((String) o1);
                    }

                    public void handleResponse(String resultStr) {
                        if (view != null) {
                            view.hideProgressDialog();
                            ((MineContract.View2) view).showUserInfo(JsonUtils.fromJson(resultStr, MineInfoBean.class));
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

    @Override
    public void loadTaskCount(String userId) {
        if (view != null) {
            view.showProgressDialog();
        }

        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        client.getDataManager().loadOneEncipherPostJsonInfo("gateway/information/jDAndTZCountNum", params)
                .subscribe(new HttpSubscriber() {

                    @Override
                    public void onNext(Object o1) {
                        handleResponse((String) o1);
                    }

                    public void handleResponse(String resultStr) {
                        if (view != null) {
                            view.hideProgressDialog();
                            ((MineContract.View2) view).showTaskCount(JsonUtils.fromJson(resultStr, TzJdCountBean.class));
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

    @Override
    public void loadStatistics(String userId) {
        if (view != null) {
            view.showProgressDialog();
        }

        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        client.getDataManager().loadOneEncipherPostJsonInfo("gateway/information/tongji", params)
                .subscribe(new HttpSubscriber() {

                    @Override
                    public void onNext(Object o1) {
                        handleResponse((String) o1);
                    }

                    public void handleResponse(String resultStr) {
                        if (view != null) {
                            view.hideProgressDialog();
                            ((MineContract.View2) view).showStatistics(JsonUtils.fromJson(resultStr, CountBean.class));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is hidden on failure too, so a failed request does not leave
                        // it showing.
                        if (view != null) {
                            view.hideProgressDialog();
                        }
                        super.onError(e);
                    }
                });
    }
}
