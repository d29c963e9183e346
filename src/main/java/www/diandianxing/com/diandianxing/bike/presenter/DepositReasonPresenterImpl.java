/*
 * Drives the deposit-refund reason screen with two independent calls through the service hub's
 * encrypted JSON post. loadReasons fetches the reason list and hands it to the view as
 * TuiYaJinThirdBean items. returnDeposit sends the chosen reason id with the current user id and
 * only signals success to the view. Both calls bracket the request with the view's progress
 * dialog, hiding it on success or error, and skip every view call when no view is attached.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.bean.TuiYaJinThirdBean;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class DepositReasonPresenterImpl extends DepositReasonContract.DepositReasonPresenter {
    private Context context;
    private ServiceHub requestManager;

    public DepositReasonPresenterImpl(Context context, ServiceHub requestManager) {
        this.context = context;
        this.requestManager = requestManager;
    }

    @Override
    public void loadReasons() {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        // The request carries an empty parameter map, so the reason list is fetched without the
        // user id.
        requestManager.getDataManager().loadEncipherPostJsonInfo("user/cas/selectReason", params).subscribe(new HttpSubscriber() {
            public void onNext(Object data) {
                handleReasons((String) data);
            }

            public void handleReasons(String data) {
                if (view != null) {
                    view.hideProgressDialog();
                    ((DepositReasonContract.DepositReasonView) view).showReasons(JsonUtils.parseList(data, TuiYaJinThirdBean[].class));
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
    public void returnDeposit(String depositReasonId) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("yhid", MyApplication.getUserId2());
        // depositReasonId is forwarded unchecked; a null id becomes a null map value, which
        // HashMap accepts.
        params.put("tkyyid", depositReasonId);
        requestManager.getDataManager().loadEncipherPostJsonInfo("order/bike/returnDeposit", params).subscribe(new HttpSubscriber() {
            public void onNext(Object data) {
                handleReturnResult((String) data);
            }

            public void handleReturnResult(String data) {
                if (view != null) {
                    view.hideProgressDialog();
                    // The reply body is ignored, so any non-error response counts as success.
                    view.showReturnSuccess();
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
}
