/*
 * Pairs a view that receives either a parsed AdvertBean or an error callback with an abstract
 * presenter that loads the advert for it.
 */
package www.diandianxing.com.diandianxing.home.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import www.diandianxing.com.diandianxing.home.bean.AdvertBean;

public interface AdvertContract {

    interface View2 extends BaseView<SelectAdvertPresenter> {

        void showAdvert(AdvertBean advertBean);

        void showError();
    }

    abstract class Presenter extends BasePresenter<View2> {

        abstract void loadAdvert();
    }
}
