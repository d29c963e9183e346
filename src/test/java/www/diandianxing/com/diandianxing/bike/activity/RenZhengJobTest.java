/*
 * Runs real-name verification twice: once from the portal profile MhPersonActivity with type MH,
 * and once from PersonActivity with type DDX. The profile helper logs in and opens the given
 * profile until it reads unverified. The renZheng helper opens RenZhengActivity, picks one image
 * for each side of the ID and waits for the submit button to enable. The first test submits
 * straight away. The second submits with no network, retries through the failure dialog's reset,
 * and then succeeds. Both tests check that the verification row is disabled and reads verified
 * afterwards.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;
import testing.Loopers;
import testing.Screens;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.home.activity.MhPersonActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.HomeUi.awaitToast;
import static testing.HomeUi.dialogView;
import static testing.HomeUi.logIn;
import static testing.HomeUi.pickImages;
import static testing.HomeUi.returnResult;
import static testing.HomeUi.tap;
import static testing.HomeUi.text;

/** Real-name verification with both sides of the ID card, from the portal (MH) and the bike profile (DDX). */
@RunWith(RobolectricTestRunner.class)
public class RenZhengJobTest {

    /**
     * JUnit creates a new instance for each test method, so the backend and Screens are set up
     * afresh for each test.
     */
    private final BackendServer backend = BackendServer.start();
    private final Screens screens = new Screens();

    private Activity profile(Class<? extends Activity> type, String phone) throws Exception {
        Screens.grantPermissions();
        logIn(phone);
        Activity person = screens.start(new Intent(RuntimeEnvironment.getApplication(), type));
        Loopers.idleUntil(() -> text(person, R.id.tv_renzheng).equals("未认证"));
        return person;
    }

    private Activity renZheng(Activity person, String type) throws Exception {
        tap(person, R.id.rl_renzheng);
        Activity auth = screens.next(0);
        assertEquals(RenZhengActivity.class, auth.getClass());
        assertEquals(type, auth.getIntent().getStringExtra("type"));
        for (int side : new int[]{R.id.iv_img_before, R.id.iv_img_after}) {
            // The submit button is checked before each pick, so it must stay disabled until both
            // sides have an image.
            assertFalse(auth.findViewById(R.id.bt_bind).isEnabled());
            tap(auth, side);
            tap(dialogView(R.id.tv_local));
            pickImages(auth, 1);
            // For the front side this condition is true at once, so only the back side's pick
            // waits for the latest dialog to close.
            Loopers.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing() || side == R.id.iv_img_before);
        }
        Loopers.idleUntil(() -> auth.findViewById(R.id.bt_bind).isEnabled());
        return auth;
    }

    @Test
    public void portalVerificationMarksTheProfileVerified() throws Exception {
        Activity person = profile(MhPersonActivity.class, "13900060007");
        Activity auth = renZheng(person, "MH");
        tap(auth, R.id.bt_bind);
        awaitToast("认证成功");
        // The verification screen must already be finishing on success before its result is handed
        // to the profile.
        assertTrue(auth.isFinishing());
        returnResult(person, auth);
        // The row turns disabled once the refreshed profile is verified, and the label is read
        // only after that.
        Loopers.idleUntil(() -> !person.findViewById(R.id.rl_renzheng).isEnabled());
        assertEquals("已认证", text(person, R.id.tv_renzheng));
        tap(person, R.id.rl_sex);
        // Tapping the gender row of a verified profile must leave the gender panel hidden.
        assertFalse(person.findViewById(R.id.ll_sex).isShown());
    }

    @Test
    public void bikeVerificationRetriesAfterAFailure() throws Exception {
        Activity person = profile(PersonActivity.class, "13900060008");
        Activity auth = renZheng(person, "DDX");
        ConnectivityManager cm = (ConnectivityManager) auth.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so that it can be restored for the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(auth, R.id.bt_bind);
        // The failed submit shows a dialog holding tv_reset, and the test waits for it before
        // tapping.
        Loopers.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_reset) != null);
        tap(dialogView(R.id.tv_reset));
        // The network is restored before the second submit, which must then succeed.
        shadowOf(cm).setActiveNetworkInfo(online);
        tap(auth, R.id.bt_bind);
        awaitToast("认证成功");
        returnResult(person, auth);
        Loopers.idleUntil(() -> !person.findViewById(R.id.rl_renzheng).isEnabled());
        assertEquals("已认证", text(person, R.id.tv_renzheng));
    }
}
