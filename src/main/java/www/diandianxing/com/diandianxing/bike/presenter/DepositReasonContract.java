/*
 * Pairs the deposit-reason presenter with its view: the presenter loads the list of refund reasons
 * and submits a refund tied to one reason id, and the view receives the parsed reasons or a
 * success signal.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import java.util.List;

import www.diandianxing.com.diandianxing.bike.bean.TuiYaJinThirdBean;

public interface DepositReasonContract {
    abstract class DepositReasonPresenter extends BasePresenter<DepositReasonView> {
        public abstract void loadReasons();

        public abstract void returnDeposit(String depositReasonId);
    }

    interface DepositReasonView extends BaseView<DepositReasonPresenterImpl> {
        void showReasons(List<TuiYaJinThirdBean> thirdBeans);

        void showReturnSuccess();
    }
}
