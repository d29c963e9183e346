/*
 * Declares a presenter that claims a registration coupon and a view that receives the resulting
 * list of invite records.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import java.util.List;

import www.diandianxing.com.diandianxing.bike.bean.InviteBean;

public interface InviteContract {

	abstract class Presenter extends BasePresenter<InviteContract.View2> {
		abstract void claimRegisterCoupon();
	}

	interface View2 extends BaseView<InvitePresenter> {
		void showInvites(List<InviteBean> invites);
	}

}
