/*
 * Loads a goods count from the server and shows it on the view, bracketing the request with the
 * progress dialog.
 */
package www.diandianxing.com.diandianxing.home.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class GoodsCountPresenter extends GoodsCountContract.Presenter{

    private Context context;
    private ServiceHub serviceHub;

    public GoodsCountPresenter(Context context, ServiceHub serviceHub) {
        this.context = context;
        this.serviceHub = serviceHub;
    }

    @Override
    public void loadGoodsCount() {
        if (view != null) {
            view.showProgressDialog();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("userId", "");
        // Unlike the other presenters in this package, this request goes through
        // loadEncipherPostJsonInfo rather than loadOneEncipherPostJsonInfo on the data manager.
        serviceHub.getDataManager().loadEncipherPostJsonInfo("goods/busi/selCountByUserId", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((String) o);
                    }

                    public void onSuccess(String s) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // Only the goodsNum field is read out of the response JSON, via
                            // JsonUtils.getValue, and handed to the view as a string; other fields
                            // are ignored.
                            view.showGoodsNum(JsonUtils.getValue(s,"goodsNum"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgressDialog();
                        }
                        // Error handling falls through to HttpSubscriber after the dialog is
                        // hidden.
                        super.onError(e);
                    }
                });
    }
}
