/*
 * Declares the message-center pair. The presenter pages through messages, claims a red packet or a
 * coupon by relation id, and logs a visit. The view only receives each page of messages.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import java.util.List;

import www.diandianxing.com.diandianxing.bike.bean.MsgBean;

public interface MessageContract {

	abstract class Presenter extends BasePresenter<View2> {
		/**
		 * The refresh layout is passed in so the presenter can end its refresh and load-more
		 * states when the request finishes.
		 */
		abstract void loadMessages(int currentPage, com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout);
		public abstract void claimRedPacket(String relationId);
		public abstract void claimCoupon(String relationId);
		public abstract void logMessageCenterVisit();
	}

	interface View2 extends BaseView<MessagePresenter> {
		void showMessages(List<MsgBean> messages);
	}

}
