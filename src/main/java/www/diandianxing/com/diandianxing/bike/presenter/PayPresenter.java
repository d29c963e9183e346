/*
 * Implements the payment requests by building a string map for each call and posting it through
 * the ServiceHub data manager to an order endpoint. Each of the three methods shows a progress
 * dialog before posting and hides it in both the success and error callbacks. Every view access is
 * guarded because the inherited view may be null when a callback arrives. Responses are parsed
 * with JsonUtils into RidePayBean or MoneyBean, while payOrder ignores the body. No fields change
 * after construction, so the requests share no state beyond the view.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.bike.bean.MoneyBean;
import www.diandianxing.com.diandianxing.bike.bean.RidePayBean;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class PayPresenter extends PayContract.PayContractPresenter{

    private Context context;
    /**
     * Source of the data manager used by every request; set once in the constructor and not
     * replaced in this class.
     */
    private ServiceHub apiManager;


    public PayPresenter(Context context, ServiceHub apiManager) {
        this.context = context;
        this.apiManager = apiManager;
    }


    @Override
    public void getSubOrderInfo(String orderId) {
        if (view != null)
            view.showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("boi", orderId);
        // The relative path and the map go to loadEncipherPostJsonInfo, and the reply arrives as a
        // raw String in the HttpSubscriber given to subscribe.
        apiManager.getDataManager().loadEncipherPostJsonInfo("order/bike/subOrderInfo",map)
                .subscribe(new HttpSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // The dialog is hidden before the parsed bean is shown, so the view
                            // handles the bean with the dialog already gone; if the view is null
                            // the reply is dropped without being parsed.
                            view.showSubOrderInfo(JsonUtils.fromJson(result, RidePayBean.class));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgressDialog();
                        }
                        // The dialog is hidden first, then the error is passed on to
                        // HttpSubscriber's own onError.
                        super.onError(e);
                    }
                });
    }

    @Override
    public void getOrderPayMoneyInfo(String orderId, String payFromBalance) {
        if (view != null)
            view.showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("ao", orderId);
        // payFromBalance is stored under by exactly as given; a null argument becomes a null
        // value, which HashMap accepts.
        map.put("by", payFromBalance);
        apiManager.getDataManager().loadEncipherPostJsonInfo("order/bike/orderPayMoneyInfo",map)
                .subscribe(new HttpSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.showPayMoneyInfo(JsonUtils.fromJson(result, MoneyBean.class));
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
    public void payOrder(String orderId, String tvPayCode, String redbagId) {
        if (view != null)
            view.showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("ao", orderId);
        // TextUtils.isEmpty is true for both null and "", so in either case the by key is left out
        // of the request rather than sent empty.
        if (!TextUtils.isEmpty(tvPayCode)) {
            map.put("by", tvPayCode);
        }
        // redbagId is put unconditionally, so a null id is stored as a null value under ci.
        map.put("ci", redbagId);
        apiManager.getDataManager().loadEncipherPostJsonInfo("order/bike/orderPayMoney",map)
                .subscribe(new HttpSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // Success is reported without examining result; reaching onSuccess
                            // alone counts as a paid order here.
                            view.onPaySuccess();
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
