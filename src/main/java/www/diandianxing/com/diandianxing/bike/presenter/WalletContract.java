/*
 * Contract for the wallet screen: the presenter loads the profile and a recommended card, logs the
 * visit and asks for a deposit refund, and the view receives a PersonBean, a WalletBean and a
 * refund-success signal.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import www.diandianxing.com.diandianxing.bike.bean.PersonBean;
import www.diandianxing.com.diandianxing.bike.bean.WalletBean;

public interface WalletContract {

    abstract class WalletPresenter extends BasePresenter<WalletView> {
        abstract void loadUserInfo();

        abstract void refundDeposit();

        abstract void loadRecommendCard();

        public abstract void logOperation();
    }

    interface WalletView extends BaseView<WalletPresenterImpl> {
        void showUserInfo(PersonBean personBean);

        void showRefundSuccess();

        void showWallet(WalletBean walletBean);
    }
}
