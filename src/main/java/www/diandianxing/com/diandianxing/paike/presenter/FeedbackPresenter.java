/*
 * Posts user feedback text, with an optional contact email, to mine/mine/insertFeedback and
 * reports completion to the attached view. The progress dialog is shown before the request and
 * hidden on both the success and error paths. Each of these view calls is guarded by a null check
 * on view.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.demo.hjj.library.http.net.HttpSubscriber;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class FeedbackPresenter extends FeedbackContract.FeedbackPresenterBase {

    private Context context;
    private ServiceHub apiClient;

    public FeedbackPresenter(Context context, ServiceHub apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    @Override
    public void submitFeedback(String feedbackDetails, String email) {
        if (view != null) view.showProgressDialog();
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", MyApplication.getUserId2());
        // The details are put unconditionally, so a null or empty text still goes out under this
        // key; only the email is optional.
        param.put("feedbackDetails", feedbackDetails);
        if (!TextUtils.isEmpty(email)) param.put("email", email);
        apiClient.getDataManager().loadOneEncipherPostJsonInfo("mine/mine/insertFeedback", param)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object s) {
                        handleResult((String) s);
                    }

                    // The response body is ignored; arriving here is what counts as a successful
                    // submission.
                    public void handleResult(String result) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.onFeedbackSubmitted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.hideProgressDialog();
                        super.onError(e);
                    }
                });
    }
}
