/*
 * Declares the view and presenter pair for the about-us screen: the view is typed to
 * AboutUsPresenterImpl and receives an AboutUsBean to display.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import www.diandianxing.com.diandianxing.bike.bean.AboutUsBean;

public interface AboutUsContract {

    interface View2 extends BaseView<AboutUsPresenterImpl> {

        void showAboutUs(AboutUsBean body);
    }

    abstract class Presenter extends BasePresenter<View2> {

        abstract void loadAboutUs();
    }
}
