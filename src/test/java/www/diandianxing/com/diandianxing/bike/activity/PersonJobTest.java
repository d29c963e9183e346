/*
 * Edits a wallet user's bike profile in PersonActivity step by step. The gender comes from the sex
 * picker, and the nickname is set on a separate screen whose result is handed back. The avatar
 * goes through the local-photo dialog and an image pick. WeChat binding is toggled on and off with
 * a test identity set on UMShareAPI. Verification opens RenZhengActivity with type DDX, records
 * the submission on the server directly, runs onAuthSuccess and returns the result. After that,
 * taps on the gender and verification rows must have no effect.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.Loopers;
import testing.Screens;
import testing.WalletSetup;
import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static testing.WalletSetup.click;
import static www.diandianxing.com.diandianxing.bike.activity.RidePayJobTest.text;

/** The bike profile: gender, nickname, avatar, binding, then real-name which locks the gender. */
@RunWith(RobolectricTestRunner.class)
public class PersonJobTest {

    /**
     * Clears the test identity after each test so that a later binding does not reuse this one.
     */
    @After
    public void noIdentity() {
        UMShareAPI.setIdentityForTest(null, null);
    }

    @Test
    public void editTheProfileBindAndVerify() throws Exception {
        Screens.grantPermissions();
        Activity user = WalletSetup.user("13900090001");
        Screens screens = new Screens();
        Activity person = screens.start(new Intent(user, PersonActivity.class));
        // The phone number is shown with its middle four digits masked.
        Loopers.idleUntil(() -> "139****0001".equals(text(person, R.id.tv_phone)));
        assertEquals("用户0001", text(person, R.id.tv_nickname));
        assertEquals("未认证", text(person, R.id.tv_renzheng));

        click(person.findViewById(R.id.rl_sex));
        click(person.findViewById(R.id.tv_female));
        Loopers.idleUntil(() -> "女".equals(text(person, R.id.tv_sex)));

        click(person.findViewById(R.id.rl_nickname));
        Activity name = screens.next(1000);
        // The nickname screen opens with the current nickname already filled in.
        assertEquals("用户0001", text(name, R.id.et_name));
        ((EditText) name.findViewById(R.id.et_name)).setText("骑手小周");
        click(name.findViewById(R.id.tv_save));
        // The result is handed back to the profile only once the name screen has begun finishing.
        Loopers.idleUntil(name::isFinishing);
        WalletSetup.returnResult(person, name);
        assertEquals("骑手小周", text(person, R.id.tv_nickname));

        click(person.findViewById(R.id.rl_photo));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_local));
        WalletSetup.pick(person);
        Loopers.idleUntil(() -> "上传成功！".equals(ShadowToast.getTextOfLatestToast()));

        UMShareAPI.setIdentityForTest("wx-9001", "微信小周");
        // The first tap on this row binds with the identity just set. The second tap on the same
        // row unbinds it.
        click(person.findViewById(R.id.rl_wx));
        Loopers.idleUntil(() -> "已绑定".equals(text(person, R.id.tv_wx)));
        click(person.findViewById(R.id.rl_wx));
        Loopers.idleUntil(() -> "未绑定".equals(text(person, R.id.tv_wx)));

        click(person.findViewById(R.id.rl_renzheng));
        RenZhengActivity verify = (RenZhengActivity) screens.next(1000);
        assertEquals("DDX", verify.getIntent().getStringExtra("type"));
        // The ID photos and their upload are RenZhengActivity's: its submit here, as that screen sends it.
        WalletSetup.call(user, "user/cas/nameAuthentication", "yhid", MyApplication.getUserId2(), "sfzz", "a.png", "sfzf", "b.png");
        // onAuthSuccess is called directly, after the server record exists, so that the screen's
        // success path runs.
        verify.onAuthSuccess();
        WalletSetup.returnResult(person, verify);
        // tv_name leaves the unverified text once the refreshed profile arrives, and only then are
        // the labels checked.
        Loopers.idleUntil(() -> !"未认证".equals(text(person, R.id.tv_name)));
        assertEquals("已认证", text(person, R.id.tv_renzheng));
        click(person.findViewById(R.id.rl_sex));
        click(person.findViewById(R.id.rl_renzheng));
        assertEquals(android.view.View.GONE, person.findViewById(R.id.ll_sex).getVisibility());
        // Tapping the verification row of a verified profile must open nothing within 500 ms.
        assertNull(screens.next(500));
    }
}
