/*
 * Contract for profile editing: the presenter binds and unbinds third-party accounts, loads the
 * user's info, uploads a head image and changes gender, and the view shows each result.
 */
package www.diandianxing.com.diandianxing.home.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import www.diandianxing.com.diandianxing.bike.bean.BindStatusBean;
import www.diandianxing.com.diandianxing.bike.bean.PersonBean;

public interface ProfileContract {

    abstract class Presenter extends BasePresenter<ProfileContract.View2> {

        public abstract void bindThirdParty(String thirdId, String thirdType, String nickname);

        /**
         * loadMyInfo, uploadHeadImg and updateGender have package access, so outside this package
         * they can be called only on ProfilePresenter, where they are public.
         */
        abstract void loadMyInfo();

        abstract void uploadHeadImg(String imgUrl);

        abstract void updateGender(String gender);

        public abstract void unbindThirdParty(String thirdType);
    }

    interface View2 extends BaseView<ProfilePresenter> {

        void showBindStatus(BindStatusBean bindStatusBean);

        void showMyInfo(PersonBean mhPersonBean);

        void showHandImg(String url);

        void showGender(String gender);
    }
}
