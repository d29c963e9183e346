/*
 * Drives the profile screen end to end under Robolectric against a backend started for each test
 * instance. The profile helper logs in, opens the screen and waits for its phone field to fill.
 * The two tests then cover nickname, gender and avatar, and then the social-account bindings and
 * logout. The social SDK's identity and failure switches are static, so the After method resets
 * both to keep one test's settings out of the next. The avatar check reloads the profile through a
 * fresh presenter, so it reads what the server stored rather than what the screen shows.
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
import testing.Loopers;
import testing.Screens;
import testing.Views;
import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.activity.ChangeNameActivity;
import www.diandianxing.com.diandianxing.bike.bean.PersonBean;
import www.diandianxing.com.diandianxing.home.presenter.ProfileContract;
import www.diandianxing.com.diandianxing.home.presenter.ProfilePresenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.HomeUi.awaitToast;
import static testing.HomeUi.dialogView;
import static testing.HomeUi.logIn;
import static testing.HomeUi.next;
import static testing.HomeUi.pickImages;
import static testing.HomeUi.returnResult;
import static testing.HomeUi.tap;
import static testing.HomeUi.text;
import static testing.HomeUi.type;

/** The portal profile. */
@RunWith(RobolectricTestRunner.class)
public class MhPersonJobTest {

    /**
     * Created as a field initializer, so each test method gets its own server, since JUnit builds
     * a new instance for every test.
     */
    private final BackendServer backend = BackendServer.start();
    private final Screens screens = new Screens();

    @After
    public void noIdentity() {
        UMShareAPI.setIdentityForTest(null, null);
        UMShareAPI.setFailureForTest(false);
    }

    /**
     * Grants permissions before any screen opens, then logs in with the given phone. The phone
     * field stays empty until the profile data arrives, so waiting on it marks the screen as
     * loaded.
     */
    private Activity profile(String phone) throws Exception {
        Screens.grantPermissions();
        logIn(phone);
        Activity person = screens.start(new Intent(RuntimeEnvironment.getApplication(), MhPersonActivity.class));
        Loopers.idleUntil(() -> text(person, R.id.tv_phone).length() > 0);
        return person;
    }

    @Test
    public void nicknameGenderAndAvatar() throws Exception {
        Activity person = profile("13900060005");
        // The shown values derive from the login phone. For 13900060005 the nickname ends in its
        // last four digits, 0005, and the phone shows as 139****0005, with the middle four digits
        // masked.
        assertEquals("用户0005", text(person, R.id.tv_nickname));
        assertEquals("139****0005", text(person, R.id.tv_phone));
        assertEquals("男", text(person, R.id.tv_sex));
        assertEquals("未认证", text(person, R.id.tv_renzheng));

        tap(person, R.id.rl_nickname);
        Activity name = screens.next(0);
        assertEquals(ChangeNameActivity.class, name.getClass());
        // The name editor learns which profile it edits from the type extra, asserted here as MH.
        assertEquals("MH", name.getIntent().getStringExtra("type"));
        // A single space must count as an empty nickname, so the editor has to trim before
        // checking.
        type(name, R.id.et_name, " ");
        tap(name, R.id.tv_save);
        awaitToast("昵称不能为空");
        type(name, R.id.et_name, "小六");
        tap(name, R.id.tv_save);
        awaitToast("修改完成");
        assertTrue(name.isFinishing());
        // The new nickname shows on the profile only after the finishing editor's result is passed
        // back to it.
        returnResult(person, name);
        assertEquals("小六", text(person, R.id.tv_nickname));

        tap(person, R.id.rl_sex);
        tap(person, R.id.tv_female);
        Loopers.idleUntil(() -> text(person, R.id.tv_sex).equals("女"));

        tap(person, R.id.rl_photo);
        tap(dialogView(R.id.tv_local));
        // One picked image. The upload toast must appear before the server is queried below.
        pickImages(person, 1);
        awaitToast("上传成功！");
        Views<ProfileContract.View2> reload = new Views<>(ProfileContract.View2.class);
        // A separate presenter on the same server URL reads the stored profile. The assertions
        // therefore check persisted values: gender 2 after choosing female, and an avatar URL
        // under the server's headImg upload path.
        ProfilePresenter presenter = new ProfilePresenter(person, new www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub(person,
                www.diandianxing.com.diandianxing.bike.common.config.AppConstants.SERVER_URL_3));
        presenter.onAttach(reload.view);
        presenter.loadMyInfo();
        PersonBean saved = (PersonBean) reload.await("showMyInfo");
        assertEquals("小六", saved.getNickName());
        assertEquals("2", saved.getGender());
        assertTrue(saved.getHandImg(), saved.getHandImg().startsWith("http://app.server.example:8080/upload/headImg/"));
    }

    @Test
    public void bindUnbindAndLogOut() throws Exception {
        Activity person = profile("13900060006");
        assertEquals("未绑定", text(person, R.id.tv_qq));
        tap(person, R.id.rl_qq);
        awaitToast("取消绑定");
        // With the failure switch on, binding Weibo must end in the bind-failure toast; it is
        // switched off again before the QQ identity is set.
        UMShareAPI.setFailureForTest(true);
        tap(person, R.id.rl_wb);
        awaitToast("绑定失败");
        UMShareAPI.setFailureForTest(false);

        UMShareAPI.setIdentityForTest("qq-j4-6", "QQ用户");
        tap(person, R.id.rl_qq);
        Loopers.idleUntil(() -> text(person, R.id.tv_qq).equals("已绑定"));
        tap(person, R.id.rl_qq);
        // A second tap on a bound QQ row unbinds it, so the row label flips back.
        Loopers.idleUntil(() -> text(person, R.id.tv_qq).equals("未绑定"));

        tap(person, R.id.exit);
        tap(dialogView(R.id.tv_yes));
        assertEquals(LoginActivity.class, next(screens).getClass());
        // Confirming exit returns to the login screen and clears the logged-in state.
        assertFalse(MyApplication.isLoggedIn());
    }
}
