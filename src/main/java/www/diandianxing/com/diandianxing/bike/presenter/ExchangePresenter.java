/*
 * Implements the exchange presenter over ServiceHub's data manager. loadLevelList fetches the
 * level list. loadOrderBody, payOrder and confirmExchange all post to
 * order/bike/insertBeforeOrder4 with the user id, the order id and a fixed ddbt title; they differ
 * only in extra fields and in how they read the reply. loadOrderBody sends ddpt=2 and passes on
 * the reply's body string. payOrder sends ddpt=1 plus yhip and parses a PayBean. confirmExchange
 * sends no ddpt and only notifies the view. Each call shows a progress dialog and hides it on
 * success or error.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.DeviceUtils;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.bean.PayBean;
import www.diandianxing.com.diandianxing.bike.bean.UserGradeBean;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class ExchangePresenter extends ExchangeContract.Presenter {

    /**
     * context is kept for payOrder, which passes it to DeviceUtils.getIpAddress.
     */
    private Context context;
    private ServiceHub api;

    public ExchangePresenter(Context context, ServiceHub api) {
        this.context = context;
        this.api = api;
    }

    @Override
    public void loadLevelList() {
        if (view != null) {
            view.showProgressDialog();
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("yhid", MyApplication.getUserId2());
        api.getDataManager().loadEncipherPostJsonInfo("user/cas/selectLevelSetList", params).subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                String result = (String) o;
                handleResult(result);
            }

            public void handleResult(String result) {
                if (view != null) {
                    view.hideProgressDialog();
                    // The level list is parsed into a List using the array type UserGradeBean[] as
                    // the element type.
                    List<UserGradeBean> data = JsonUtils.parseList(result,UserGradeBean[].class);
                    ((ExchangeContract.View2)view).showLevelList(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.hideProgressDialog();
                }
                // Errors go on to HttpSubscriber's own onError after the dialog is hidden.
                super.onError(e);
            }
        });
    }

    @Override
    public void loadOrderBody(String orderId) {
        if (view != null) {
            view.showProgressDialog();
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("yhid", MyApplication.getUserId2());
        params.put("ddid",orderId);
        // ddbt carries the same fixed title text in all three order calls.
        params.put("ddbt","权益兑换");
        // ddpt is "2" here, "1" in payOrder and absent in confirmExchange; apart from yhip, it is
        // the only parameter that tells these three requests apart.
        params.put("ddpt","2");
        api.getDataManager().loadEncipherPostJsonInfo("order/bike/insertBeforeOrder4", params).subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                String result = (String) o;
                handleResult(result);
            }

            public void handleResult(String result) {
                if (view != null) {
                    view.hideProgressDialog();
                    // Only the body field of the reply is extracted, as a string, and it is handed
                    // to the view without further parsing.
                    String data = JsonUtils.getString(result,"body");
                    ((ExchangeContract.View2)view).showOrderBody(data);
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
    public void confirmExchange(String orderId) {
        if (view != null) {
            view.showProgressDialog();
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("yhid", MyApplication.getUserId2());
        params.put("ddid",orderId);
        params.put("ddbt","权益兑换");
        api.getDataManager().loadEncipherPostJsonInfo("order/bike/insertBeforeOrder4", params).subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                String result = (String) o;
                handleResult(result);
            }

            public void handleResult(String result) {
                // A successful reply only triggers onExchangeConfirmed; its content is never read.
                if (view != null) {
                    view.hideProgressDialog();
                    ((ExchangeContract.View2)view).onExchangeConfirmed();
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
    public void payOrder(String orderId) {
        if (view != null) {
            view.showProgressDialog();
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("yhid", MyApplication.getUserId2());
        params.put("ddid",orderId);
        params.put("ddbt","权益兑换");
        params.put("ddpt","1");
        // yhip carries the IP address that DeviceUtils.getIpAddress returns for the stored
        // context.
        params.put("yhip", DeviceUtils.getIpAddress(context));
        api.getDataManager().loadEncipherPostJsonInfo("order/bike/insertBeforeOrder4", params).subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                String result = (String) o;
                handleResult(result);
            }

            public void handleResult(String result) {
                if (view != null) {
                    view.hideProgressDialog();
                    // The whole reply is parsed into a PayBean for showPayInfo.
                    PayBean bean = JsonUtils.parseObject(result,PayBean.class);
                    ((ExchangeContract.View2)view).showPayInfo(bean);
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
