/*
 * Declares the grade screen's view and presenter. The presenter loads user info and a grade list,
 * which reach the view as a PersonBean and as a list of PointForBean.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import java.util.List;

import www.diandianxing.com.diandianxing.bike.bean.PersonBean;
import www.diandianxing.com.diandianxing.bike.bean.PointForBean;

public interface ProGradeContract {

    interface View2 extends BaseView<ProGradePresenter> {

        void showPersonInfo(PersonBean data);
        void showProGrades(List<PointForBean> body);
    }

    abstract class Presenter extends BasePresenter<View2> {

        abstract void loadUserInfo();
        abstract void loadProGrades();
    }
}
