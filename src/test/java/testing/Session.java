package testing;

import android.app.Activity;

import standin.backend.BackendServer;
import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.config.AppConstants;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.home.bean.BikeLoginBean;
import www.diandianxing.com.diandianxing.home.bean.LoginBean;
import www.diandianxing.com.diandianxing.home.presenter.HomeInfoPresenter;
import www.diandianxing.com.diandianxing.home.presenter.LoginContract;
import www.diandianxing.com.diandianxing.home.presenter.LoginPresenter;
import www.diandianxing.com.diandianxing.home.presenter.ZiXunListContract;

/**
 * Logs a user in against the backend stand-in as the app does (code, login, the portal's bike
 * login), storing what LoginActivity and MainActivity store, so a job can start from a session.
 */
public final class Session {

    private Session() {
    }

    /**
     * Returns the LoginBean from the showLogin call, after it has been saved.
     */
    public static LoginBean logIn(Activity activity, String phone) throws Exception {
        BackendServer backend = BackendServer.start();
        Views<LoginContract.View2> login = new Views<>(LoginContract.View2.class);
        LoginPresenter loginPresenter = new LoginPresenter(activity, new ServiceHub(activity, AppConstants.SERVER_URL_3));
        loginPresenter.onAttach(login.view);
        loginPresenter.getCode(phone);
        // The code request counts as answered once the view gets showError, so smsCode below can
        // read the code issued for this phone.
        login.await("showError");
        loginPresenter.login(phone, backend.smsCode(phone));
        LoginBean user = (LoginBean) login.await("showLogin");
        MyApplication.saveLogin(user);

        Views<ZiXunListContract.View2> home = new Views<>(ZiXunListContract.View2.class);
        HomeInfoPresenter homePresenter = new HomeInfoPresenter(activity, new ServiceHub(activity, AppConstants.SERVER_URL_3));
        homePresenter.onAttach(home.view);
        homePresenter.loadLogin();
        // The value saved as the pd code is getCui().getDk() from the BikeLoginBean that
        // showBikeLogin received.
        MyApplication.savePdCode(((BikeLoginBean) home.await("showBikeLogin")).getCui().getDk());
        return user;
    }
}
