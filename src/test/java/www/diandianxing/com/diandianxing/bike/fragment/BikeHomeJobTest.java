/*
 * Exercises the bike home screen against a BackendServer started for each test instance. The
 * bikeHome helper logs a rider in through RideSession, sets the location fix and starts
 * BikeActivity. The map test taps a bike marker and a parking area, then checks where each button
 * leads. The order test verifies the rider, unlocks a bike and restarts the home screen three
 * times. Between visits it advances the order with RidingPresenter, so each visit redirects one
 * step further. The orderId field carries the order id between loop passes. The last test disables
 * the account, and the home screen logs the rider out.
 */
package www.diandianxing.com.diandianxing.bike.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;
import testing.HookActivity;
import testing.Loopers;
import testing.RideSession;
import testing.Screens;
import testing.Views;
import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.activity.BikeActivity;
import www.diandianxing.com.diandianxing.bike.activity.InviteActivity;
import www.diandianxing.com.diandianxing.bike.activity.JiaoYaJinActivity;
import www.diandianxing.com.diandianxing.bike.activity.KeFuCenterActivity;
import www.diandianxing.com.diandianxing.bike.activity.PersonActivity;
import www.diandianxing.com.diandianxing.bike.activity.RideCompleteActivity;
import www.diandianxing.com.diandianxing.bike.activity.RidePayActivity;
import www.diandianxing.com.diandianxing.bike.activity.RidingActivity;
import www.diandianxing.com.diandianxing.bike.bean.RidingBean;
import www.diandianxing.com.diandianxing.bike.common.config.AppConstants;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.bike.presenter.RealNameAuthContract;
import www.diandianxing.com.diandianxing.bike.presenter.RealNameAuthPresenter;
import www.diandianxing.com.diandianxing.bike.presenter.RidingContract;
import www.diandianxing.com.diandianxing.bike.presenter.RidingPresenter;
import www.diandianxing.com.diandianxing.home.activity.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bike home's map around the location fix, its banner, open-order redirects, walk routes. */
@RunWith(RobolectricTestRunner.class)
public class BikeHomeJobTest {

    /**
     * The backend is started when the field is initialised, before each test body runs. The
     * disabled-account test also uses it to change the account.
     */
    private final BackendServer backend = BackendServer.start();

    /**
     * The deposit flag is passed to both of the last two parameters of rider. Every coordinate
     * used later in this file is measured from the fix set here.
     */
    private Activity bikeHome(Screens screens, String phone, boolean deposit) throws Exception {
        Screens.grantPermissions();
        // A throwaway HookActivity only supplies the context RideSession.rider needs.
        RideSession.rider(Robolectric.buildActivity(HookActivity.class).setup().get(), phone, deposit, deposit);
        RideSession.at(39.9782, 116.8110);
        return screens.start(new Intent(RuntimeEnvironment.getApplication(), BikeActivity.class));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void waitFor(Activity a, String text) throws Exception {
        // Matches on the string form of every visible text, so the text only has to appear inside
        // one of them.
        RideSession.until(() -> Screens.visibleTexts(a).toString().contains(text));
    }

    @Test
    public void theMapShowsBikesAndParkingAroundTheFixWithWalkRoutes() throws Exception {
        Screens screens = new Screens();
        Activity bike = bikeHome(screens, "13900070001", false);
        // 交押金 is shown while the rider has no deposit.
        waitFor(bike, "交押金");
        MapView map = bike.findViewById(R.id.map);
        // Markers appear as child views of the map. The test waits until the first one has been
        // laid out with a real width before computing a tap point from its bounds.
        RideSession.until(() -> map.getChildCount() > 0 && map.getChildAt(0).getWidth() > 0);   // the first bike's bubble
        View bubble = map.getChildAt(0);
        // The tap point is centred horizontally and sits 6 px below the bubble's bottom edge.
        float x = (bubble.getLeft() + bubble.getRight()) / 2f, y = bubble.getBottom() + 6;
        // A down followed by an up 10 ms later at the same point forms a tap.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // Child 0 is read again because the tapped bike's info window now sits in that slot.
        View bikeInfo = map.getChildAt(0);   // the tapped bike's info window: walk minutes and metres
        RideSession.until(() -> text(bikeInfo, R.id.tv_distance).matches("距离[0-9.]+米"));
        assertTrue(text(bikeInfo, R.id.tv_min).matches("[0-9]+"));

        // The current child is kept so the wait can detect the redraw after switching to parking.
        View before = map.getChildAt(0);
        bike.findViewById(R.id.rb_park).performClick();
        RideSession.until(() -> map.getChildCount() > 0 && map.getChildAt(0) != before);   // the parking areas are drawn
        // This point is 0.0010 north and 0.0015 east of the fix.
        RideSession.tapMap(bike, 39.9792, 116.8125);   // the parking area north-east of the fix
        View parkInfo = map.getChildAt(0);
        RideSession.until(() -> text(parkInfo, R.id.tv_distance).startsWith("距离"));
        assertTrue(text(parkInfo, R.id.tv_remain_park_num).matches("剩余停车位：[0-9]+个"));
        assertTrue(text(parkInfo, R.id.tv_stay_park_num).matches("已停靠车辆数：[0-9]+辆"));

        bike.findViewById(R.id.iv_location).performClick();   // back to the fix
        // The location button moves the camera back to the fix latitude, within 1e-6.
        assertEquals(39.9782, map.getMap().getCameraPosition().target.latitude, 1e-6);
        // The two arrays are paired by index. Without a deposit, both bt_pay and ib_scan open the
        // deposit screen.
        int[] buttons = {R.id.iv_kefu, R.id.iv_share, R.id.bt_pay, R.id.ib_scan};   // ib_scan: no deposit yet
        Class<?>[] opens = {KeFuCenterActivity.class, InviteActivity.class, JiaoYaJinActivity.class, JiaoYaJinActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // The main looper is idled before each click, so work left over from the previous
            // click is finished first.
            shadowOf(Looper.getMainLooper()).idle();
            bike.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // start caused by its own click.
            assertEquals(opens[i].getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theBannerAndAnOpenOrderFollowTheUser() throws Exception {
        Screens screens = new Screens();
        Activity bike = bikeHome(screens, "13900070002", true);
        // With a deposit paid, the home screen shows 编辑个人信息, and bt_pay opens the profile screen.
        waitFor(bike, "编辑个人信息");
        bike.findViewById(R.id.bt_pay).performClick();
        assertEquals(PersonActivity.class, screens.next(1000).getClass());

        HookActivity hook = Robolectric.buildActivity(HookActivity.class).setup().get();
        Views<RealNameAuthContract.RealNameAuthContractView> auth = new Views<>(RealNameAuthContract.RealNameAuthContractView.class);
        // The presenters are built directly on SERVER_URL_3, outside any screen. Views records the
        // calls they make on the view, and await blocks until a named call arrives.
        RealNameAuthPresenter authPresenter = new RealNameAuthPresenter(hook, new ServiceHub(hook, AppConstants.SERVER_URL_3));
        authPresenter.onAttach(auth.view);
        authPresenter.submitNameAuth("seed/img0.png", "seed/img1.png");   // verified: isAuth "0"
        auth.await("onAuthSuccess");
        // Unlocking a bike opens a ride order, so the first home visit redirects to the riding
        // screen.
        RideSession.unlock(hook, "100000003");
        // The order of this array matters: each pass moves the order one stage further before the
        // next visit.
        Class<?>[] next = {RidingActivity.class, RideCompleteActivity.class, RidePayActivity.class};
        for (Class<?> expected : next) {
            Activity home = new Screens().start(new Intent(RuntimeEnvironment.getApplication(), BikeActivity.class));
            // The test waits until the home screen starts something, then takes that intent off
            // the queue.
            Loopers.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(expected.getName(), started.getComponent().getClassName());
            assertEquals(View.GONE, home.findViewById(R.id.rl_yajin).getVisibility());   // no banner once verified
            // The home screen is finished before the order changes, so the next pass starts a
            // fresh one.
            home.finish();
            Views<RidingContract.RidingContractView> ride = new Views<>(RidingContract.RidingContractView.class);
            RidingPresenter presenter = new RidingPresenter(hook, new ServiceHub(hook, AppConstants.SERVER_URL_3));
            presenter.onAttach(ride.view);
            if (expected == RidingActivity.class) {
                presenter.temporaryLock(orderId(presenter, ride), 39.9782, 116.8110);   // parked: bike status 3
                ride.await("showTemporaryLockResult");
            } else if (expected == RideCompleteActivity.class) {
                presenter.endRiding(orderId(presenter, ride), 39.9782, 116.8110);      // ended: order status 3
                ride.await("onEndRidingSuccess");
            } else {
                // On the last pass the field still holds the id fetched in the previous pass, and
                // the payment screen must receive that same id.
                assertEquals(orderId, started.getStringExtra("orderId"));
            }
        }
    }

    /**
     * Holds the id last fetched by orderId(). It is null until that method has run at least once.
     */
    private String orderId;

    /**
     * Requests the current ride order, waits for showRidingOrder, then stores and returns the
     * order id.
     */
    private String orderId(RidingPresenter presenter, Views<RidingContract.RidingContractView> ride) throws Exception {
        presenter.getRidingOrder();
        return orderId = ((RidingBean) ride.await("showRidingOrder")).getOrderId();
    }

    @Test
    public void aDisabledAccountIsLoggedOut() throws Exception {
        Screens.grantPermissions();
        RideSession.rider(Robolectric.buildActivity(HookActivity.class).setup().get(), "13900070003", false, false);
        // The account is changed after login with the third argument set to true, and this test
        // expects it to be treated as disabled.
        backend.setAccount("13900070003", 100, true);
        Screens screens = new Screens();
        screens.start(new Intent(RuntimeEnvironment.getApplication(), BikeActivity.class));
        // The home screen sends the rider to login with the 您的账号被禁用 toast and clears the login.
        assertEquals(LoginActivity.class, screens.next(3000).getClass());
        assertEquals("您的账号被禁用，请联系客服", ShadowToast.getTextOfLatestToast());
        assertFalse(MyApplication.isLoggedIn());
    }
}
