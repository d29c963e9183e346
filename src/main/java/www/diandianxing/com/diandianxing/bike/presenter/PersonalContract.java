/*
 * Defines the personal-info contract: the view shows a PersonBean, and the presenter loads it
 * either plainly or by an int type. The view is typed to UserPresenter.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import www.diandianxing.com.diandianxing.bike.bean.PersonBean;

public interface PersonalContract {

    interface View2 extends BaseView<UserPresenter> {
        void showPersonInfo(PersonBean personBean);
    }

    abstract class Presenter extends BasePresenter<View2> {

        abstract void loadPersonInfo();

        public abstract void loadPersonInfoByType(int i);
    }
}
