/*
 * Defines the main screen's contract: the view shows the user's balance data, nearby bikes and
 * other user data. The presenter loads these and sends red packet, coupon, advert-click and
 * about-us requests. Methods declared public here can be called from outside the package, and the
 * rest only from within it.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import www.diandianxing.com.diandianxing.bike.bean.BikeUserBean;
import www.diandianxing.com.diandianxing.bike.bean.MarkBean;
import www.diandianxing.com.diandianxing.bike.bean.OtherDataBean;

public interface MainContract {

    interface View2 extends BaseView<MainPresenter> {
        void showBikeUser(BikeUserBean bikeUserBean);
        void showNearbyBikes(MarkBean markBean);
        void showOtherData(OtherDataBean relBean);
    }

    abstract class Presenter extends BasePresenter<View2> {
        abstract void loadBikeUser();
        abstract void loadNearbyBikes(double dLatitude, double dLontitude);
        abstract void loadUserMessage();
        public abstract void receiveRedPacket(String hdid);
        abstract void clickAdvert(String ggid, String ggwz);
        public abstract void exchangeCoupon(String hdid);
        public abstract void loadAboutUs();
    }
}
