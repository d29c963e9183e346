/*
 * Tests RidingActivity for a rider who has unlocked a bike and then opens the bike home, which
 * forwards to the ride screen. Each test instance starts the backend and builds a HookActivity
 * that the RideSession calls use. riding sets up the rider, unlock and location in that order
 * before opening the home. The first test checks distance from successive locations, re-unlock,
 * the contact dial, the pricing page and the fee dialog after locking outside the area. The second
 * checks that notification 2001 exists while riding and is gone once the lock closes. Both end the
 * ride last so the bike is free for later tests.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import standin.backend.BackendServer;
import testing.HookActivity;
import testing.RideSession;
import testing.Screens;
import www.diandianxing.com.diandianxing.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ride in progress (RidingActivity); its background-location notification. */
@RunWith(RobolectricTestRunner.class)
public class RidingJobTest {

    private final BackendServer backend = BackendServer.start();
    private final Application app = RuntimeEnvironment.getApplication();
    private final HookActivity hook = Robolectric.buildActivity(HookActivity.class).setup().get();

    /** A rider on a bike opens the bike home, which sends them to the ride. */
    private Activity riding(Screens screens, String phone, String bikeNo) throws Exception {
        // Permissions and a position must be in place before the home opens, since the home is
        // where the open ride is detected and forwarded.
        Screens.grantPermissions();
        RideSession.rider(hook, phone, true, true);
        RideSession.unlock(hook, bikeNo);
        RideSession.at(39.9782, 116.8110);
        screens.start(new Intent(app, BikeActivity.class));
        Activity riding = screens.next(3000);
        assertEquals(RidingActivity.class, riding.getClass());
        RideSession.until(() -> Screens.visibleTexts(riding).contains("正在骑行单车编号：" + bikeNo));
        return riding;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits until some activity start is recorded, then consumes it, so the next call sees the
     * following start and not this one.
     */
    private Intent started() throws Exception {
        RideSession.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void theRideShowsTheOrderAndItsRouteFromTheFixes() throws Exception {
        Activity riding = riding(new Screens(), "13900070041", "100000001");
        // A fresh ride shows zero distance and an amount of 1.00.
        assertEquals("0.00", text(riding, R.id.tv_dis));
        assertEquals("1.00", text(riding, R.id.tv_money));
        // Each step adds 0.0001° latitude, about 11 m, one second apart; ten steps cover roughly
        // 111 m, shown as 0.10.
        for (int i = 1; i <= 10; i++) {   // rides north about 11 m a second
            RideSession.at(39.9782 + i * 0.0001, 116.8110);
            shadowOf(Looper.getMainLooper()).idleFor(1000, TimeUnit.MILLISECONDS);
        }
        RideSession.until(() -> text(riding, R.id.tv_dis).equals("0.10"));   // the steps up to the 10th fix, sent: the stand-in's distance back

        // The first click waits for the success toast; after a reset and idle, the second click's
        // toast is asserted without waiting, so it must appear directly from the click.
        riding.findViewById(R.id.tv_kaisuo).performClick();   // re-unlock: asks the lock once
        RideSession.until(() -> "尝试重新开锁成功！".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idle();
        riding.findViewById(R.id.tv_kaisuo).performClick();
        assertEquals("尝试重新开锁成功！", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle();
        riding.findViewById(R.id.tv_contact).performClick();
        // The contact dialog's positive button starts ACTION_DIAL with the hotline number rather
        // than placing a call.
        AlertDialog contact = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("客服在线时间：周一到周五9:00-18:00", shadowOf(contact).getMessage().toString());
        contact.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
        shadowOf(Looper.getMainLooper()).idle();
        riding.findViewById(R.id.tv_info).performClick();
        // The info link opens a page identified by the xyid extra 5.
        assertEquals("5", started().getStringExtra("xyid"));   // the pricing page

        // Closes the lock outside the area with a fee of 5; the ten one-second idles give the ride
        // screen time to notice and show the fee dialog.
        backend.closeLockOutside("100000001", 5);   // locked outside the area: the dispatch fee
        for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(1000, TimeUnit.MILLISECONDS);
        Dialog fee = RideSession.dialogWith(R.id.tv_ddf);
        assertEquals("承担5.00元平台调度费用", ((TextView) fee.findViewById(R.id.tv_ddf)).getText().toString());
        // The fee dialog's two buttons each start a screen: confirm the scanner, cancel the pay
        // screen with the scanner's orderId, after which the ride screen finishes.
        fee.findViewById(R.id.bt_confirm).performClick();   // ride on: scan the bike again
        Intent scan = started();
        assertEquals(ZiXingActivity.class.getName(), scan.getComponent().getClassName());
        String orderId = scan.getStringExtra("orderId");
        fee.findViewById(R.id.bt_cancel).performClick();    // or pay the fee
        Intent pay = started();
        assertEquals(RidePayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(orderId, pay.getStringExtra("orderId"));
        assertTrue(riding.isFinishing());
        RideSession.endRide(hook);   // gives the bike back for other tests
    }

    @Test
    public void aBackgroundLocationNotificationShowsWhileRiding() throws Exception {
        Screens screens = new Screens();
        Activity riding = riding(screens, "13900070058", "100000003");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 2001 carries the background-location text while the ride is open.
        assertEquals("正在后台定位", shadowOf(shadowOf(nm).getNotification(2001)).getContentText().toString());

        backend.closeLock("100000003");   // the rider locks the bike: the ride moves on to its end screen
        for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(1000, TimeUnit.MILLISECONDS);
        assertEquals(RideCompleteActivity.class, screens.next(3000).getClass());
        // Once the lock closes and the ride moves to its end screen, that notification is
        // cancelled.
        assertNull(shadowOf(nm).getNotification(2001));
        RideSession.endRide(hook);   // gives the bike back for other tests
    }
}
