/*
 * Walks through the customer-service centre. The FAQ list first shows a deposit question, and
 * picking the ride tag replaces row 0. Opening that row starts the answer screen, where one rating
 * disables both rating buttons. The bottom row's dialog then starts a dial intent for the hotline.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import testing.Loopers;
import testing.Screens;
import testing.WalletSetup;
import www.diandianxing.com.diandianxing.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static testing.WalletSetup.click;

/** The customer-service centre: FAQ tags and items, helpful or not (once), the hotline. */
@RunWith(RobolectricTestRunner.class)
public class KeFuJobTest {

    @Test
    public void faqByTagRateAnItemAndCallTheHotline() throws Exception {
        Activity user = WalletSetup.user("13900090007");
        Screens screens = new Screens();
        Activity kefu = screens.start(new Intent(user, KeFuCenterActivity.class));
        RecyclerView items = kefu.findViewById(R.id.rv_error_list);
        assertNotNull(WalletSetup.find(WalletSetup.row(items, 0), "押金如何退还？"));
        // The tag tap reloads the same RecyclerView held in items, so row 0 is read again from
        // that list rather than from a new lookup.
        WalletSetup.tap(kefu.findViewById(R.id.tf_flowlayout), "骑行问题");
        assertNotNull(WalletSetup.find(WalletSetup.row(items, 0), "如何开锁？"));

        click(WalletSetup.row(items, 0));
        Activity answer = screens.next(1000);
        // The answer screen receives the chosen question as its faqName extra.
        assertEquals("如何开锁？", answer.getIntent().getStringExtra("faqName"));
        click(answer.findViewById(R.id.rb_use));
        // Both buttons go disabled after a single tap, so a second rating cannot be sent.
        assertFalse(answer.findViewById(R.id.rb_use).isEnabled());
        assertFalse(answer.findViewById(R.id.rb_no_use).isEnabled());

        click(kefu.findViewById(R.id.rl_bottom));
        AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("客服在线时间：周一到周五9:00-18:00", shadowOf(call).getMessage().toString());
        call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Loopers.idleUntil(() -> true);
        // The dial intent is read from the application's queue of started activities, not through
        // screens, because it targets the phone dialer rather than an app screen.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:400-800-1234", dial.getDataString());
    }
}
