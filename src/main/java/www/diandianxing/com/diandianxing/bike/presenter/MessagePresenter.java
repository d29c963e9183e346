/*
 * Backs the message center. It logs a visit, loads messages page by page into the view, marks a
 * message read, and claims a red packet or coupon tied to a relation id. Every request is an
 * encrypted JSON post through the ServiceHub data manager, and every subscriber hides the progress
 * dialog on both outcomes. Only loadMessages passes data back to the view; the others ignore the
 * response body. markMessageRead is not declared in MessageContract, and it does not show a dialog
 * before its request.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.bean.MsgBean;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class MessagePresenter extends MessageContract.Presenter {
	private Context context;
	private ServiceHub repository;

	public MessagePresenter(Context context, ServiceHub repository) {
		this.context = context;
		this.repository = repository;
	}

    @Override
    public void logMessageCenterVisit() {
        if (view != null) {
            view.showProgressDialog();
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("yhid", MyApplication.getUserId2());
        // Writes a log entry labelled by operationtext. UserPresenter uses the same insertCasLog
        // endpoint with other labels.
        map.put("operationtext", "消息中心");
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
	public void loadMessages(int currentPage, com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
		if (view != null) {
			view.showProgressDialog();
		}

		HashMap<String, String> map = new HashMap<>();
		map.put("yhid", MyApplication.getUserId2());
		// The page size is fixed at 10 rows. currentPage is sent as given, so the caller decides
		// where numbering starts and advances it for load-more.
		map.put("page", currentPage + "");
		map.put("rows", "10");
		repository.getDataManager().loadEncipherPostJsonInfo("user/cas/selectUserMessageList", map).subscribe(new HttpSubscriber() {
			@Override
			public void onNext(Object o) {
				String json = (String) o;
				handleResponse(json);
			}

			@Override
			public void onError(Throwable e) {
				if (view != null) {
					view.hideProgressDialog();
					// Both the refresh and load-more states are ended, since this method cannot
					// tell which gesture started the request. This cleanup runs only while a view
					// is attached.
					refreshLayout.finishRefresh();
					refreshLayout.finishLoadmore();
				}
				super.onError(e);
			}

			public void handleResponse(String json) {
				if (view != null) {
					view.hideProgressDialog();
					// The whole page goes to the view as a list with no page number, so choosing
					// between appending and replacing is left to the view.
					List<MsgBean> list = JsonUtils.parseList(json, MsgBean[].class);
					((MessageContract.View2) view).showMessages(list);
					refreshLayout.finishRefresh();
					refreshLayout.finishLoadmore();
				}
			}
		});
	}

	/**
	 * Marks one message read by relation id. No dialog is shown first, yet both callbacks still
	 * call hideProgressDialog.
	 */
	public void markMessageRead(String relationId) {
		HashMap<String, String> map = new HashMap<>();
		map.put("relationid", relationId);
		repository.getDataManager().loadEncipherPostJsonInfo("user/cas/selectMessageRead", map).subscribe(new HttpSubscriber() {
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
	public void claimRedPacket(String relationId) {
		if (view != null) {
			view.showProgressDialog();
		}

		HashMap<String, String> map = new HashMap<>();
		map.put("yhid", MyApplication.getUserId2());
		// The relation id is sent as hdid, the same key claimCoupon uses; the two claims differ
		// only by endpoint.
		map.put("hdid", relationId);
		repository.getDataManager().loadEncipherPostJsonInfo("user/cas/updateActRedbao", map).subscribe(new HttpSubscriber() {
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
	public void claimCoupon(String relationId) {
		if (view != null) {
			view.showProgressDialog();
		}

		HashMap<String, String> map = new HashMap<>();
		map.put("yhid", MyApplication.getUserId2());
		map.put("hdid", relationId);
		repository.getDataManager().loadEncipherPostJsonInfo("user/cas/updateActToCoupon", map).subscribe(new HttpSubscriber() {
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

			// The view gets nothing beyond the dialog being hidden, so a claimed coupon is not
			// reflected until messages are reloaded.
			public void handleResponse(String json) {
				if (view != null) {
					view.hideProgressDialog();
				}
			}
		});
	}
}
