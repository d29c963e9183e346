/*
 * Contract for the user info screen: the presenter loads the user's profile and the list of grade
 * levels in separate calls, and the view receives a PersonBean and a list of UserGradeBean items.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import java.util.List;

import www.diandianxing.com.diandianxing.bike.bean.PersonBean;
import www.diandianxing.com.diandianxing.bike.bean.UserGradeBean;

public interface UserInfoContract {
    abstract class UserInfoPresenter extends BasePresenter<UserInfoView> {
        abstract void loadGradeList();

        abstract void loadUserInfo();
    }

    interface UserInfoView extends BaseView<UserInfoPresenterImpl> {
        void showGradeList(List<UserGradeBean> gradeBeans);

        void showUserInfo(PersonBean personBean);
    }
}
