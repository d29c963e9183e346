/*
 * Base fragment for screens driven by a presenter. The API client and presenter are created in
 * onCreate, but the presenter is attached only once the view exists and is detached in
 * onDestroyView, so it is bound to the view's lifetime. The client lives until onDestroy clears
 * its Rx work.
 */
package www.diandianxing.com.diandianxing.paike.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;
import com.demo.hjj.library.base.AbsBaseFragment;

import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public abstract class PaikeBaseFragment<V extends BaseView<T>, T extends BasePresenter<V>> extends AbsBaseFragment {
    public T presenter;
    public ServiceHub apiClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        apiClient = new ServiceHub(mActivity, "http://app.paike.example:8085/");
        presenter = createPresenter();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (presenter != null) {
            // The unchecked cast requires subclasses to implement V.
            presenter.onAttach((V) this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (presenter != null)
            presenter.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (apiClient != null)
            apiClient.getRxManager().clear();

    }


    protected abstract T createPresenter();
}
