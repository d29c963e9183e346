/*
 * Pairs RouteDetailContractPresenter, typed on RouteDetailContractView, with that view. The
 * presenter fetches one order's route details by order number, and the view receives them as a
 * RouteDetailBean.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import www.diandianxing.com.diandianxing.bike.bean.RouteDetailBean;

public interface RouteDetailContract {
    /**
     * 响应proxy事件的方法
     */
    abstract class RouteDetailContractPresenter extends BasePresenter<RouteDetailContractView> {
        abstract void getRouteDetail(String orderNo);
    }

    interface RouteDetailContractView extends BaseView<RouteDetailPresenter> {
        void showRouteDetail(RouteDetailBean bean);
    }

}
