/*
 * Enters paike as a user who has a pending fan message and has not yet agreed to its terms. The
 * agreement dialog must show and link to the agreement text. It must refuse confirmation until its
 * box is ticked and store the agreement once confirmed. After that the test checks the message
 * dot, the mine and home tabs, and the add button, first without and then with camera permission.
 * A second test cancels the dialog unticked, which must close paike with a toast.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.demo.hjj.library.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.HookActivity;
import testing.Loopers;
import testing.PaikeScreens;
import testing.Screens;
import testing.Views;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.home.activity.MainActivity;
import www.diandianxing.com.diandianxing.home.bean.LoginBean;
import www.diandianxing.com.diandianxing.paike.presenter.ContentContract;
import www.diandianxing.com.diandianxing.paike.presenter.ContentPresenterImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Entering paike from Main, its agreement gate, the message dot, the tabs, home and "+". */
@RunWith(RobolectricTestRunner.class)
public class EnterPaiKeJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void agreementThenDotTabsHomeAndRecord() throws Exception {
        Screens screens = new Screens();
        // me is kept for the user id that the other user follows.
        LoginBean me = PaikeScreens.logIn(screens, "13900100001");
        // another user follows me: a fan message waits for me
        Activity other = screens.start(new Intent(app, HookActivity.class));
        // A second login switches the current user, so the follow below is made as the other user,
        // from a bare hook activity.
        PaikeScreens.logIn(screens, "13900100002");
        Views<ContentContract.ContentView> fan = new Views<>(ContentContract.ContentView.class);
        // A presenter on the paike server URL, attached to a recording view so the follow callback
        // can be awaited.
        ContentPresenterImpl follow = new ContentPresenterImpl(other, new ServiceHub(other, "http://app.paike.example:8085/"));
        follow.onAttach(fan.view);
        follow.followUser(Integer.parseInt(me.getUserId()));
        fan.await("onFollowed");

        Activity paike = PaikeScreens.enter(screens, "13900100001", false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_xieyi).performClick();
        // textType 2 selects the agreement text, which the web screen loads as data rather than
        // from a URL.
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals("2", link.getStringExtra("textType"));
        WebView web = Robolectric.buildActivity(PaiKeWebActivity.class, link).setup().get().findViewById(R.id.web_view);
        Loopers.idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("拍客用户协议"));

        dialog.findViewById(R.id.tv_confirm).performClick();
        // Confirming while unticked keeps the dialog open and shows the agree-first toast.
        assertEquals("请先同意用户协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) dialog.findViewById(R.id.check_box)).setChecked(true);
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        // Agreeing stores false under the PaiKeXieYi key. With a default of true, a missing key
        // would fail this check.
        assertFalse(SpUtils.getBoolean(paike, "PaiKeXieYi", true));
        // The message dot shows only once the fan message has been fetched, so it is awaited.
        Loopers.idleUntil(() -> paike.findViewById(R.id.iv_has_msg).getVisibility() == View.VISIBLE);

        paike.findViewById(R.id.ll_mine).performClick();
        Loopers.idleUntil(() -> Screens.visibleTexts(paike).contains("用户0001"));
        paike.findViewById(R.id.tv_edit).performClick();
        assertEquals(PaiKePersonActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        paike.findViewById(R.id.ll_home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // iv_add is searched under the home tab's parent to reach the tab bar's add button.
        View add = ((View) paike.findViewById(R.id.ll_home).getParent()).findViewById(R.id.iv_add);   // the feed has its own
        // With the camera denied, the click shows the permission dialog and starts nothing.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife takes one click per frame
        add.performClick();
        assertEquals("请先将必要权限开启。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        // After granting, the same button starts video recording.
        Screens.grantPermissions();
        shadowOf(Looper.getMainLooper()).idle();
        add.performClick();
        assertEquals(VideoRecordActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dismissingTheAgreementUntickedClosesPaike() throws Exception {
        Activity paike = PaikeScreens.enter(new Screens(), "13900100003", false);
        // Cancelling the dialog unticked shows the refusal toast and finishes paike. The idle lets
        // the cancel handler run first.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("不同意用户协议无法使用拍客", ShadowToast.getTextOfLatestToast());
        assertTrue(paike.isFinishing());
    }
}
