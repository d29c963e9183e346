/*
 * Runs two independent web-page tests. The first starts BackendServer, taps the agreement link on
 * the login screen and checks the page's xyid, its title and the HTML loaded with a base URL, with
 * the bottom bar hidden. The second starts WebTxtActivity directly with an HTML extra, checks the
 * HTML is loaded unchanged, and follows the call button through its confirm dialog to a dial
 * intent.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.backend.BackendServer;
import testing.Loopers;
import testing.Screens;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.home.activity.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.HomeUi.tap;
import static testing.HomeUi.text;

/** The agreement pages by xyid, and the plain text page with its call button. */
@RunWith(RobolectricTestRunner.class)
public class WebJobTest {

    /**
     * JUnit creates a new instance for each test method, so every test gets its own Screens.
     */
    private final Screens screens = new Screens();

    @Test
    public void loginAgreementShowsTheStandInsPage() throws Exception {
        BackendServer.start();
        Activity login = screens.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        tap(login, R.id.tv_xieyi);
        Activity page = screens.next(0);
        // The login agreement link opens the page with xyid "1".
        assertEquals("1", page.getIntent().getStringExtra("xyid"));
        // The title is set only after the page's content arrives, so the test waits for it.
        Loopers.idleUntil(() -> text(page, R.id.tv_center).equals("用户协议"));
        WebView web = page.findViewById(R.id.web_view);
        // Robolectric records the last loadDataWithBaseURL call, which lets the test check the
        // HTML body for the welcome text.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("欢迎使用点点行"));
        assertTrue(!page.findViewById(R.id.rl_bottom).isShown());
    }

    @Test
    public void textPageShowsItsTextAndOffersACall() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebTxtActivity.class).putExtra("txt", "<p>常见问题</p>");
        Activity page = screens.start(intent);
        // This page loads its extra through loadData, with no base URL, and the string comes back
        // unchanged.
        assertEquals("<p>常见问题</p>", shadowOf((WebView) page.findViewById(R.id.wv_web)).getLastLoadData().data);
        tap(page, R.id.bt_tel);
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // The dial intent is started by the page itself, so it is read from the activity's shadow.
        // ACTION_DIAL only opens the dialer with a tel URI.
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
    }
}
