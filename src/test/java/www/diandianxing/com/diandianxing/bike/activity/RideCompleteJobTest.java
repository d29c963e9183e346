/*
 * Exercises the screen for a locked ride. A rider unlocks a bike, the backend closes its lock, and
 * opening the bike home redirects to RideCompleteActivity. Parking temporarily swaps the two
 * buttons' roles. Continuing opens the scanner, which rejects a different bike. Ending the order
 * carries the same orderId to the pay screen. Each step waits on a toast, dialog or visible text,
 * because the screen changes only after queued main-looper work runs.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;
import testing.HookActivity;
import testing.RideScanner;
import testing.RideSession;
import testing.Screens;
import www.diandianxing.com.diandianxing.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The locked ride's screen (RideCompleteActivity): temporary parking, continue riding, end the ride. */
@RunWith(RobolectricTestRunner.class)
public class RideCompleteJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads a TextView's text from a dialog or an activity; a missing id or a view that is not a
     * TextView makes the test throw.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void parkThenContinueOrEndTheRide() throws Exception {
        Screens.grantPermissions();
        RideScanner.devices();
        HookActivity hook = Robolectric.buildActivity(HookActivity.class).setup().get();
        RideSession.rider(hook, "13900070051", true, true);
        RideSession.unlock(hook, "100000003");
        // Closing the lock before the bike home opens is what lands the rider on the completion
        // screen rather than the riding one.
        BackendServer.start().closeLock("100000003");   // the rider locks the bike by hand
        RideSession.at(39.9782, 116.8110);
        Screens screens = new Screens();
        screens.start(new Intent(app, BikeActivity.class));
        Activity locked = screens.next(3000);
        assertEquals(RideCompleteActivity.class, locked.getClass());
        RideSession.until(() -> Screens.visibleTexts(locked).contains("单车编号：100000003"));

        locked.findViewById(R.id.bt_linshi).performClick();   // 临时停车
        Dialog park = RideSession.dialogWith(R.id.tv_3);
        assertEquals("点击确定，将为您锁定车辆", text(park, R.id.tv_1));
        assertEquals("临时停车超过1小时，自动结束本次骑行", text(park, R.id.tv_3));
        park.findViewById(R.id.bt_confirm).performClick();
        RideSession.until(() -> "临停成功".equals(ShadowToast.getTextOfLatestToast()));
        // After parking, bt_linshi ends the order and bt_complete continues riding; the later
        // clicks depend on this swap.
        assertEquals("结束订单", text(locked, R.id.bt_linshi));
        assertEquals("继续骑行", text(locked, R.id.bt_complete));

        // Drains queued work from the park step before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        locked.findViewById(R.id.bt_complete).performClick();   // 继续骑行
        // The continue prompt is the same Dialog object as the park prompt, refilled with new text
        // and shown again, so the wait also checks isShowing.
        RideSession.until(() -> text(park, R.id.tv_1).equals("点击确定，重新扫码即可继续骑行") && park.isShowing());
        assertEquals("提醒：临时停车超过1小时将自动结束本次骑行", text(park, R.id.tv_2));
        park.findViewById(R.id.bt_confirm).performClick();
        Activity scan = screens.next(1000);
        assertEquals(ZiXingActivity.class, scan.getClass());
        // The scanner is given the open order's id, kept to compare with what the pay screen
        // receives.
        String orderId = scan.getIntent().getStringExtra("orderId");
        RideSession.dialogWith(R.id.cb_tixing).findViewById(R.id.bt_confirm).performClick();
        RideScanner.previewUp(scan);
        // A bike number other than the parked one gets the scan-your-previous-bike tip instead of
        // a ride.
        RideScanner.showCode("http://app.bikeshare.example/bike?bikeNo=100000001");   // not the parked bike
        assertEquals(app.getString(R.string.please_scan_beforebike), text(RideSession.dialogWith(R.id.tv_1), R.id.tv_1));
        scan.findViewById(R.id.tv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        locked.findViewById(R.id.bt_linshi).performClick();   // 结束订单
        // Ending the order goes straight to the pay screen with the same orderId the continue path
        // carried.
        Activity pay = screens.next(3000);
        assertEquals(RidePayActivity.class, pay.getClass());
        assertEquals(orderId, pay.getIntent().getStringExtra("orderId"));
    }
}
