/*
 * Loads recharge options and creates pay-before orders for topping up the balance. Both order
 * methods post to the same insertBeforeOrder2 endpoint with the same fields and are told apart by
 * ddpt. With "1", for WeChat Pay, the device IP is also sent and a WxBean comes back. With "2",
 * for Alipay, only the body string of the reply is passed on. Each call shows the progress dialog
 * and, when a view is attached, hides it in both callbacks.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.DeviceUtils;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.bean.ChongZhiBean;
import www.diandianxing.com.diandianxing.bike.bean.WxBean;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.bike.presenter.RechargeContract.View2;

public class RechargePresenter extends RechargeContract.Presenter {

    private Context context;
    private ServiceHub httpHelper;

    public RechargePresenter(Context context, ServiceHub httpHelper) {
        this.context = context;
        this.httpHelper = httpHelper;
    }

    /**
     * Posts an empty param map and passes the parsed ChongZhiBean list to the view.
     */
    @Override
    public void loadRechargeList() {
        if (view != null) {
            view.showProgressDialog();
        }
        final Map<String, String> params = new HashMap<>();
        httpHelper.getDataManager().loadEncipherPostJsonInfo("user/cas/selectRechargeMarkList", params).subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((String) o);
            }

            public void handleResult(String result) {
                if (view != null) {
                    view.hideProgressDialog();
                    ((View2) view).showRechargeList(JsonUtils.parseList(result,ChongZhiBean[].class));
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

    /**
     * czid becomes dddw as a decimal string, and je is sent unchanged as ddje, so the caller sets
     * the amount's format. For czid 3 and je "10", the map holds dddw "3" and ddje "10".
     */
    @Override
    public void createWxPayOrder(int czid, String je) {
        if (view != null) {
            view.showProgressDialog();
        }

        Map<String, String> params = new HashMap<>();
        params.put("yhid", MyApplication.getUserId2());
        params.put("ddbt","青骑余额充值");
        params.put("dddw",czid + "");
        params.put("ddje",je);
        params.put("ddpt","1");
        // Only the WeChat Pay order sends the device IP, under yhip.
        params.put("yhip", DeviceUtils.getIpAddress(context));
        httpHelper.getDataManager().loadEncipherPostJsonInfo("order/bike/insertBeforeOrder2", params).subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((String) o);
            }

            public void handleResult(String result) {
                if (view != null) {
                    view.hideProgressDialog();
                    ((View2) view).showWxPayOrder(JsonUtils.parseObject(result,WxBean.class));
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

    /**
     * Sends the same fields as createWxPayOrder except that ddpt is "2" and there is no yhip.
     */
    @Override
    public void createAlipayOrder(int czid, String je) {
        if (view != null) {
            view.showProgressDialog();
        }

        Map<String, String> params = new HashMap<>();
        params.put("yhid", MyApplication.getUserId2());
        params.put("ddbt","青骑余额充值");
        params.put("dddw",czid + "");
        params.put("ddje",je);
        params.put("ddpt","2");
        httpHelper.getDataManager().loadEncipherPostJsonInfo("order/bike/insertBeforeOrder2", params).subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((String) o);
            }

            // Only the body field of the reply is passed on, as the order string for
            // showAlipayOrder.
            public void handleResult(String result) {
                if (view != null) {
                    view.hideProgressDialog();
                    ((View2) view).showAlipayOrder(JsonUtils.getString(result,"body"));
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
