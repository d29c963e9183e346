/*
 * Contract for the ride history screen: the presenter loads the ride summary and pages of the ride
 * list, ending the given refresh layout's loading, and the view shows a RouteBean summary and each
 * page's RouteListBean items.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import www.diandianxing.com.diandianxing.bike.bean.RouteBean;
import www.diandianxing.com.diandianxing.bike.bean.RouteListBean;

public interface RideContract {
    abstract class RidePresenter extends BasePresenter<RideView> {
        abstract void loadRideCount();

        abstract void loadRideList(int page, RefreshLayout refreshLayout);
    }

    interface RideView extends BaseView<RidePresenterImpl> {
        void showRoute(RouteBean rideBean);

        void showRideList(List<RouteListBean> routeListBean);
    }
}
