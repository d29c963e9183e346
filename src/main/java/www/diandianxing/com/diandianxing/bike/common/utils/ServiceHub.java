/*
 * Holds one DataManager set to the given base URL and one RxManager, both created once in the
 * constructor and returned by the getters, so every caller of a given hub shares the same
 * instances.
 */
package www.diandianxing.com.diandianxing.bike.common.utils;

import android.content.Context;

import com.demo.hjj.library.http.DataManager;
import com.demo.hjj.library.http.RxManager;

public class ServiceHub {
    private Context context;
    private RxManager rxManager;
    private DataManager dataManager;

    public ServiceHub(Context context, String baseUrl) {
        this.context = context;
        dataManager = new DataManager(context);
        dataManager.setHttpBaseUrl(baseUrl);
        rxManager = new RxManager();
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public RxManager getRxManager() {
        return rxManager;
    }
}
