/*
 * Exercises the paike settings screen and the pages it opens. It covers the message-push switch
 * kept in SpUtils, the help list leading to a web page, the feedback form with its empty check and
 * upload, and the about page. `open` taps an entry and builds whatever activity it starts. `page`
 * waits for a WebView to receive HTML and returns that HTML.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.demo.hjj.library.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testing.Loopers;
import testing.PaikeScreens;
import testing.Screens;
import www.diandianxing.com.diandianxing.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paike settings: the notification switch, help, feedback and about. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Taps the entry and brings up the screen it opens. */
    Activity open(Activity from, int entry) throws Exception {
        // Without draining the main looper first, a click soon after a previous one would be
        // ignored.
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife takes one click per frame
        from.findViewById(entry).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        // The target class is resolved from the intent by the helper, so callers need not know
        // which screen an entry opens.
        return Robolectric.buildActivity(PaikeScreens.activityClass(next), next).setup().get();
    }

    static String page(Activity web) throws Exception {
        WebView view = web.findViewById(R.id.web_view);
        // The page content is loaded asynchronously, so this polls until `loadDataWithBaseURL` has
        // been called on the view.
        Loopers.idleUntil(() -> shadowOf(view).getLastLoadDataWithBaseURL() != null);
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void switchHelpFeedbackAndAbout() throws Exception {
        Screens screens = new Screens();
        PaikeScreens.logIn(screens, "13900110041");
        Activity settings = screens.start(new Intent(app, PaiKeSettingActivity.class));   // the message tab's gear opens it
        // With no stored preference the switch starts on.
        assertTrue(((CheckBox) settings.findViewById(R.id.cb_xiaoxi)).isChecked());
        settings.findViewById(R.id.rl_xiaoxi).performClick();
        // One tap on the row, not the checkbox, writes false under "IsOpenJPush". The default of
        // true in the lookup shows the key was really written.
        assertFalse(SpUtils.getBoolean(app, "IsOpenJPush", true));
        // A brand-new settings screen reads the stored false and shows the box unchecked.
        assertFalse(((CheckBox) Robolectric.buildActivity(PaiKeSettingActivity.class).setup().get().findViewById(R.id.cb_xiaoxi)).isChecked());

        Activity help = open(settings, R.id.rl_help);
        PaikeScreens.item(help.findViewById(R.id.rv_list), 0).performClick();
        Intent entry = shadowOf(app).getNextStartedActivity();
        assertEquals("如何发布视频？", entry.getStringExtra("title"));
        assertTrue(page(Robolectric.buildActivity(PaiKeWebActivity.class, entry).setup().get()).contains("点击底部"));

        Activity feedback = open(settings, R.id.rl_yjfk);
        feedback.findViewById(R.id.tv_commit).performClick();
        // Submitting with an empty box is refused with a prompt.
        assertEquals("请输入您的宝贵意见", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_info)).setText("希望增加夜间模式");
        // Drains the looper again so the next commit click counts (see `open`).
        shadowOf(Looper.getMainLooper()).idle();
        feedback.findViewById(R.id.tv_commit).performClick();
        // On success the screen both toasts and finishes itself.
        Loopers.idleUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()) && feedback.isFinishing());

        assertTrue(page(open(settings, R.id.rl_aboutus)).contains("拍客：记录生活"));
    }
}
