/*
 * Declares the coupon-list pairing: an abstract presenter that loads one page of coupons for a
 * given cycle value and settles a refresh layout, and a view that receives the parsed list.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import www.diandianxing.com.diandianxing.bike.bean.YouHuiQuanBean;

public interface CouponContract2 {

    abstract class CouponPresenterBase extends BasePresenter<CouponView> {

        abstract void loadCoupons(int page, RefreshLayout refreshLayout, String cycle);    // 加载优惠券
    }

    interface CouponView extends BaseView<CouponPresenter2> {

        void showCoupons(List<YouHuiQuanBean> data);

    }
}
