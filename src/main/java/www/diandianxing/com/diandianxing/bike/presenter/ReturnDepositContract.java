/*
 * Contract for the manual deposit return: the presenter sends yhzh and yhxm, and the view only
 * learns that the request succeeded.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

public interface ReturnDepositContract {
    abstract class ReturnDepositPresenter extends BasePresenter<ReturnDepositView> {
        abstract void handReturnDeposit(String yhzh, String yhxm);
    }

    interface ReturnDepositView extends BaseView<ReturnDepositPresenterImpl> {
        void showHandReturnSuccess();
    }
}
