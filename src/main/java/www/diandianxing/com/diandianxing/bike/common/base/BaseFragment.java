/*
 * Fragment counterpart of the base activity, but with the presenter bound to the view lifecycle
 * instead of the fragment's. ServiceHub and presenter are created once in onCreate; the presenter
 * attaches in onViewCreated and detaches in onDestroyView. It can therefore attach and detach
 * several times as the view is rebuilt, while the hub lives until onDestroy.
 */
package www.diandianxing.com.diandianxing.bike.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.demo.hjj.library.base.AbsBaseFragment;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import www.diandianxing.com.diandianxing.bike.common.config.AppConstants;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

/**
 * Fragment基类
 */
public abstract class BaseFragment<V extends BaseView<T>, T extends BasePresenter<V>>
        extends AbsBaseFragment {

    public T presenter;
    public ServiceHub serviceHub;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceHub = new ServiceHub(mActivity, AppConstants.SERVER_URL_3);
        // Created once per fragment instance and reused across view recreations; null is allowed
        // and guarded below.
        presenter = createPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            // Unchecked cast: the subclass must implement V.
            presenter.onAttach((V) this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // Detaching here, not in onDestroy, keeps the presenter from calling into a view that
            // no longer exists.
            presenter.onDetach();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (serviceHub != null) {
            serviceHub.getRxManager().clear();
        }
    }

    protected abstract T createPresenter();

}
