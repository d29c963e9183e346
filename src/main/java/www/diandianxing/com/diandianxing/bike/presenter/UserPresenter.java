/*
 * Serves the personal screen through PersonalContract. loadPersonInfoByType only writes a
 * page-visit log entry, while loadPersonInfo fetches the user's profile and passes the parsed
 * PersonBean to the view. Both post the current user id through the ServiceHub data manager's
 * encrypted JSON call. Each shows a progress dialog before the request and hides it in the success
 * and error callbacks.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.bean.PersonBean;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class UserPresenter extends PersonalContract.Presenter {
	private Context context;
	private ServiceHub repository;

	public UserPresenter(Context context, ServiceHub repository) {
		this.context = context;
		this.repository = repository;
	}

	/**
	 * 1为余额，其他为红包
	 *
	 * @param type
	 */
	@Override
	public void loadPersonInfoByType(int type) {
		if (view != null) {
			view.showProgressDialog();
		}

		HashMap<String, String> map = new HashMap<>();
        map.put("yhid", MyApplication.getUserId2());
        // Any value other than 1, including 0 or a negative, takes the second label. Nothing is
        // returned to the view.
        if (type == 1) {
            map.put("operationtext", "余额页");
        } else {
            map.put("operationtext", "红包页");
        }
        repository.getDataManager().loadEncipherPostJsonInfo("user/cas/insertCasLog", map).subscribe(new HttpSubscriber() {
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
                }
            }
        });
	}

	@Override
	public void loadPersonInfo() {
		if (view != null) {
			view.showProgressDialog();
		}

		HashMap<String, String> map = new HashMap<>();
		map.put("yhid", MyApplication.getUserId2());

		// Uses the same endpoint and parameters as ActivityPresenter.loadUserInfo. Here the body
		// is parsed without an empty check and delivered through showPersonInfo.
		repository.getDataManager().loadEncipherPostJsonInfo("user/cas/selectUserInformation", map).subscribe(new HttpSubscriber() {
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
					PersonBean bean = JsonUtils.parseObject(json, PersonBean.class);
					view.showPersonInfo(bean);
				}
			}
		});
	}

}
