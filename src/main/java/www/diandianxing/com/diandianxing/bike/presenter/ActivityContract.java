/*
 * Declares the presenter and view pair for a screen that loads the current user's profile and a
 * list of activities, and receives each parsed result.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import java.util.List;

import www.diandianxing.com.diandianxing.bike.bean.ActBean;
import www.diandianxing.com.diandianxing.bike.bean.PersonBean;

public interface ActivityContract {

	abstract class Presenter extends BasePresenter<View2> {
		abstract void loadUserInfo();
		abstract void loadActivities();
	}

	/**
	 * The view is typed by the concrete ActivityPresenter rather than by the abstract Presenter
	 * declared above.
	 */
	interface View2 extends BaseView<ActivityPresenter> {
		void showUserInfo(PersonBean bean);
		void showActivities(List<ActBean> actBeans);
	}

}
