/*
 * Serves the personal-account screen with two posts through the ServiceHub data manager, both
 * keyed by the current user id. loadUserInfo parses its reply into one PersonBean.
 * loadCreditRecords asks for one page of ten credit records, shows the parsed list, and ends the
 * refresh layout's load-more and refresh states. Each call shows the progress dialog first and
 * hides it on reply or error, skipping all UI work when no view is attached.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.bean.PersonBean;
import www.diandianxing.com.diandianxing.bike.bean.XinYongBean;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class UserInfoPresenter extends PersonInfoContract.PersonInfoPresenterBase {

    private Context context;
    private ServiceHub apiClient;

    public UserInfoPresenter(Context context, ServiceHub apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    @Override
    public void loadUserInfo() {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("yhid", MyApplication.getUserId2());

        apiClient.getDataManager()
                .loadEncipherPostJsonInfo("user/cas/selectUserInformation", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((String) o);
                    }

                    public void handleResponse(String s) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // The whole reply is parsed as a single JSON object and handed to the
                            // view.
                            view.showUserInfo(JsonUtils.parseObject(s, PersonBean.class));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgressDialog();
                        }
                        super.onError(e);
                    }
                });
    }


    @Override
    public void loadCreditRecords(int page, RefreshLayout refreshLayout) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("yhid", MyApplication.getUserId2());
        // page is sent as a decimal string and rows is fixed at "10", so page 2 is posted as "2"
        // with rows "10".
        params.put("page", "" + page);
        params.put("rows", "" + 10);

        apiClient.getDataManager()
                .loadEncipherPostJsonInfo("user/cas/selectUserCreditcord", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((String) o);
                    }

                    public void handleResponse(String s) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // Every reply is parsed and shown with no emptiness check, and both
                            // refresh states are then ended whichever gesture started the load.
                            view.showCreditRecords(JsonUtils.parseList(s, XinYongBean[].class));
                            refreshLayout.finishLoadmore();
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // On error, the layout is finished before the dialog is hidden, which
                            // is the reverse of the success path; both steps happen only with a
                            // view attached.
                            refreshLayout.finishLoadmore();
                            refreshLayout.finishRefresh();
                            view.hideProgressDialog();
                        }
                        // The base subscriber's onError runs after the UI has been settled.
                        super.onError(e);
                    }
                });
    }

}
