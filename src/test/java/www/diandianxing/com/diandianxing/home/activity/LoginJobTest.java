/*
 * Walks LoginActivity through asking for an SMS code and logging in, and reads the code from the
 * backend. The first test covers the code button's enable rule and its countdown, which is driven
 * by idling the main looper for fixed times. It then logs in and checks the stored session. The
 * second test covers a wrong code and the back key pressed twice.
 */
package www.diandianxing.com.diandianxing.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import standin.backend.BackendServer;
import testing.Screens;
import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.HomeUi.awaitToast;
import static testing.HomeUi.next;
import static testing.HomeUi.tap;
import static testing.HomeUi.text;
import static testing.HomeUi.toast;
import static testing.HomeUi.type;

/** Log in with the phone and the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    private final BackendServer backend = BackendServer.start();
    private final Screens screens = new Screens();

    private Activity login() throws Exception {
        return screens.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    @Test
    public void codeThenLoginOpensMain() throws Exception {
        Activity login = login();
        String phone = "13900060002";
        // Seven digits are not a full phone number, so the code button stays disabled.
        type(login, R.id.et_phone, "1390006");
        assertFalse(login.findViewById(R.id.bt_get_yzm).isEnabled());
        type(login, R.id.et_phone, phone);
        tap(login, R.id.bt_get_yzm);
        awaitToast("获取验证码成功");
        // A successful request starts the countdown label at 60 seconds.
        assertEquals("(60s)", text(login, R.id.bt_get_yzm));
        String code = backend.smsCode(phone);
        // Tapping during the countdown must not ask again: after a second passes, the stored code
        // is still the same and the label reads 59s.
        tap(login, R.id.bt_get_yzm);   // no new code during the countdown
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(code, backend.smsCode(phone));
        assertEquals("(59s)", text(login, R.id.bt_get_yzm));
        // Sixty more seconds ends the countdown, and the label turns back to asking again.
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS);
        assertEquals("重新获取", text(login, R.id.bt_get_yzm));

        // Three digits of the code keep the login button disabled.
        type(login, R.id.et_yzm, code.substring(0, 3));
        assertFalse(login.findViewById(R.id.bt_login).isEnabled());
        type(login, R.id.et_yzm, code);
        tap(login, R.id.bt_login);
        // A successful login opens MainActivity, finishes the login screen and stores the session
        // under this phone number.
        assertEquals(MainActivity.class, next(screens).getClass());
        assertEquals("登录成功", toast());
        assertTrue(login.isFinishing());
        assertTrue(MyApplication.isLoggedIn());
        assertEquals(phone, MyApplication.getPhone());
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndBackTwiceExits() throws Exception {
        Activity login = login();
        type(login, R.id.et_phone, "13900060003");
        tap(login, R.id.bt_get_yzm);
        awaitToast("获取验证码成功");
        String code = backend.smsCode("13900060003");
        // Picks whichever of 0000 and 1111 is not the real code, so the code is always wrong.
        type(login, R.id.et_yzm, code.equals("0000") ? "1111" : "0000");
        tap(login, R.id.bt_login);
        awaitToast("验证码错误");
        assertFalse(MyApplication.isLoggedIn());

        // The first back press only shows a toast; the second one finishes the screen.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", toast());
        assertFalse(login.isFinishing());
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
    }
}
