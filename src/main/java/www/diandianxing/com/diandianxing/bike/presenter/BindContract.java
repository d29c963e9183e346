/*
 * Declares the profile screen's view and presenter. The presenter loads user info, uploads an
 * avatar, binds or unbinds a third-party account and updates gender, and each result comes back
 * through a matching view callback.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import www.diandianxing.com.diandianxing.bike.bean.BindStatusBean;
import www.diandianxing.com.diandianxing.bike.bean.PersonBean;

public interface BindContract {

    interface View2 extends BaseView<BindPresenter> {

        void showPersonInfo(PersonBean data);

        void showHeadImage(String key);

        void showBindStatus(BindStatusBean data);
        void showGenderUpdated(String data);
    }

    abstract class Presenter extends BasePresenter<View2> {

        abstract void loadUserInfo();

        abstract void uploadAvatar(String startPath);

        /**
         * Public, unlike loadUserInfo, uploadAvatar and updateGender, so code outside this package
         * can call it through the Presenter type.
         */
        public abstract void bindThirdParty(String openId, String bindType, String nickName);

        public abstract void unbindThirdParty(String unBindType);

        abstract void updateGender(String data);
    }
}
