/*
 * Backs the wallet screen with four independent requests through the service hub. loadUserInfo and
 * loadRecommendCard fetch data parsed into a PersonBean and a WalletBean for the view.
 * logOperation records a fixed operation text for the current user. refundDeposit asks for the
 * deposit back through a different encrypted call with its own path style. Each request shows the
 * progress dialog first and hides it on success or error, skipping all view calls when no view is
 * attached.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.bean.PersonBean;
import www.diandianxing.com.diandianxing.bike.bean.WalletBean;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class WalletPresenterImpl extends WalletContract.WalletPresenter {
    private Context context;
    private ServiceHub requestManager;

    public WalletPresenterImpl(Context context, ServiceHub requestManager) {
        this.context = context;
        this.requestManager = requestManager;
    }

    @Override
    public void loadUserInfo() {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("yhid", MyApplication.getUserId2());
        requestManager.getDataManager().loadEncipherPostJsonInfo("user/cas/selectUserInformation", params).subscribe(new HttpSubscriber() {
            public void onNext(Object data) {
                handleUserInfo((String) data);
            }

            public void handleUserInfo(String data) {
                if (view != null) {
                    view.hideProgressDialog();
                    // Same endpoint and parsing as the user info presenter's loadUserInfo.
                    view.showUserInfo(JsonUtils.parseObject(data, PersonBean.class));
                }
            }

            public void onError(Throwable e) {
                if (view != null) {
                    view.hideProgressDialog();
                }
                super.onError(e);
            }
        });
    }

    @Override
    public void loadRecommendCard() {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        // The recommended card is requested with an empty map, without the user id.
        requestManager.getDataManager().loadEncipherPostJsonInfo("user/cas/selectRecommendCard", params).subscribe(new HttpSubscriber() {
            public void onNext(Object data) {
                handleRecommendCard((String) data);
            }

            public void handleRecommendCard(String data) {
                if (view != null) {
                    view.hideProgressDialog();
                    view.showWallet(JsonUtils.parseObject(data, WalletBean.class));
                }
            }

            public void onError(Throwable e) {
                if (view != null) {
                    view.hideProgressDialog();
                }
                super.onError(e);
            }
        });
    }


    @Override
    public void logOperation() {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("yhid", MyApplication.getUserId2());
        // The operation text is a fixed string, so every call logs the same entry for the current
        // user.
        params.put("operationtext", "我的钱包");
        requestManager.getDataManager().loadEncipherPostJsonInfo("user/cas/insertCasLog", params).subscribe(new HttpSubscriber() {
            public void onNext(Object data) {
                handleLogResult((String) data);
            }

            public void handleLogResult(String data) {
                // The log reply is ignored; the view only has its progress dialog hidden.
                if (view != null) {
                    view.hideProgressDialog();
                }
            }

            public void onError(Throwable e) {
                if (view != null) {
                    view.hideProgressDialog();
                }
                super.onError(e);
            }
        });
    }


    @Override
    public void refundDeposit() {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        // This request names the user id uid rather than yhid and goes through
        // loadOneEncipherPostJsonInfo with a query-style path, unlike every other call in this
        // class.
        params.put("uid", MyApplication.getUserId2());
        requestManager.getDataManager().loadOneEncipherPostJsonInfo("s=Payment/refundDeposit", params).subscribe(new HttpSubscriber() {
            public void onNext(Object data) {
                handleRefundResult((String) data);
            }

            public void handleRefundResult(String data) {
                if (view != null) {
                    view.hideProgressDialog();
                    // Success is signalled without reading the reply, so any non-error response
                    // counts as a refund success.
                    view.showRefundSuccess();
                }
            }

            // The dialog is hidden before the base handler runs, so it does not stay open after a
            // failed refund.
            public void onError(Throwable e) {
                if (view != null) {
                    view.hideProgressDialog();
                }
                super.onError(e);
            }
        });
    }
}
