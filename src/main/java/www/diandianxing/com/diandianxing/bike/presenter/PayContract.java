/*
 * Pairs PayContractPresenter, typed on PayContractView, with that view. The presenter's three
 * requests fetch sub-order details, fetch the amount to pay and pay the order, and the view
 * receives each result through its matching callback.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import www.diandianxing.com.diandianxing.bike.bean.MoneyBean;
import www.diandianxing.com.diandianxing.bike.bean.RidePayBean;

public interface PayContract {
    /**
     * 响应proxy事件的方法
     */
    abstract class PayContractPresenter extends BasePresenter<PayContractView> {
        abstract void getSubOrderInfo(String orderId);

        abstract void getOrderPayMoneyInfo(String orderId, String payFromBalance);

        abstract void payOrder(String orderId, String tvPayCode, String redbagId);
    }


    /**
     * proxy通知view的方法
     */
    interface PayContractView extends BaseView<PayPresenter> {

        void showSubOrderInfo(RidePayBean ridePayBean);

        void showPayMoneyInfo(MoneyBean moneyBean);

        /**
         * Takes no data; PayPresenter calls it once the pay request reaches onSuccess, without
         * reading the response body.
         */
        void onPaySuccess();
    }
}
