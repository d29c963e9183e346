/*
 * Loads the about-us record and the FAQ list from the server. The about-us call returns nothing to
 * the view. It stores the returned telephone in the static AppConstants.SERVICE_PHONE. When the
 * record's user status is "1", it also logs the user out, shows a toast and starts LoginActivity.
 * The FAQ call parses a JSON array and passes it to the view. Both calls show a progress dialog
 * first and hide it on success or error.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;
import android.content.Intent;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;
import com.demo.hjj.library.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.bean.AboutUsBean;
import www.diandianxing.com.diandianxing.bike.bean.KeFuCenterBean;
import www.diandianxing.com.diandianxing.bike.common.config.AppConstants;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.home.activity.LoginActivity;

public class CustomerServicePresenter extends CustomerServiceContract.Presenter {
	private Context context;
	private ServiceHub repository;

	public CustomerServicePresenter(Context context, ServiceHub repository) {
		this.context = context;
		this.repository = repository;
	}

	@Override
	public void loadAboutUs() {
		if (view != null) {
			view.showProgressDialog();
		}

		HashMap<String, String> map = new HashMap<>();
		// Only the current user id is sent; the endpoint lives under order/bike, not user/cas.
		map.put("yhid", MyApplication.getUserId2());
		repository.getDataManager().loadEncipherPostJsonInfo("order/bike/selectAboutUs", map).subscribe(new HttpSubscriber() {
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
					AboutUsBean bean = JsonUtils.parseObject(json, AboutUsBean.class);
					// A status of "1" runs logout, then the toast, then starts LoginActivity with
					// this presenter's context. Execution then falls through, so the service phone
					// is still updated afterward.
					if (bean.getUserStatus().equals("1")) {
						MyApplication.getInstance().logout();
						ToastUtils.showAppToast("您的账号被禁用，请联系客服");
						context.startActivity(new Intent(context, LoginActivity.class));
					}
					// SERVICE_PHONE is static shared state, so every later reader sees the
					// telephone from the most recent about-us response.
					AppConstants.SERVICE_PHONE = bean.getTelephone();
				}
			}
		});
	}

	@Override
	public void loadFaqList() {
		if (view != null) {
			view.showProgressDialog();
		}

		// The FAQ request sends an empty map, so it carries no user id.
		HashMap<String, String> map = new HashMap<>();
		repository.getDataManager().loadEncipherPostJsonInfo("user/cas/selectFAQList", map).subscribe(new HttpSubscriber() {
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
					// The parsed list goes straight to the view. No empty-body check comes first
					// here, unlike ActivityPresenter.
					List<KeFuCenterBean> list = JsonUtils.parseList(json, KeFuCenterBean[].class);
					((CustomerServiceContract.View2) view).showFaqList(list);
				}
			}
		});
	}
}
