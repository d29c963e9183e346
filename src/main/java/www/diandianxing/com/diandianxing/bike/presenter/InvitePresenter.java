/*
 * Claims the registration coupon for the current user and shows the list the server returns. It
 * sends the user id with activitytype "2" through the encrypted JSON post. A progress dialog is
 * shown before the call and hidden on success or error.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.bean.InviteBean;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class InvitePresenter extends InviteContract.Presenter {
	private Context context;
	private ServiceHub repository;

	public InvitePresenter(Context context, ServiceHub repository) {
		this.context = context;
		this.repository = repository;
	}

	@Override
	public void claimRegisterCoupon() {
		if (view != null) {
			view.showProgressDialog();
		}

		HashMap<String, String> map = new HashMap<>();
		map.put("yhid", MyApplication.getUserId2());
		// activitytype is always "2"; callers have no way to pass another value.
		map.put("activitytype", "2");
		repository.getDataManager().loadEncipherPostJsonInfo("user/cas/updateRegisterCoupon", map).subscribe(new HttpSubscriber() {
			@Override
			public void onNext(Object o) {
				String json = (String) o;
				handleResponse(json);
			}

			@Override
			public void onError(Throwable e) {
				if (view != null) {
					view.hideProgressDialog();
				}
                super.onError(e);
			}

			public void handleResponse(String json) {
				if (view != null) {
					view.hideProgressDialog();
					// The reply is parsed as a JSON array of InviteBean and handed over as a list,
					// with no empty-body check before parsing.
					List<InviteBean> list = JsonUtils.parseList(json, InviteBean[].class);
					((InviteContract.View2) view).showInvites(list);
				}
			}
		});
	}

}
