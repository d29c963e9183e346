/*
 * Checks the order in which the bike home shows its popups. open logs a fresh rider in only when
 * newUser is true. Otherwise it keeps the current login and starts another BikeActivity, so later
 * visits see what earlier visits stored. The first test accepts the agreement and claims red
 * packets, then across later visits sees coupons, an activity after a renewed agreement, and an
 * advert. The second test checks that a forced update comes without the agreement, and that
 * cancelling the agreement finishes the home screen.
 */
package www.diandianxing.com.diandianxing.bike.fragment;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.demo.hjj.library.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;
import testing.HookActivity;
import testing.RideSession;
import testing.Screens;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.activity.BikeActivity;
import www.diandianxing.com.diandianxing.bike.activity.WebActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bike home's popups in their order: forced update, agreement, red packets, activities, coupons, ads. */
@RunWith(RobolectricTestRunner.class)
public class BikePopupsJobTest {

    /**
     * Each test gets its own backend. offerPopup and offerUpdate set up what the next visit will
     * show.
     */
    private final BackendServer backend = BackendServer.start();
    private final Application app = RuntimeEnvironment.getApplication();

    private Activity open(String phone, boolean newUser) throws Exception {
        if (newUser) {
            Screens.grantPermissions();
            RideSession.rider(Robolectric.buildActivity(HookActivity.class).setup().get(), phone, false, false);
            RideSession.at(39.9782, 116.8110);
        }
        return new Screens().start(new Intent(app, BikeActivity.class));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Waits until some screen has been started, then takes that intent off the queue.
     */
    private Intent started() throws Exception {
        RideSession.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void theAgreementThenOnePopupAVisit() throws Exception {
        Activity home = open("13900070015", true);
        RideSession.dialogWith(R.id.wb_view).findViewById(R.id.bt_confirm).performClick();   // the agreement
        // Accepting the agreement stores "1" under XIEYI. Before that the key is unset, so it
        // reads as the default "-1".
        assertEquals("1", SpUtils.get(app, "XIEYI", "-1"));
        // Tapping the image of the first red-packet popup reveals the packet amount.
        RideSession.dialogWith(R.id.iv_img).findViewById(R.id.iv_img).performClick();        // "open" the red packets
        Dialog packets = RideSession.dialogWith(R.id.tv_money);
        assertEquals("恭喜你捡到1个红包", text(packets, R.id.tv_text));
        assertEquals("2.00", text(packets, R.id.tv_money));
        // Confirming claims the packet, and the claim is reported with a 领取成功 toast.
        packets.findViewById(R.id.bt_confirm).performClick();
        RideSession.until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The home screen is finished so the next call to open starts a new visit.
        home.finish();

        open("13900070015", false);
        // The second visit shows only the coupon popup; the agreement and red packets do not
        // return.
        Dialog coupons = RideSession.dialogWith(R.id.tv_2);
        assertEquals("送您几张优惠券", text(coupons, R.id.tv_1));
        assertEquals("赶快扫码骑行吧", text(coupons, R.id.tv_2));

        backend.offerPopup("13900070015", "huodong");
        SpUtils.put(app, "XIEYI", "0");   // an earlier agreement was accepted: the new one comes first
        open("13900070015", false);
        RideSession.dialogWith(R.id.wb_view).findViewById(R.id.bt_confirm).performClick();
        // The activity popup is found by its close icon. Tapping its image opens a WebActivity
        // titled by faqName.
        RideSession.dialogWith(R.id.iv_close).findViewById(R.id.iv_img).performClick();      // the activity
        Intent web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("骑行送券", web.getStringExtra("faqName"));

        backend.offerPopup("13900070015", "guanggao");
        open("13900070015", false);
        RideSession.dialogWith(R.id.iv_close).findViewById(R.id.iv_img).performClick();      // the advert
        web = started();
        // The advert popup passes its advertId and ggwz extras to the web page.
        assertEquals("7", web.getStringExtra("advertId"));
        assertEquals("2", web.getStringExtra("ggwz"));
    }

    @Test
    public void aForcedUpdateComesAloneAndCancellingTheAgreementExits() throws Exception {
        Screens.grantPermissions();
        RideSession.rider(Robolectric.buildActivity(HookActivity.class).setup().get(), "13900070016", false, false);
        // A forced update is offered for this rider before the home screen opens.
        backend.offerUpdate("13900070016", "2.2.0", true);
        open("13900070016", false);
        Dialog update = RideSession.dialogWith(R.id.iv_update);
        // A forced update dialog cannot be cancelled.
        assertFalse(shadowOf(update).isCancelable());
        // No shown dialog holds the agreement view, so the update is shown alone.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertTrue(d.findViewById(R.id.wb_view) == null);

        // A new rider is logged in on a fresh visit, so the agreement appears again.
        Activity home = open("13900070017", true);
        RideSession.dialogWith(R.id.wb_view).findViewById(R.id.bt_cancel).performClick();
        // Cancelling the agreement finishes the home screen, and XIEYI keeps its default "-1".
        assertTrue(home.isFinishing());
        assertEquals("-1", SpUtils.get(app, "XIEYI", "-1"));
    }
}
