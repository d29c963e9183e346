/*
 * Declares the phone-binding contract. The presenter binds a mobile number to a third-party
 * account and requests verification codes. The view is told of a LoginBean result or an error.
 */
package www.diandianxing.com.diandianxing.home.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import www.diandianxing.com.diandianxing.home.bean.LoginBean;

public interface BindPhoneContract {

    interface View2 extends BaseView<BindPhonePresenter> {

        void showLogin(LoginBean loginBean);

        void showError();
    }

    abstract class Presenter extends BasePresenter<View2> {

        abstract void bindPhone(String mobile, String code, String thirdId, String thirdType, String nikeName);

        abstract void getCode(String mobile);
    }
}
