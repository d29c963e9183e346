/*
 * Tests third-party login from the login screen, with the social SDK's static identity and failure
 * switches set per test. A new identity must bind a phone by SMS code once; after that, the same
 * identity logs straight in as the same user. A cancelled or failed login keeps the user on the
 * login screen and logged out. The After method clears both switches so they cannot carry over
 * into the next test.
 */
package www.diandianxing.com.diandianxing.home.activity;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;
import testing.Screens;
import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.HomeUi.awaitToast;
import static testing.HomeUi.next;
import static testing.HomeUi.tap;
import static testing.HomeUi.type;

/** Third-party login, binding a phone the first time. */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginJobTest {

    private final BackendServer backend = BackendServer.start();
    private final Screens screens = new Screens();

    @After
    public void noIdentity() {
        UMShareAPI.setIdentityForTest(null, null);
        UMShareAPI.setFailureForTest(false);
    }

    private Activity login() throws Exception {
        return screens.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    @Test
    public void aNewIdentityBindsAPhoneThenLogsInAtOnce() throws Exception {
        // With an identity set, the next social login returns it. Because it is unknown to the
        // server, the verification screen opens with type 1.
        UMShareAPI.setIdentityForTest("wx-j3-6", "微信用户");
        Activity login = login();
        tap(login, R.id.iv_wx);
        Activity bind = next(screens);
        assertEquals(YanZhengActivity.class, bind.getClass());
        assertEquals("1", bind.getIntent().getStringExtra("type"));
        type(bind, R.id.et_phone, "13900060004");
        tap(bind, R.id.bt_get_yzm);
        awaitToast("获取验证码成功");
        // The code is read from the backend for this phone, standing where a user would read the
        // SMS.
        type(bind, R.id.et_yzm, backend.smsCode("13900060004"));
        tap(bind, R.id.bt_login);
        assertEquals(MainActivity.class, next(screens).getClass());
        // Once main opens, both the login screen and the bind screen have to be finishing.
        assertTrue(login.isFinishing() && bind.isFinishing());
        String userId = MyApplication.getUserId2();

        // Logging out and logging in again with the same identity skips binding and keeps the same
        // user id.
        MyApplication.getInstance().logout();
        Activity again = login();
        tap(again, R.id.iv_wx);
        assertEquals(MainActivity.class, next(screens).getClass());
        awaitToast("三方登录成功");
        assertEquals(userId, MyApplication.getUserId2());
    }

    @Test
    public void cancelAndFailureAreToldAndStay() throws Exception {
        Activity login = login();
        tap(login, R.id.iv_qq);
        // With no identity set, the QQ login ends in the cancel toast.
        awaitToast("取消登录");
        // With the failure switch on, the Weibo login ends in the failure toast and the screen
        // stays open.
        UMShareAPI.setFailureForTest(true);
        tap(login, R.id.iv_wb);
        awaitToast("登录失败");
        assertFalse(login.isFinishing());
        assertFalse(MyApplication.isLoggedIn());
    }
}
