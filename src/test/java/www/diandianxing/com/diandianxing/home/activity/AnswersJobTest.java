/*
 * Opens screens against the backend and checks the toast and the navigation for answers that are
 * not plain successes. An unknown stored userId is logged out and sent to LoginActivity. A refused
 * request shows the message the server sent. With no active network, the app shows its network
 * toast instead of calling the backend.
 */
package www.diandianxing.com.diandianxing.home.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.demo.hjj.library.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;
import testing.Screens;
import www.diandianxing.com.diandianxing.MyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testing.HomeUi.awaitToast;
import static testing.HomeUi.logIn;
import static testing.HomeUi.next;

/** How a screen meets the answers: an expired user, a refusal with its message, no network. */
@RunWith(RobolectricTestRunner.class)
public class AnswersJobTest {

    private final BackendServer backend = BackendServer.start();
    private final Screens screens = new Screens();
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void anExpiredUserIsLoggedOutToLogin() throws Exception {
        // The backend does not know userId 99999, so it answers with the expired-account case.
        SpUtils.put(app, "userId", "99999");
        screens.start(new Intent(app, MhPersonActivity.class));
        assertEquals(LoginActivity.class, next(screens).getClass());
        awaitToast("账号已过期，请重新登录!");
        assertFalse(MyApplication.isLoggedIn());
    }

    @Test
    public void refusalsShowTheirMessageAndOfflineTheNetworkOne() throws Exception {
        logIn("13900060021");
        // Post id "0" of type 2 does not exist, so the detail screen shows the server's refusal
        // message.
        screens.start(new Intent(app, ShengHuoFuWuDetailActivity.class).putExtra("id", "0").putExtra("type", 2));
        awaitToast("该帖子不存在或已删除");

        // A null active network means offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        screens.start(new Intent(app, MainActivity.class));
        awaitToast("网络好像有点问题，请检查后重试");
    }
}
