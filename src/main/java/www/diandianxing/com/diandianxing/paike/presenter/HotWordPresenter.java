/*
 * Records a search keyword for the current user through paike/home/addHotWord. Unlike the other
 * presenters here, success only hides the progress dialog and sends no notification, since the
 * view contract defines none.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class HotWordPresenter extends HotWordContract.HotWordPresenterBase {

    private Context context;
    private ServiceHub apiClient;

    public HotWordPresenter(Context context, ServiceHub apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    @Override
    public void addHotWord(String keyWord) {
        if (view != null) view.showProgressDialog();
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", MyApplication.getUserId2());
        // The keyword is sent exactly as given, with no empty or null check.
        param.put("keyWord", keyWord);
        apiClient.getDataManager().loadOneEncipherPostJsonInfo("paike/home/addHotWord", param)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object s) {
                        handleResult((String) s);
                    }

                    // The response body is discarded, and no callback follows the dialog being
                    // hidden.
                    public void handleResult(String result) {
                        if (view != null) {
                            view.hideProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.hideProgressDialog();
                        // The dialog is hidden before delegating, so the base error handling runs
                        // with the dialog already closed.
                        super.onError(e);
                    }
                });
    }
}
