/*
 * Runs the home screen's network calls. Each public method builds a string-keyed parameter map,
 * posts it through the ServiceHub's data manager to one gateway or cas path, and subscribes an
 * HttpSubscriber. On success, handleResponse hides the progress dialog and, for most calls, parses
 * the JSON reply into beans and hands them to the view. On failure the subscriber hides the
 * dialog, also ends the refresh states for the list load, and passes the error on to the base
 * subscriber. Every callback first checks the inherited view field, so when view is null the reply
 * is dropped without touching the UI.
 */
package www.diandianxing.com.diandianxing.home.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.DeviceUtils;
import com.demo.hjj.library.utils.JsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.home.bean.BikeLoginBean;
import www.diandianxing.com.diandianxing.home.bean.LunBoBean;
import www.diandianxing.com.diandianxing.home.bean.PaiKeLoginBean;
import www.diandianxing.com.diandianxing.paike.bean.ZiXunBean;

/**
 * Implements the ZiXunListContract presenter. The view is cast to ZiXunListContract.View2 only for
 * the list and carousel results; the two login results are passed to view without a cast.
 */
public class HomeInfoPresenter extends ZiXunListContract.Presenter {

    private Context context;
    /**
     * Source of the data manager used for every request; it is set once by the constructor and
     * never reassigned in this class.
     */
    private ServiceHub client;

    public HomeInfoPresenter(Context context, ServiceHub client) {
        this.context = context;
        this.client = client;
    }

    @Override
    public void loadZiXunList(String selectText, int page, SmartRefreshLayout refreshLayout) {
        Map<String, String> params = new HashMap<>();
        // A null or empty filter leaves the key out entirely; for example, selectText "" sends
        // only page and userId.
        if (!TextUtils.isEmpty(selectText)) {
            params.put("selecText", selectText);
        }
        // The page number is sent as its decimal string, so page 2 becomes "2".
        params.put("page", page + "");
        params.put("userId", MyApplication.getUserId2());
        client.getDataManager().loadOneEncipherPostJsonInfo("gateway/information/List", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The reply is expected to be a String; any other type throws
                        // ClassCastException here.
                        handleResponse((String) o);
                    }

                    public void handleResponse(String resultStr) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // Both the refresh and the load-more state are finished, because the
                            // method is not told which gesture started this load.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                            // Parses the body as a JSON array of ZiXunBean and hands the resulting
                            // list to the view.
                            List<ZiXunBean> ziXunBeans = JsonUtils.fromJsonList(resultStr, ZiXunBean[].class);
                            ((ZiXunListContract.View2) view).showZiXunList(ziXunBeans);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // On error the refresh layout is released as well, so its spinner does
                            // not keep running after a failed page.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                            view.hideProgressDialog();
                        }
                        super.onError(e);
                    }
                });
    }

    @Override
    public void loadLunBoList() {

        // The carousel request takes no parameters, but an empty map is still posted.
        Map<String, String> params = new HashMap<>();
        client.getDataManager().loadOneEncipherPostJsonInfo("gateway/information/lunbotu", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((String) o);
                    }

                    public void handleResponse(String resultStr) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // The parsed LunBoBean list goes to showLunBoList; the local name
                            // ziXunBeans here holds carousel items.
                            List<LunBoBean> ziXunBeans = JsonUtils.fromJsonList(resultStr, LunBoBean[].class);
                            ((ZiXunListContract.View2) view).showLunBoList(ziXunBeans);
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
    public void loadBikeInfo() {
        if (view != null) {
            view.showProgressDialog();
        }
        Map<String, String> params = new HashMap<>();
        params.put("userMobile", MyApplication.getPhone());
        client.getDataManager().loadOneEncipherPostJsonInfo("cas/mh/pklogin", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((String) o);
                    }

                    public void handleResponse(String resultStr) {
                        if (view != null) {
                            view.hideProgressDialog();
                            PaiKeLoginBean paiKeLoginBean = JsonUtils.fromJson(resultStr, PaiKeLoginBean.class);
                            view.showPaiKeLogin(paiKeLoginBean);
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
    public void loadLogin() {
        if (view != null) {
            view.showProgressDialog();
        }
        Map<String, String> params = new HashMap<>();
        params.put("userMobile", MyApplication.getPhone());
        params.put("eiao", "1");
        params.put("deviceInfo", DeviceUtils.getDeviceInfo());
        params.put("deviceNo", DeviceUtils.getDeviceNo());
        client.getDataManager().loadOneEncipherPostJsonInfo("cas/mh/bikelogin", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((String) o);
                    }

                    public void handleResponse(String resultStr) {
                        if (view != null) {
                            view.hideProgressDialog();
                            BikeLoginBean bikeLoginBean = JsonUtils.fromJson(resultStr, BikeLoginBean.class);
                            view.showBikeLogin(bikeLoginBean);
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
    public void loadPaiKeInfo(String lunId) {
        Map<String, String> params = new HashMap<>();
        params.put("lunId", lunId);
        client.getDataManager().loadOneEncipherPostJsonInfo("gateway/information/lunBoInfoLick", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((String) o);
                    }

                    public void handleResponse(String resultStr) {
                        if (view != null) {
                            view.hideProgressDialog();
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
