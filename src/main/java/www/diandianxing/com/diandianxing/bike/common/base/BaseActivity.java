/*
 * Base activity that ties an MVP presenter and a ServiceHub network helper to the activity
 * lifecycle. onCreate builds the hub against SERVER_URL_3, then the subclass's presenter, and
 * attaches it before the parent onCreate runs; onDestroy clears the hub's RxManager and then
 * detaches the presenter. onResume restarts JPush if it has been stopped. The startAC and goLogin
 * overrides send the user to the manual-handling screen or back to login.
 */
package www.diandianxing.com.diandianxing.bike.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.demo.hjj.library.base.AbsBaseActivity;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;
import com.demo.hjj.library.utils.ScreenUtils;
import com.demo.hjj.library.utils.ToastUtils;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.activity.TuiYaJinRenGongActivity;
import www.diandianxing.com.diandianxing.bike.common.config.AppConstants;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.home.activity.LoginActivity;

/**
 * Activity基类
 */
public abstract class BaseActivity<V extends BaseView<T>, T extends BasePresenter<V>>
        extends AbsBaseActivity {

    protected T presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ScreenUtils.init(this);
        // Hub and presenter are both created before super.onCreate, so anything the parent's
        // onCreate sets off can already use them.
        serviceHub = new ServiceHub(this, AppConstants.SERVER_URL_3);
        presenter = createPresenter();
        if (presenter != null) {
            // The cast is unchecked, so the concrete subclass must itself implement V for the
            // presenter's view calls to work.
            presenter.onAttach((V) this);
        }
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Push is resumed on every return to the foreground, so a stop made elsewhere lasts only
        // until the next onResume.
        if(JPushInterface.isPushStopped(getApplicationContext())){
            JPushInterface.resumePush(getApplicationContext());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (serviceHub != null) {
            serviceHub.getRxManager().clear();
        }
        if (presenter != null) {
            presenter.onDetach();
        }
    }
    public ServiceHub serviceHub;

    /**
     * May return null; every use of presenter in this class is null-guarded.
     */
    protected abstract T createPresenter();

    @Override
    public void goMH() {

    }

    @Override
    public void startAC(String type) {
        // Shows the toast first, then opens TuiYaJinRenGongActivity with the caller's type under
        // the "type" extra.
        ToastUtils.showAppToast("超出时间限制，请转人工处理");
        Intent intent = new Intent(this, TuiYaJinRenGongActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void goLogin() {
        // Logs out, finishes this activity, then opens login, so pressing back from login cannot
        // return here.
        MyApplication.getInstance().logout();
        finish();
        startActivity(LoginActivity.class);
    }
}
