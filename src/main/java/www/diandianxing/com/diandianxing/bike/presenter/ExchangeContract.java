/*
 * Declares the exchange screen's view and presenter. The presenter loads level options, requests
 * an order body, pays an order or confirms an exchange, and each of these is answered by one view
 * callback.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import java.util.List;

import www.diandianxing.com.diandianxing.bike.bean.PayBean;
import www.diandianxing.com.diandianxing.bike.bean.UserGradeBean;

public interface ExchangeContract {

    interface View2 extends BaseView<ExchangePresenter> {

        void showLevelList(List<UserGradeBean> data);

        void showPayInfo(PayBean data);

        void onExchangeConfirmed();

        void showOrderBody(String body);
    }

    abstract class Presenter extends BasePresenter<View2> {

        /**
         * All four methods are public, so callers outside this package can use them through the
         * Presenter type.
         */
        public abstract void loadLevelList();

        public abstract void payOrder(String orderId);

        public abstract void loadOrderBody(String orderId);

        public abstract void confirmExchange(String orderId);
    }
}
