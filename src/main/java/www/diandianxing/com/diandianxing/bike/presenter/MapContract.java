/*
 * Pairs an abstract presenter, bound to MapContractView through BasePresenter's type parameter,
 * with that view interface. The presenter declares requests for the riding order, route
 * coordinates, red-bag updates, nearby bikes and area, ride logging and lock reset. Results come
 * back through the three callbacks the view declares.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import java.util.List;

import www.diandianxing.com.diandianxing.bike.bean.MarkBean;
import www.diandianxing.com.diandianxing.bike.bean.OtherDataBean;
import www.diandianxing.com.diandianxing.bike.bean.RidingBean;

public interface MapContract {
    /**
     * 响应proxy事件的方法
     */
    abstract class MapContractPresenter extends BasePresenter<MapContractView> {
        /**
         * Methods with no public modifier are package-private, so only classes in this package can
         * override or call them; updateRedbag, recordRidingLog and resetLock are public.
         */
        abstract void getRidingOrder();

        abstract void updateOrderRoute(String coordinate);

        public abstract void updateRedbag(String orderId, String redgaId);

        abstract void getBikesAndAreaInfo(double myLat, double myLng);

        public abstract void recordRidingLog();

        public abstract void resetLock(String bikeNum);
    }


    /**
     * proxy通知view的方法
     */
    interface MapContractView extends BaseView<MapPresenter> {
        void showRedbagList(List<OtherDataBean.HongbaoBean> hongbaoList);

        void showBikesAndArea(MarkBean markBean);

        void showRidingOrder(RidingBean ridingBean);
    }
}
