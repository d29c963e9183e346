/*
 * Loads the list of ShengHuoFuWu types with an empty parameter map and hands the parsed
 * ShengHuoFuWuBean list to the view, showing the progress dialog for the length of the request.
 */
package www.diandianxing.com.diandianxing.home.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.home.bean.ShengHuoFuWuBean;

public class LifeServiceTypePresenter extends LifeServiceTypeContract.ServiceTypePresenterBase {

    private Context context;
    private ServiceHub serviceHub;

    public LifeServiceTypePresenter(Context context, ServiceHub serviceHub) {
        this.context = context;
        this.serviceHub = serviceHub;
    }

    @Override
    public void loadTypeList() {
        if (view != null) {
            view.showProgressDialog();
        }

        // No parameters are added, but the data manager call still takes a map, so an empty one is
        // passed.
        HashMap<String, String> params = new HashMap<>();

        serviceHub.getDataManager().loadOneEncipherPostJsonInfo("gateway/information/informationLttypeList", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((String) o);
                    }

                    public void onSuccess(String s) {
                        if (view != null) {
                            view.hideProgressDialog();
                            ((LifeServiceTypeContract.LifeServiceTypeView)view).showTypeList(JsonUtils.fromJsonArray(s, ShengHuoFuWuBean[].class));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgressDialog();
                        }
                        // Errors reach HttpSubscriber's handling whether or not a view is
                        // attached.
                        super.onError(e);
                    }
                });
    }
}
