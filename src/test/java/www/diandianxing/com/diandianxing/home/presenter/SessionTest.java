package www.diandianxing.com.diandianxing.home.presenter;

import com.demo.hjj.library.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;
import testing.HookActivity;
import testing.Loopers;
import testing.Session;
import testing.Views;
import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.bean.BikeUserBean;
import www.diandianxing.com.diandianxing.bike.common.config.AppConstants;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.bike.presenter.BikeUserContract;
import www.diandianxing.com.diandianxing.bike.presenter.BikeUserPresenter;
import www.diandianxing.com.diandianxing.home.bean.LoginBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The session as the presenters carry it, against the backend stand-in (J2, J6's bike login, J56). */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private final BackendServer backend = BackendServer.start();
    private final HookActivity activity = Robolectric.buildActivity(HookActivity.class).setup().get();

    private ServiceHub hub() {
        return new ServiceHub(activity, AppConstants.SERVER_URL_3);
    }

    @Test
    public void loginStoresTheUserAndLaterEncipheredCallsCarryIt() throws Exception {
        LoginBean user = Session.logIn(activity, "13800000001");
        assertEquals(user.getUserId(), MyApplication.getUserId2());

        Views<BikeUserContract.View2> bike = new Views<>(BikeUserContract.View2.class);
        BikeUserPresenter bikePresenter = new BikeUserPresenter(activity, hub());
        bikePresenter.onAttach(bike.view);
        bikePresenter.loadBikeUser();
        assertNotNull((BikeUserBean) bike.await("showBikeUser"));
        assertTrue(activity.hooks.isEmpty());
    }

    @Test
    public void anExpiredUserIsSentToLogIn() throws Exception {
        MyApplication.savePdCode(backend.publicKey());
        SpUtils.put(activity, "userId", "no-such-user");
        Views<BikeUserContract.View2> bike = new Views<>(BikeUserContract.View2.class);
        BikeUserPresenter bikePresenter = new BikeUserPresenter(activity, hub());
        bikePresenter.onAttach(bike.view);
        bikePresenter.loadBikeUser();
        Loopers.idleUntil(() -> activity.hooks.contains("goLogin"));
        bike.await("hideProgressDialog");
    }
}
