/*
 * Covers AdvertActivity for each advert content type the backend serves: "2" image, "1" video, "3"
 * web page, an empty type and an unknown "4". advert() sets the type on the backend, launches the
 * app from the launcher and returns the screen that comes up. Each test stores isFirst as true,
 * which leads the launches here to the advert rather than the guide. Image adverts end at
 * LoginActivity without a user; with a logged-in user, every other type ends at MainActivity.
 */
package www.diandianxing.com.diandianxing.home.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import com.demo.hjj.library.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import standin.backend.BackendServer;
import testing.Loopers;
import testing.Screens;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.activity.WebActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.HomeUi.logIn;
import static testing.HomeUi.next;
import static testing.HomeUi.tap;
import static testing.HomeUi.text;
import static testing.HomeUi.toast;

/** The launch advert of each kind, and where it goes on. */
@RunWith(RobolectricTestRunner.class)
public class AdvertJobTest {

    private final BackendServer backend = BackendServer.start();
    private final Screens screens = new Screens();

    @Before
    public void laterRun() throws Exception {
        // Permissions are granted up front so the launch goes straight to the advert without
        // asking first.
        Screens.grantPermissions();
        SpUtils.put(RuntimeEnvironment.getApplication(), "isFirst", true);
    }

    @After
    public void imageAgain() {
        // The tests change the advert type on the backend, so it is set back to "2" afterwards.
        backend.advert("2");
    }

    private Activity advert(String contentType) throws Exception {
        backend.advert(contentType);
        screens.launch();
        return screens.next(3000);
    }

    @Test
    public void imageAdvertCountsDownOpensItsPageAndGoesOnToLogin() throws Exception {
        Activity ad = advert("2");
        assertEquals(AdvertActivity.class, ad.getClass());
        // While counting down, the label reads a digit from 1 to 3 followed by S跳过, and it stays
        // disabled until the count ends.
        Loopers.idleUntil(() -> text(ad, R.id.tv_time).matches("[123]S跳过"));
        assertFalse(ad.findViewById(R.id.tv_time).isEnabled());

        // The click count is read before the tap so that the check allows an increase of exactly
        // one.
        int clicks = backend.advertClicks();
        tap(ad, R.id.fl);
        Activity page = screens.next(1000);
        assertEquals(WebActivity.class, page.getClass());
        // The click is reported asynchronously, so the count is polled.
        Loopers.idleUntil(() -> backend.advertClicks() == clicks + 1);
        page.finish();
        // WebActivity finishes with result code 338. That result is handed back to the advert
        // screen, which then goes to LoginActivity.
        assertEquals(338, shadowOf(page).getResultCode());
        shadowOf(ad).receiveResult(shadowOf(ad).getNextStartedActivityForResult().intent, 338, null);
        assertEquals(LoginActivity.class, screens.next(1000).getClass());

        Activity again = advert("2");
        // The second image advert is left until the count ends: the label becomes the plain text
        // and turns enabled, and tapping it skips to login.
        Loopers.idleUntil(() -> text(again, R.id.tv_time).equals("跳过") && again.findViewById(R.id.tv_time).isEnabled());
        tap(again, R.id.tv_time);
        assertEquals(LoginActivity.class, screens.next(1000).getClass());
    }

    @Test
    public void deniedPermissionsAreToldAndTheAdvertStillFollows() throws Exception {
        Screens welcome = new Screens();
        // Only CAMERA is denied; every other permission asked for is granted.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        welcome.launch();
        Activity asking = welcome.next(1000);   // AndPermission's screen asks for the rationale first, then again to request
        while (shadowOf(asking).getLastRequestedPermission() == null) asking = welcome.next(1000);
        String[] asked = shadowOf(asking).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        // The results array matches the asked array position by position: CAMERA is denied,
        // everything else is granted.
        for (int i = 0; i < asked.length; i++) {
            results[i] = asked[i].equals(Manifest.permission.CAMERA) ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        asking.onRequestPermissionsResult(shadowOf(asking).getLastRequestedPermission().requestCode, asked, results);
        assertEquals(AdvertActivity.class, welcome.next(3000).getClass());
        // Even with CAMERA denied, the advert still follows, and a toast says to grant the
        // permission in system settings.
        assertEquals("获取权限失败，请打开系统设置自行授权", toast());
    }

    @Test
    public void videoWebAndMissingAdverts() throws Exception {
        logIn("13900060001");
        Activity video = advert("1");
        VideoView view = video.findViewById(R.id.vv_video);
        ShadowVideoView player = shadowOf(view);
        // The listener is set only after loading starts, so the test waits for it before checking
        // the video path.
        Loopers.idleUntil(() -> player.getOnPreparedListener() != null);
        assertEquals("http://app.server.example:8080/seed/video0.mp4", player.getVideoPath());
        // Reporting the video as prepared starts the countdown. Reporting completion then moves on
        // to MainActivity before the count ends.
        player.getOnPreparedListener().onPrepared(null);
        Loopers.idleUntil(() -> text(video, R.id.tv_time).matches("[123]S跳过"));
        player.getOnCompletionListener().onCompletion(null);
        assertEquals(MainActivity.class, screens.next(1000).getClass());

        ShadowVideoView broken = shadowOf((VideoView) advert("1").findViewById(R.id.vv_video));
        Loopers.idleUntil(() -> broken.getOnErrorListener() != null);
        // An error (what 1, extra 0) also moves on to MainActivity.
        broken.getOnErrorListener().onError(null, 1, 0);
        assertEquals(MainActivity.class, screens.next(1000).getClass());

        Activity web = advert("3");
        WebView page = web.findViewById(R.id.wb_view);
        // The WebView turns visible only after loading, so the test polls for it before checking
        // the URL.
        Loopers.idleUntil(() -> page.getVisibility() == View.VISIBLE);
        assertEquals("http://app.server.example:8080/seed/advert.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.isShown());
        Loopers.idleUntil(() -> text(web, R.id.tv_time).matches("[123]S跳过"));
        assertEquals(MainActivity.class, next(screens).getClass());   // the countdown ran out

        // An empty type shows nothing and goes straight on, the same as the unknown type below.
        advert("");
        assertEquals(MainActivity.class, next(screens).getClass());

        advert("4");   // a type this version does not know
        assertEquals(MainActivity.class, next(screens).getClass());
    }
}
