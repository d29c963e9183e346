/*
 * Declares the coupon screen's view and presenter. The presenter loads user info, coupon counts
 * and one page of coupons, and it also has a logCoupon call that has no view callback.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import java.util.List;

import www.diandianxing.com.diandianxing.bike.bean.KaQuanNumBean;
import www.diandianxing.com.diandianxing.bike.bean.PersonBean;
import www.diandianxing.com.diandianxing.bike.bean.YouHuiQuanBean;

public interface CouponContract {

    interface View2 extends BaseView<CouponPresenter> {
        void showPersonInfo(PersonBean personBean);
        void showCouponCount(List<KaQuanNumBean> data);
        void showCoupons(List<YouHuiQuanBean> body);
    }

    abstract class Presenter extends BasePresenter<View2> {

        abstract void loadPersonInfo();

        abstract void loadCouponCount();

        /**
         * actionName is the endpoint path, and refreshLayout is the layout whose refresh
         * indicators are stopped once the page arrives.
         */
        abstract void loadCoupons(String actionName,int currentPage, com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout);

        public abstract void logCoupon();
    }
}
