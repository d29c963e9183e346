package www.diandianxing.com.diandianxing.bike.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import architecture.com.jimi.NativeController;
import standin.backend.BackendServer;
import testing.HookActivity;
import testing.RideLock;
import testing.RideScanner;
import testing.RideSession;
import testing.Screens;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.util.CryptoUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scan a bike's QR code from the bike home to unlock it, a Bluetooth bike through its lock. */
@RunWith(RobolectricTestRunner.class)
public class ScanUnlockJobTest {

    private final BackendServer backend = BackendServer.start();
    private final Application app = RuntimeEnvironment.getApplication();
    private final HookActivity hook = Robolectric.buildActivity(HookActivity.class).setup().get();

    /** The bike home of the rider, then its scan button: the scan screen with its preview surface up. */
    private ZiXingActivity scanScreen(Screens screens) throws Exception {
        Screens.grantPermissions();
        RideScanner.devices();
        RideSession.at(39.9782, 116.8110);
        Activity home = screens.start(new Intent(app, BikeActivity.class));
        RideSession.until(() -> Screens.visibleTexts(home).contains("编辑个人信息"));
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.ib_scan).performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, ask.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);   // the user allows the camera
        home.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ZiXingActivity scan = (ZiXingActivity) screens.next(1000);
        RideSession.dialogWith(R.id.cb_tixing).findViewById(R.id.bt_confirm).performClick();   // the first-time reminder
        RideScanner.previewUp(scan);
        return scan;
    }

    @Test
    public void scanningABikesCodeOpensTheRide() throws Exception {
        RideSession.rider(hook, "13900070021", true, true);
        Screens screens = new Screens();
        ZiXingActivity scan = scanScreen(screens);
        shadowOf(RideScanner.camera().getParameters()).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
        scan.findViewById(R.id.iv_shoudian).performClick();   // the torch
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, RideScanner.camera().getParameters().getFlashMode());
        shadowOf(Looper.getMainLooper()).idle();
        scan.findViewById(R.id.iv_shoudian).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, RideScanner.camera().getParameters().getFlashMode());
        RideScanner.showCode("http://app.bikeshare.example/bike?bikeNo=100000004");
        Activity riding = screens.next(3000);
        assertEquals(RidingActivity.class, riding.getClass());
        RideSession.until(() -> Screens.visibleTexts(riding).contains("正在骑行单车编号：100000004"));
        RideSession.endRide(hook);   // gives the bike back for other tests
    }

    /** Shows a bike's code and waits for the tip dialog. */
    private static Dialog tipFor(String bikeNo) throws Exception {
        RideScanner.showCode("http://app.bikeshare.example/bike?bikeNo=" + bikeNo);
        return RideSession.dialogWith(R.id.tv_1);
    }

    private static String text(Dialog tip) {
        String text = ((TextView) tip.findViewById(R.id.tv_1)).getText().toString();
        tip.dismiss();
        return text;
    }

    @Test
    public void bikeInfosChecksComeInOrder() throws Exception {
        RideSession.rider(hook, "13900070023", true, true);
        RideSession.unlock(hook, "100000002");   // someone else rides bike 100000002
        RideSession.rider(hook, "13900070022", true, false);
        backend.setAccount("13900070022", 0, false);   // credit 0, no balance, no red packets
        ZiXingActivity scan = scanScreen(new Screens());
        assertEquals("单车正在被占用，稍后请重新扫码！", text(tipFor("100000002")));

        RideScanner.showCode("http://app.bikeshare.example/bike?bikeNo=100000006");
        RideSession.until(() -> "信用积分过低不可骑行，请联系客服".equals(ShadowToast.getTextOfLatestToast()));
        backend.setAccount("13900070022", 100, false);
        Dialog tip = tipFor("100000006");
        assertEquals(app.getString(R.string.less_than_2), ((TextView) tip.findViewById(R.id.tv_1)).getText().toString());
        tip.findViewById(R.id.bt_confirm).performClick();   // its recharge button (label blanked)
        assertEquals(ChongZhiActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        RideSession.rider(hook, "13900070022", false, true);   // a recharge
        assertEquals(app.getString(R.string.low_ele), text(tipFor("100000006")));   // the lock answers: battery low
        RideScanner.showCode("no-bike-number-here");
        RideSession.until(() -> "".equals(ShadowToast.getTextOfLatestToast()));   // the blanked toast
        assertFalse(scan.isFinishing());
        RideSession.rider(hook, "13900070023", false, false);
        RideSession.endRide(hook);   // the other rider gives bike 100000002 back
    }

    /** With GPS on (the screen turns Bluetooth on itself) the rider scans Bluetooth bike 100000003: the screen scans for its lock. */
    private ZiXingActivity scanForLock(Screens screens) throws Exception {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ZiXingActivity scan = scanScreen(screens);
        RideScanner.showCode("http://app.bikeshare.example/bike?bikeNo=100000003");   // its lock: c8fd19a2e4b7
        RideSession.until(() -> scans().size() == 1);
        return scan;
    }

    /** The phone's running LE scans. */
    private static Set<BluetoothAdapter.LeScanCallback> scans() {
        return shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks();
    }

    /** The lock found by the scan takes the app's writes one at a time, reports the unlock and drops the connection. */
    @Test
    public void aBluetoothBikeUnlocksThroughItsLock() throws Exception {
        RideSession.rider(hook, "13900070024", true, true);
        RideLock lock = new RideLock("c8fd19a2e4b7");
        Screens screens = new Screens();
        scanForLock(screens);
        lock.advertise();
        shadowOf(Looper.getMainLooper()).idle();   // connects, enables both notifications, then writes the token
        assertEquals(Arrays.asList(RideLock.READ_DATA.toString(), RideLock.LOCK_READ_WRITE.toString(),
                CryptoUtil.bytesToString(NativeController.getTokenCmd())), lock.heard);
        lock.send(RideLock.LOCK_READ_WRITE, 0x05, 0x02, 0x01, 0x00);   // unlocked
        lock.drop();   // as locks do once open
        assertEquals(RidingActivity.class, screens.next(3000).getClass());
        assertNull(screens.next(2000));
        assertEquals("", ShadowToast.getTextOfLatestToast());   // the unlock's (blanked) toast: no "您有正在进行中的订单" from a second order
        RideSession.endRide(hook);
    }

    /** The lock drops the connection within 2 s of connecting, before any unlock: the server unlocks, once. */
    @Test
    public void aDroppedLockLeavesTheUnlockToTheServer() throws Exception {
        RideSession.rider(hook, "13900070025", true, true);
        RideLock lock = new RideLock("c8fd19a2e4b7");
        Screens screens = new Screens();
        scanForLock(screens);
        lock.advertise();
        shadowOf(Looper.getMainLooper()).idle();
        lock.drop();
        assertEquals(RidingActivity.class, screens.next(1000).getClass());
        assertNull(screens.next(2000));   // the 2 s after connecting pass: no crash, no second order
        assertEquals("", ShadowToast.getTextOfLatestToast());
        RideSession.endRide(hook);
    }

    /** Leaving during the scan stops it; with no lock in range the scan gives up after 10 s and the server unlocks. */
    @Test
    public void theScanForALockEnds() throws Exception {
        RideSession.rider(hook, "13900070026", true, true);
        Screens screens = new Screens();
        scanForLock(screens).findViewById(R.id.tv_back).performClick();   // the rider leaves
        screens.start(new Intent(app, ZiXingActivity.class));   // and opens the scanner again, as the bike home does
        assertEquals(0, scans().size());

        RideSession.dialogWith(R.id.cb_tixing).findViewById(R.id.bt_confirm).performClick();
        RideScanner.previewUp(screens.current());
        RideScanner.showCode("http://app.bikeshare.example/bike?bikeNo=100000003");
        RideSession.until(() -> scans().size() == 1);
        Dialog searching = ShadowDialog.getLatestDialog();
        assertTrue(searching.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);   // no lock answers
        assertEquals(0, scans().size());
        assertFalse(searching.isShowing());
        assertEquals(RidingActivity.class, screens.next(3000).getClass());
        RideSession.endRide(hook);
    }
}
