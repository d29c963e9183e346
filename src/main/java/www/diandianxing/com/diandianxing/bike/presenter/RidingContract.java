/*
 * Pairs RidingContractPresenter, typed on RidingContractView, with that view for a ride in
 * progress. The presenter looks up the active order, continues the ride, locks temporarily at a
 * position, records the temporary-lock action and ends the ride. The view receives beans for the
 * order, continue and temporary-lock results, and a bare signal for ending; recordTemporaryLock
 * has no matching view callback.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import www.diandianxing.com.diandianxing.bike.bean.LinShiBean;
import www.diandianxing.com.diandianxing.bike.bean.RidingBean;
import www.diandianxing.com.diandianxing.bike.bean.UnlockAgainBean;

public interface RidingContract {
    /**
     * 响应proxy事件的方法
     */
    abstract class RidingContractPresenter extends BasePresenter<RidingContractView> {
        /**
         * 查询骑行中的订单
         */
        abstract void getRidingOrder();

        /**
         * 续骑
         * @param orderId
         */
        abstract void continueRiding(String orderId);

        /**
         * 临停关锁
         * @param orderId
         * @param lat
         * @param lng
         */
        abstract void temporaryLock(String orderId, double lat, double lng);

        /**
         * 记录临停操作
         */

        public abstract void recordTemporaryLock();

        /**
         * 结束骑行
         * @param orderId
         * @param lat
         * @param lng
         */
        abstract void endRiding(String orderId, double lat, double lng);
    }


    /**
     * proxy通知view的方法
     */
    interface RidingContractView extends BaseView<RidingPresenter> {
        /**
         * 显示骑行中的订单
         * @param bean
         */
        void showRidingOrder(RidingBean bean);

        /**
         * 显示续骑结果
         * @param bean
         */
        void showContinueRidingResult(UnlockAgainBean bean);

        /**
         * Receives the temporaryLock reply parsed as LinShiBean.
         */
        void showTemporaryLockResult(LinShiBean bean);

        /**
         * Called with no data once endRiding's request reaches onSuccess.
         */
        void onEndRidingSuccess();
    }
}
