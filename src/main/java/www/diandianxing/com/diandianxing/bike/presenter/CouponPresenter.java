/*
 * Implements the coupon presenter over ServiceHub's data manager; each method posts the current
 * user id as yhid and calls the view only while view is non-null. Three loads feed the view: user
 * info as a PersonBean, counts as a KaQuanNumBean list, and a page of YouHuiQuanBean from an
 * endpoint the caller names. logCoupon posts a log entry and only toggles the progress dialog,
 * passing no data to the view. The paged load also stops the caller's refresh layout, on success
 * and on error.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.bean.KaQuanNumBean;
import www.diandianxing.com.diandianxing.bike.bean.PersonBean;
import www.diandianxing.com.diandianxing.bike.bean.YouHuiQuanBean;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class CouponPresenter extends CouponContract.Presenter {

    private Context context;
    private ServiceHub api;

    public CouponPresenter(Context context, ServiceHub api) {
        this.context = context;
        this.api = api;
    }

    @Override
    public void logCoupon() {
        if (view != null) {
            view.showProgressDialog();
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("yhid", MyApplication.getUserId2());
        // operationtext is a fixed label sent with the log entry. Beyond hiding the dialog, the
        // reply is ignored.
        params.put("operationtext","我的卡券");
        api.getDataManager().loadEncipherPostJsonInfo("user/cas/insertCasLog", params).subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                String result = (String) o;
                handleResult(result);
            }

            public void handleResult(String result) {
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

    @Override
    public void loadPersonInfo() {
        if (view != null) {
            view.showProgressDialog();
        }

        HashMap<String,String> params = new HashMap<String, String>();
        params.put("yhid", MyApplication.getUserId2());
        // Uses the same endpoint and yhid parameter as BindPresenter.loadUserInfo and parses the
        // reply into a PersonBean.
        api.getDataManager().loadEncipherPostJsonInfo("user/cas/selectUserInformation",params).subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                String result = (String) o;
                handleResult(result);
            }

            public void handleResult(String result) {
                if (view != null) {
                    view.hideProgressDialog();
                    PersonBean personBean = JsonUtils.parseObject(result,PersonBean.class);
                    view.showPersonInfo(personBean);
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
    public void loadCouponCount() {
        if (view != null) {
            view.showProgressDialog();
        }

        HashMap<String,String> params = new HashMap<String, String>();
        params.put("yhid", MyApplication.getUserId2());
        // Counts come back as a list with one KaQuanNumBean per entry, parsed with the array type
        // as the element type.
        api.getDataManager().loadEncipherPostJsonInfo("user/cas/selectCountCoupon",params).subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                String result = (String) o;
                handleResult(result);
            }

            public void handleResult(String result) {
                if (view != null) {
                    view.hideProgressDialog();
                    List<KaQuanNumBean> data = JsonUtils.parseList(result,KaQuanNumBean[].class);
                    ((CouponContract.View2)view).showCouponCount(data);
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
    public void loadCoupons(String actionName,int currentPage, com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("yhid", MyApplication.getUserId2());
        // The page number is sent as a string, e.g. currentPage 3 becomes page="3", and rows is
        // fixed at "10".
        params.put("page",currentPage+"");
        params.put("rows","10");
        api.getDataManager().loadEncipherPostJsonInfo(actionName, params).subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                String result = (String) o;
                handleResult(result);
            }

            public void handleResult(String result) {
                if (view != null) {
                    view.hideProgressDialog();
                    List<YouHuiQuanBean> body = JsonUtils.parseList(result,YouHuiQuanBean[].class);
                    ((CouponContract.View2)view).showCoupons(body);
                    // Both the refresh and the load-more indicators are stopped, because the
                    // method is not told which gesture started the load.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.hideProgressDialog();
                    // The indicators are stopped on failure as well, so the list does not stay in
                    // a loading state.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                super.onError(e);
            }
        });
    }
}
