/*
 * Walks the manual unlock path. A rider set up through RideSession opens the bike home, taps scan
 * and then the manual entry button, types a bike number on the custom keypad and confirms it. type
 * and press find keypad keys by their label text, and flash reads a screen's private camera field
 * by reflection to learn the torch state. The confirm screen is used twice. First a low-battery
 * bike shows a tip and starts no activity. Then the last digit is changed to reach another bike,
 * which unlocks, opens the riding screen and shows a red packet.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import testing.HookActivity;
import testing.RideScanner;
import testing.RideSession;
import testing.Screens;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.widgets.MyKeyboardView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Unlock by typing the bike number: ShouDong's keypad, ShouDongConfirm, the torch. */
@RunWith(RobolectricTestRunner.class)
public class ManualUnlockJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Taps the keypad's keys. */
    private static void type(Activity screen, String keys) {
        // split("") yields one string per character, so "106" becomes "1", "0", "6". The looper is
        // idled after each tap so that work posted by one key runs before the next key is pressed.
        for (String key : keys.split("")) {
            press(screen.findViewById(R.id.customKeyboard), key);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals key, which it
     * clicks. The boolean result stops the recursion at the first match, and a key that is not on
     * the keypad is silently skipped.
     */
    private static boolean press(View view, String key) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(key)) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (press(((ViewGroup) view).getChildAt(i), key)) return true;
        }
        return false;
    }

    /**
     * A null camera field means the screen holds no camera, and the test reads that as the torch
     * being off.
     */
    private static String flash(Activity screen) throws Exception {
        Field field = screen.getClass().getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(screen);
        return camera == null ? null : camera.getParameters().getFlashMode();
    }

    @Test
    public void typingTheNumberUnlocksTheBike() throws Exception {
        Screens.grantPermissions();
        RideScanner.devices();
        HookActivity hook = Robolectric.buildActivity(HookActivity.class).setup().get();
        RideSession.rider(hook, "13900070031", true, true);
        RideSession.at(39.9782, 116.8110);
        Screens screens = new Screens();
        Activity home = screens.start(new Intent(app, BikeActivity.class));
        RideSession.until(() -> Screens.visibleTexts(home).contains("编辑个人信息"));
        home.findViewById(R.id.ib_scan).performClick();
        Activity scan = screens.next(1000);
        // Closes the dialog that contains cb_tixing through its confirm button, so that the scan
        // screen's own buttons can be used.
        RideSession.dialogWith(R.id.cb_tixing).findViewById(R.id.bt_confirm).performClick();
        scan.findViewById(R.id.iv_shoudong).performClick();

        Activity manual = screens.next(1000);
        assertEquals(ShouDongActivity.class, manual.getClass());
        type(manual, "10000000");
        assertFalse(manual.findViewById(R.id.bt_confirm).isEnabled());   // 8 characters
        type(manual, "6");
        assertTrue(manual.findViewById(R.id.bt_confirm).isEnabled());
        manual.findViewById(R.id.iv_shoudian).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flash(manual));
        // Lets the posted camera work run before confirm hands the camera back.
        shadowOf(Looper.getMainLooper()).idle();
        manual.findViewById(R.id.bt_confirm).performClick();   // hands the camera back, torch off

        Activity confirm = screens.next(1000);
        assertEquals(ShouDongConfirmActivity.class, confirm.getClass());
        // The confirm screen receives all nine digits typed on the previous screen.
        assertEquals("100000006", ((TextView) confirm.findViewById(R.id.et_number)).getText().toString());
        confirm.findViewById(R.id.iv_shoudian).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flash(confirm));
        shadowOf(Looper.getMainLooper()).idle();
        // A second tap turns the torch off, which here means the screen's camera field becomes
        // null.
        confirm.findViewById(R.id.iv_shoudian).performClick();
        assertNull(flash(confirm));   // off: the camera is given back
        shadowOf(Looper.getMainLooper()).idle();

        confirm.findViewById(R.id.bt_confirm).performClick();
        Dialog tip = RideSession.dialogWith(R.id.tv_1);   // bike 100000006's battery is low
        assertEquals(app.getString(R.string.low_ele), ((TextView) tip.findViewById(R.id.tv_1)).getText().toString());
        assertEquals("知道了", ((TextView) tip.findViewById(R.id.bt_confirm)).getText().toString());
        tip.findViewById(R.id.bt_confirm).performClick();
        // Once the tip is dismissed no activity has been queued, so the low-battery bike does not
        // unlock.
        assertNull(shadowOf(app).peekNextStartedActivity());

        // KEY_DELETE removes the last digit, turning 100000006 into 10000000; typing 2 then makes
        // 100000002.
        press(confirm.findViewById(R.id.customKeyboard), MyKeyboardView.KEY_DELETE);
        type(confirm, "2");   // a bike with a red packet
        confirm.findViewById(R.id.bt_confirm).performClick();
        // Waits up to 3000 ms because the unlock goes through the backend before the riding screen
        // starts.
        Activity riding = screens.next(3000);
        assertEquals(RidingActivity.class, riding.getClass());
        assertEquals("开锁成功", ShadowToast.getTextOfLatestToast());
        RideSession.dialogWith(R.id.iv_img).dismiss();   // opens the packet, claimed for the rider
        // The packet dialog appears only after the image dialog is dismissed.
        Dialog packet = RideSession.dialogWith(R.id.tv_money);
        assertEquals("恭喜你捡到1个红包", ((TextView) packet.findViewById(R.id.tv_text)).getText().toString());
        assertEquals("1.00", ((TextView) packet.findViewById(R.id.tv_money)).getText().toString());
        RideSession.endRide(hook);   // gives the bike back for other tests
    }
}
