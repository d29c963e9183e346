/*
 * Implements the card-purchase presenter by turning each view request into a JSON POST through the
 * loadEncipherPostJsonInfo method of the data manager taken from the injected ServiceHub. Every
 * method follows the same path: show the progress dialog, build a string map that starts with the
 * current user id, and post it to a fixed endpoint. The subscriber then hides the dialog and
 * passes the parsed reply to one view callback. The two order methods post to the same endpoint
 * and share their title and coupon rules. They differ in the ddpt value, the extra device IP
 * entry, and whether the reply becomes a body string or a parsed payment bean.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.DeviceUtils;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.bean.BuyCardBean;
import www.diandianxing.com.diandianxing.bike.bean.BuyCardInfoBean;
import www.diandianxing.com.diandianxing.bike.bean.WxBean;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class BuyCardPresenter extends BuyCardContract.BuyCardPresenterBase {

    /**
     * Read only by createWxCardOrder, to get the device IP address.
     */
    private Context context;
    private ServiceHub apiClient;

    public BuyCardPresenter(Context context, ServiceHub apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    @Override
    public void loadCards() {
        // Every UI call here and in the callbacks checks the view for null. With no view attached,
        // the request is still sent and its reply is dropped.
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("yhid", MyApplication.getUserId2());

        apiClient.getDataManager()
                .loadEncipherPostJsonInfo("user/cas/selectCardList", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // Assumes the subscriber emits the reply as a String; any other type
                        // throws ClassCastException here.
                        handleResponse((String) o);
                    }

                    public void handleResponse(String s) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // The reply is parsed as a JSON array of BuyCardBean and handed to the
                            // view as a list.
                            view.showCards(JsonUtils.parseList(s, BuyCardBean[].class));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // Only this load reports failure to the view; the coupon and order
                            // methods just hide the dialog. In every case the base subscriber's
                            // onError runs afterward.
                            view.showLoadCardsError();
                        }
                        super.onError(e);
                    }
                });
    }

    @Override
    public void loadCardCoupons(String cardType) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("yhid", MyApplication.getUserId2());
        params.put("cardtype", cardType);

        apiClient.getDataManager()
                .loadEncipherPostJsonInfo("user/cas/selectCardCoupon", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((String) o);
                    }

                    public void handleResponse(String s) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.showCardCoupons(JsonUtils.parseObject(s, BuyCardInfoBean.class));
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
    public void createCardOrder(String cardId, String couponId, String cardType) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("yhid", MyApplication.getUserId2());
        // cardType must be non-null, or equals throws before any request is built. The value "2"
        // picks one order title, and any other value, such as "1", picks the other.
        if (cardType.equals("2")) {
            params.put("ddbt", "悦骑季卡");
        } else {
            params.put("ddbt", "悦骑月卡");
        }
        params.put("ykid", cardId);
        // ddpt is "2" here and "1" in createWxCardOrder; that value and the device IP entry are
        // the only differences in the parameters the two methods send.
        params.put("ddpt", "2");
        // cpid is left out when couponId is null or empty, so the order is created without a
        // coupon.
        if (!TextUtils.isEmpty(couponId)) {
            params.put("cpid", couponId);
        }

        apiClient.getDataManager()
                .loadEncipherPostJsonInfo("order/bike/insertBeforeOrder3", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((String) o);
                    }

                    public void handleResponse(String s) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // Only the body field of the reply reaches the view; all other fields
                            // are ignored.
                            view.showOrderBody(JsonUtils.getString(s, "body"));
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
    public void createWxCardOrder(String cardId, String couponId, String cardType) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("yhid", MyApplication.getUserId2());
        if (cardType.equals("2")) {
            params.put("ddbt", "悦骑季卡");
        } else {
            params.put("ddbt", "悦骑月卡");
        }
        params.put("ykid", cardId);
        params.put("ddpt", "1");
        // Only this variant adds the device IP, which it reads through the stored context.
        params.put("yhip", DeviceUtils.getIpAddress(context));
        if (!TextUtils.isEmpty(couponId)) {
            params.put("cpid", couponId);
        }

        apiClient.getDataManager()
                .loadEncipherPostJsonInfo("order/bike/insertBeforeOrder3", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((String) o);
                    }

                    public void handleResponse(String s) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // The whole reply is parsed into a WxBean, unlike createCardOrder,
                            // which keeps only the body field.
                            view.showWxPayInfo(JsonUtils.parseObject(s, WxBean.class));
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
