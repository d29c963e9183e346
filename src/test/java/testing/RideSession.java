package testing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.graphics.Point;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.backend.BackendServer;
import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.bean.RidingBean;
import www.diandianxing.com.diandianxing.bike.common.config.AppConstants;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.bike.presenter.DepositContract;
import www.diandianxing.com.diandianxing.bike.presenter.DepositPresenter;
import www.diandianxing.com.diandianxing.bike.presenter.RechargeContract;
import www.diandianxing.com.diandianxing.bike.presenter.RechargePresenter;
import www.diandianxing.com.diandianxing.bike.presenter.RidingContract;
import www.diandianxing.com.diandianxing.bike.presenter.RidingPresenter;
import www.diandianxing.com.diandianxing.bike.presenter.UnlockContract;
import www.diandianxing.com.diandianxing.bike.presenter.UnlockPresenter;

import static org.robolectric.Shadows.shadowOf;

/**
 * The bike jobs' rider: logged in (Session), the deposit and a 10 yuan recharge ordered through the
 * app's presenters and reported paid by the payment provider (the stand-in's completePayment hook);
 * the phone's location fix and a finger on a map.
 */
public final class RideSession {

    private RideSession() {
    }

    public static void rider(Activity activity, String phone, boolean deposit, boolean recharge) throws Exception {
        BackendServer backend = BackendServer.start();
        // Logging in comes first, so the presenters below act for this phone's user.
        Session.logIn(activity, phone);
        ServiceHub hub = new ServiceHub(activity, AppConstants.SERVER_URL_3);
        if (deposit) {
            Views<DepositContract.DepositView> v = new Views<>(DepositContract.DepositView.class);
            DepositPresenter p = new DepositPresenter(activity, hub);
            p.onAttach(v.view);
            p.createDepositOrder();
            backend.completePayment(tradeNo((String) v.await("showOrderBody")));
        }
        if (recharge) {
            Views<RechargeContract.View2> v = new Views<>(RechargeContract.View2.class);
            RechargePresenter p = new RechargePresenter(activity, hub);
            p.onAttach(v.view);
            // "10" is the amount of the recharge.
            p.createAlipayOrder(1, "10");
            backend.completePayment(tradeNo((String) v.await("showAlipayOrder")));
        }
    }

    /** Opens a ride on a bike as the unlock screens do (createOrder, server unlock). */
    public static void unlock(Activity activity, String bikeNo) throws Exception {
        // The location is set before createOrder. endRide ends the ride at the same coordinates.
        MyApplication.getInstance().setLocation(new LatLng(39.9782, 116.8110));
        Views<UnlockContract.UnlockView> v = new Views<>(UnlockContract.UnlockView.class);
        UnlockPresenter p = new UnlockPresenter(activity, new ServiceHub(activity, AppConstants.SERVER_URL_3));
        p.onAttach(v.view);
        p.createOrder(bikeNo, "", "0");
        // This returns only once the view got showUnlockResult.
        v.await("showUnlockResult");
    }

    /** Ends the session user's open ride as the ride screens' end button does (the stand-in frees the bike). */
    public static void endRide(Activity activity) throws Exception {
        Views<RidingContract.RidingContractView> v = new Views<>(RidingContract.RidingContractView.class);
        RidingPresenter p = new RidingPresenter(activity, new ServiceHub(activity, AppConstants.SERVER_URL_3));
        p.onAttach(v.view);
        p.getRidingOrder();
        // The order id comes from the open ride that getRidingOrder showed. Without an open ride
        // there is nothing to end.
        p.endRiding(((RidingBean) v.await("showRidingOrder")).getOrderId(), 39.9782, 116.8110);
        v.await("onEndRidingSuccess");
    }

    private static String tradeNo(String body) {
        // A null body gives "". A body without out_trade_no comes back whole, since replaceAll
        // finds no match. For example, "a=1&out_trade_no=T42&b=2" gives "T42". "." does not match
        // a line break, so the body must be one line.
        return body == null ? "" : body.replaceAll(".*out_trade_no=([^&]*).*", "$1");
    }

    /** A finger on the activity's map at a place, just above it (a marker's icon stands above its position). */
    public static void tapMap(Activity activity, double lat, double lng) {
        MapView map = activity.findViewById(R.id.map);
        Point p = map.getMap().getProjection().toScreenLocation(new LatLng(lat, lng));
        // The finger lands 8 pixels above the point. Down at 0 ms and up at 10 ms make a short
        // tap.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x, p.y - 8, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, p.x, p.y - 8, 0));
    }

    /** Lets the main looper and its clock run (frames, layouts, timers) until the condition holds, for at most 10 s. */
    public static void until(Callable<Boolean> condition) throws Exception {
        // The limit runs on the wall clock. Each round moves the looper's clock 50 ms, so the
        // app's clock can run well past 10 s.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in 10 s");
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            // The sleep gives background threads, such as network replies, time to post to the
            // main looper.
            Thread.sleep(5);
        }
    }

    /** Waits for a showing dialog that holds a view with this id (the newest such), and gives it. */
    public static Dialog dialogWith(int id) throws Exception {
        Dialog[] found = new Dialog[1];
        until(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // The search runs newest first and stops at the first match.
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) found[0] = shown.get(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Sets the phone's GPS fix. */
    public static void at(double lat, double lng) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // The fix carries the current time.
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
    }
}
