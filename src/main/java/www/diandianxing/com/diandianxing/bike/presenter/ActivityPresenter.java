/*
 * Fetches the current user's profile and an activity list from the server, and hands each parsed
 * result to the attached view. Both loaders follow the same order. Each shows a progress dialog,
 * builds a form map that carries the user id from MyApplication, and posts it through the
 * ServiceHub data manager's encrypted JSON call. On success the subscriber hides the dialog and
 * delivers the parsed bean. The error path hides the dialog too, then delegates to HttpSubscriber.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.bean.ActBean;
import www.diandianxing.com.diandianxing.bike.bean.PersonBean;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class ActivityPresenter extends ActivityContract.Presenter {
	private Context context;
	private ServiceHub repository;

	public ActivityPresenter(Context context, ServiceHub repository) {
		this.context = context;
		this.repository = repository;
	}

	@Override
	public void loadUserInfo() {
		// Every touch of view is guarded, here and in the callbacks.
		if (view != null) {
			view.showProgressDialog();
		}

		HashMap<String, String> map = new HashMap<>();
		map.put("yhid", MyApplication.getUserId2());
		repository.getDataManager().loadEncipherPostJsonInfo("user/cas/selectUserInformation", map).subscribe(new HttpSubscriber() {
			@Override
			public void onNext(Object o) {
				// The emitted item is cast to String, so any other payload type would throw
				// ClassCastException here.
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
					// A null or empty body skips parsing and leaves the view unchanged, but the
					// dialog has already been hidden.
					if (!TextUtils.isEmpty(json)) {
						PersonBean bean = JsonUtils.parseObject(json, PersonBean.class);
						view.showUserInfo(bean);
					}
				}
			}
		});
	}

	@Override
	public void loadActivities() {
		if (view != null) {
			view.showProgressDialog();
		}

		HashMap<String, String> map = new HashMap<>();
		map.put("yhid", MyApplication.getUserId2());
		// Unlike loadUserInfo, this request also carries a fixed position of "2".
		map.put("position", "2");
		repository.getDataManager().loadEncipherPostJsonInfo("user/cas/selectLevelToAct", map).subscribe(new HttpSubscriber() {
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
					if (!TextUtils.isEmpty(json)) {
						// The body is parsed as a JSON array whose elements become ActBean entries
						// in the list.
						List<ActBean> list = JsonUtils.parseList(json, ActBean[].class);
						view.showActivities(list);
					}
				}
			}
		});
	}
}
