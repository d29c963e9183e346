/*
 * Declares a presenter that loads an FAQ list and an about-us record, and a view that receives
 * only the FAQ list.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import java.util.List;

import www.diandianxing.com.diandianxing.bike.bean.KeFuCenterBean;

public interface CustomerServiceContract {

	abstract class Presenter extends BasePresenter<View2> {
		abstract void loadFaqList();
		/**
		 * View2 has no method for about-us data, so that load acts only through side effects
		 * inside the presenter.
		 */
		public abstract void loadAboutUs();
	}

	interface View2 extends BaseView<CustomerServicePresenter> {

		void showFaqList(List<KeFuCenterBean> faqList);
	}

}
