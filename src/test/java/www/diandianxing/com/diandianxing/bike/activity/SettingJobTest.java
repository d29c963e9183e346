/*
 * Drives the settings screen in Robolectric. The Bluetooth-unlock switch is flipped twice, and
 * after each flip the scanner screen is started. Whether the scanner leaves the adapter on or off
 * shows whether the new switch value reached it. Order matters, because each scanner visit reads
 * the value written just before it. The second settings instance then opens the about page, and
 * through the exit dialog it opens the login screen, after which no user is logged in.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Switch;

import com.demo.hjj.library.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import testing.Screens;
import testing.WalletSetup;
import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.home.activity.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.WalletSetup.click;

/** Settings: the Bluetooth-unlock switch the scanner reads (IsOpenBlueTooth), about us, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest {

    @Test
    public void bluetoothSwitchGovernsTheScannerAndLogOutLeavesForLogin() throws Exception {
        Screens.grantPermissions();
        // With this provider every media source gets an empty MediaInfo, so a screen that prepares
        // a sound does not fail on an unknown data source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Activity user = WalletSetup.user("13900090012");
        SpUtils.putBoolean(user, "", true);   // the scanner's reminder was ticked away on an earlier visit
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // The adapter starts disabled, so the only way a later isEnabled() can return true is for
        // the scanner to turn it on.
        shadowOf(bluetooth).setEnabled(false);
        Screens screens = new Screens();
        Activity settings = screens.start(new Intent(user, SettingActivity.class));
        Switch unlock = settings.findViewById(R.id.sw_bluetooth);
        // The switch is checked at first, so the click below turns it off.
        assertTrue(unlock.isChecked());
        click(unlock);
        screens.start(new Intent(user, ZiXingActivity.class));
        // With the switch off, the scanner leaves the adapter disabled.
        assertFalse(bluetooth.isEnabled());

        // A fresh settings screen reads the stored value instead of the old view's state, so an
        // unchecked switch here proves the first click was saved.
        settings = screens.start(new Intent(user, SettingActivity.class));
        unlock = settings.findViewById(R.id.sw_bluetooth);
        assertFalse(unlock.isChecked());
        click(unlock);
        screens.start(new Intent(user, ZiXingActivity.class));
        // With the switch on again, the scanner enables the adapter.
        assertTrue(bluetooth.isEnabled());

        // These clicks go to the second settings instance, because the variable was reassigned
        // above.
        click(settings.findViewById(R.id.tv_about));
        assertEquals(AboutUsActivity.class, screens.next(1000).getClass());
        click(settings.findViewById(R.id.tv_exit));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        // Only the positive button logs out. After it, the next screen must be the login screen,
        // and the application must report no logged-in user.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class, screens.next(1000).getClass());
        assertFalse(MyApplication.isLoggedIn());
    }
}
