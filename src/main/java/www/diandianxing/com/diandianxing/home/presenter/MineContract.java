/*
 * Pairs the profile-page presenter, which fetches a user's info, task counts and statistics by
 * user id, with a view that receives one parsed bean for each.
 */
package www.diandianxing.com.diandianxing.home.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import www.diandianxing.com.diandianxing.home.bean.CountBean;
import www.diandianxing.com.diandianxing.home.bean.MineInfoBean;
import www.diandianxing.com.diandianxing.home.bean.TzJdCountBean;

public interface MineContract {

    abstract class Presenter extends BasePresenter<MineContract.View2> {
        /**
         * This method has package access, so only code in this package can call it through the
         * contract type; MinePresenter widens it to public.
         */
        abstract void loadUserInfo(String userId);
        public abstract void loadTaskCount(String userId);
        public abstract void loadStatistics(String userId);
    }

    interface View2 extends BaseView<MinePresenter> {
        void showStatistics(CountBean countBeans);
        void showUserInfo(MineInfoBean mineInfoBean);
        void showTaskCount(TzJdCountBean tzJdCountBeans);
    }
}
