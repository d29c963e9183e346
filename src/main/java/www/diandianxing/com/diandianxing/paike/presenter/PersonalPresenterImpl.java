/*
 * Backs another user's profile page. loadPersonalInfo fetches that user's data as a
 * PaiKeOtherData, and addAttention and removeAttention post the matching requests for a bgzId.
 * Every request sends the current userId from MyApplication plus one extra id, shows the view's
 * progress dialog first and hides it on success and on error. The three calls are independent: the
 * attention calls do not reload the profile and only tell the view through onAttentionAdded or
 * onAttentionRemoved.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.paike.bean.PaiKeOtherData;
import www.diandianxing.com.diandianxing.paike.presenter.PersonalContract.PersonalPresenter;

public class PersonalPresenterImpl extends PersonalPresenter {

    private Context context;
    private ServiceHub apiClient;

    public PersonalPresenterImpl(Context context, ServiceHub apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    @Override
    public void loadPersonalInfo(String otherUid) {
        if (view != null) {
            view.showProgressDialog();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getUserId2());
        // otherUid names the profile to load, while userId is the current user taken from
        // MyApplication.
        params.put("otherUid", otherUid);

        apiClient.getDataManager()
                .loadOneEncipherPostJsonInfo("mine/mine/getPersonalAllInfo", params)
                .subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object obj) {
                String s = (String) obj;
                handleResponse(s);
            }

            public void handleResponse(String s) {
                if (view != null) {
                    view.hideProgressDialog();

                    // The whole response body is parsed into one PaiKeOtherData before the view
                    // receives it.
                    PaiKeOtherData info = JsonUtils.parseObject(s, PaiKeOtherData.class);


                    view.showPersonalInfo(info);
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
    public void addAttention(String bgzId) {
        if (view != null) {
            view.showProgressDialog();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getUserId2());
        // bgzId is sent as given, under the same key that removeAttention uses, so one id serves
        // both calls.
        params.put("bgzId", bgzId);

        apiClient.getDataManager()
                .loadOneEncipherPostJsonInfo("mine/mine/insertAttention", params)
                .subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object obj) {
                String s = (String) obj;
                handleResponse(s);
            }

            public void handleResponse(String s) {
                // The response body is not parsed; any successful reply counts as the attention
                // being added.
                if (view != null) {
                    view.hideProgressDialog();
                    view.onAttentionAdded();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure onAttentionAdded is not called, so the view gets no success callback.
                if (view != null) {
                    view.hideProgressDialog();
                }

                super.onError(e);
            }
        });

    }

    @Override
    public void removeAttention(String bgzId) {
        if (view != null) {
            view.showProgressDialog();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getUserId2());
        // Mirrors addAttention, with the deleteAttention endpoint and the same two parameters.
        params.put("bgzId", bgzId);

        apiClient.getDataManager()
                .loadOneEncipherPostJsonInfo("mine/mine/deleteAttention", params)
                .subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object obj) {
                String s = (String) obj;
                handleResponse(s);
            }

            public void handleResponse(String s) {
                if (view != null) {
                    // As with adding, success is judged only by onNext firing, and the body is
                    // ignored.
                    view.hideProgressDialog();
                    view.onAttentionRemoved();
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
}
