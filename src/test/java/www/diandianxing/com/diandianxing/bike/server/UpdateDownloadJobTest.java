/*
 * Drives the forced-update dialog on BikeActivity through three network states, then runs
 * MyDownloadService itself. network() sets the active network on the shadow ConnectivityManager;
 * each click on the update view then toasts, asks first, or starts the download service. The
 * service intent that was started is then run twice through Robolectric.buildService. The first
 * run succeeds, clears progress notification 1000 and opens the installer. The second uses a URL
 * that fails and leaves a notification that opens MainActivity.
 */
package www.diandianxing.com.diandianxing.bike.server;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;
import testing.HookActivity;
import testing.RideSession;
import testing.Screens;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.activity.BikeActivity;
import www.diandianxing.com.diandianxing.home.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The forced update's APK download (MyDownloadService) from the bike home, by network. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A negative type means no active network (null NetworkInfo). Any other value is a connected
     * network of that ConnectivityManager type, such as TYPE_WIFI.
     */
    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void theUpdateDownloadsByNetworkAndOffersTheInstall() throws Exception {
        Screens.grantPermissions();
        RideSession.rider(Robolectric.buildActivity(HookActivity.class).setup().get(), "13900070059", false, false);
        // The backend offers version 2.2.0 to this phone with the forced flag true, and opening
        // the bike home then shows the update dialog.
        BackendServer.start().offerUpdate("13900070059", "2.2.0", true);
        new Screens().start(new Intent(app, BikeActivity.class));
        // The view is taken from the dialog that holds R.id.iv_update and is clicked in all three
        // network states.
        android.view.View update = RideSession.dialogWith(R.id.iv_update).findViewById(R.id.iv_update);

        // Offline: a toast and no service.
        network(-1);
        update.performClick();
        assertEquals("当前网络不可用，请稍候再试！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());

        // On mobile data the app asks before downloading. The negative button declines, so no
        // service starts.
        network(ConnectivityManager.TYPE_MOBILE);
        update.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您当前不是WIFI网络，是否继续下载？", shadowOf(ask).getMessage());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();   // 稍候再说
        assertNull(shadowOf(app).getNextStartedService());

        // On WiFi the download starts without asking.
        network(ConnectivityManager.TYPE_WIFI);
        update.performClick();
        assertEquals("正在下载...", ShadowToast.getTextOfLatestToast());
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(MyDownloadService.class.getName(), download.getComponent().getClassName());

        // Package installs are allowed so that the finished download can go on to open the
        // installer.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // Start id 1 here and 2 in the second run, flags 0 in both.
        Robolectric.buildService(MyDownloadService.class, download).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification progress = shadowOf(nm).getNotification(1000);
        assertEquals("正在下载...", shadowOf(progress).getContentTitle());
        // The download does not finish synchronously, so the test polls until an activity start
        // shows up.
        RideSession.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // After success, notification 1000 no longer holds the progress.
        assertNull(shadowOf(nm).getNotification(1000));

        // The same intent is reused with only the url extra swapped for one that fails.
        download.putExtra("url", "http://app.server.example:8080/seed/gone.apk");   // a failed download
        Robolectric.buildService(MyDownloadService.class, download).create().startCommand(0, 2);
        // Waits until notification 1000 exists and carries a custom content view.
        RideSession.until(() -> shadowOf(nm).getNotification(1000) != null
                && shadowOf(nm).getNotification(1000).contentView != null);
        Intent opens = shadowOf(shadowOf(nm).getNotification(1000).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }
}
