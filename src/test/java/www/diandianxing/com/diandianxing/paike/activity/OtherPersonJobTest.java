/*
 * Checks another user's profile screen under Robolectric: the shown name, number, signature and
 * tag, a follow and unfollow that move the fans count by one each way, the intents the following,
 * fans and report buttons start with the profile's id, and the self label on one's own profile.
 * count reads the leading number of a counter text, click idles the looper before tapping, and
 * next takes the next start intent Robolectric recorded.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import testing.Loopers;
import testing.PaikeScreens;
import testing.Screens;
import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another user's profile: counts, tags, follow and unfollow, its lists and the report. */
@RunWith(RobolectricTestRunner.class)
public class OtherPersonJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    static int count(Activity profile, int id) {
        String text = ((TextView) profile.findViewById(id)).getText().toString();
        // The counter text must start with the number and a space, so a text like "12 ..." gives
        // 12; a text with no space makes indexOf return -1 and substring throw.
        return Integer.parseInt(text.substring(0, text.indexOf(' ')));
    }

    static void click(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife takes one click per frame
        screen.findViewById(id).performClick();
    }

    static Intent next() {
        // Each call removes the intent it returns, so consecutive calls give consecutive starts,
        // and a start not taken here would surface in a later call.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void countsTagsFollowListsAndReport() throws Exception {
        Screens screens = new Screens();
        PaikeScreens.logIn(screens, "13900100071");
        Activity profile = screens.start(new Intent(app, OtherPersonActivity.class).putExtra("id", "10002"));   // as the feed's avatar opens it
        TextView follow = profile.findViewById(R.id.tv_isgz);
        // The follow label stays empty until the profile data arrives, so non-empty text marks the
        // load as done.
        Loopers.idleUntil(() -> follow.getText().length() > 0);
        List<String> texts = Screens.visibleTexts(profile);
        assertTrue(texts.containsAll(Arrays.asList("城市旅人", "拍客号：10002", "个性签名：用镜头记录城市", "帅哥", "关注")));
        // The fans count before following, the baseline for both checks below.
        int fans = count(profile, R.id.tv_fensi);

        click(profile, R.id.tv_isgz);
        Loopers.idleUntil(() -> follow.getText().toString().equals("已关注"));
        assertEquals(fans + 1, count(profile, R.id.tv_fensi));
        click(profile, R.id.tv_isgz);
        Loopers.idleUntil(() -> follow.getText().toString().equals("关注"));
        assertEquals(fans, count(profile, R.id.tv_fensi));

        // These taps only record start intents; the intents are checked without launching the
        // screens.
        click(profile, R.id.tv_guanzhu);
        Intent following = next();
        assertEquals(PaiKeGuanZhuActivity.class.getName(), following.getComponent().getClassName());
        assertEquals("10002", following.getStringExtra("id"));
        click(profile, R.id.tv_fensi);
        Intent fansList = next();
        assertEquals(PaiKeFenSiActivity.class.getName(), fansList.getComponent().getClassName());
        assertEquals("10002", fansList.getStringExtra("id"));
        click(profile, R.id.tv_jubao);
        Intent report = next();
        assertEquals(PaiKeJuBaoTypeActivity.class.getName(), report.getComponent().getClassName());
        // The report screen gets the id under complainUId, not id.
        assertEquals("10002", report.getStringExtra("complainUId"));

        // With the logged-in user's own id the follow button shows the self label.
        Activity own = screens.start(new Intent(app, OtherPersonActivity.class).putExtra("id", MyApplication.getUserId2()));
        Loopers.idleUntil(() -> ((TextView) own.findViewById(R.id.tv_isgz)).getText().toString().equals("自己"));
    }
}
