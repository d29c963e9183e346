/*
 * Declares the deposit pairing: an abstract presenter that fetches the deposit amount and creates
 * a deposit order in two forms, and a view that receives the amount, an order body string or a
 * parsed payment bean.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import www.diandianxing.com.diandianxing.bike.bean.WxBean;

public interface DepositContract {

    abstract class DepositPresenterBase extends BasePresenter<DepositView> {

        abstract void loadDepositSettings();    // 加载押金设置信息

        abstract void createDepositOrder();     // 创建押金订单

        abstract void createWxDepositOrder();   // 创建押金微信支付订单
    }

    interface DepositView extends BaseView<DepositPresenter> {

        void showOrderBody(String body);        // 展示订单信息

        void showDepositAmount(String amount);  // 展示押金额度

        void showWxPayInfo(WxBean bean);    // 展示微信支付信息

    }
}
