/*
 * Declares the view and presenter pair for bike-user data: BikeUserPresenter implements
 * loadBikeUser, and the result reaches the view through showBikeUser as a BikeUserBean.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import www.diandianxing.com.diandianxing.bike.bean.BikeUserBean;

public interface BikeUserContract {

    interface View2 extends BaseView<BikeUserPresenter> {

        void showBikeUser(BikeUserBean body);
    }

    abstract class Presenter extends BasePresenter<View2> {
        abstract void loadBikeUser();
    }
}
