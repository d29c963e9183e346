/*
 * Declares the login contract. The presenter handles phone-and-code login, code requests and
 * third-party login. The view receives a LoginBean, a ThirdBean or an error callback. The abstract
 * methods are package-private, so only subclasses in this package can implement them.
 */
package www.diandianxing.com.diandianxing.home.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import www.diandianxing.com.diandianxing.home.bean.LoginBean;
import www.diandianxing.com.diandianxing.home.bean.ThirdBean;

public interface LoginContract {

    interface View2 extends BaseView<LoginPresenter> {

        void showLogin(LoginBean loginBean);

        void showThirdLogin(ThirdBean thirdBean);

        void showError();
    }

    abstract class Presenter extends BasePresenter<View2> {

        abstract void login(String phone, String code);

        abstract void getCode(String phone);

        abstract void thirdLogin(String unionId, String type, String extra);
    }
}
