package testing;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import www.diandianxing.com.diandianxing.home.bean.LoginBean;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on the portal's screens (the home area's tests): tap, type, read. */
public final class HomeUi {

    private HomeUi() {
    }

    /** Taps a view as a finger does: only a shown, enabled one. */
    public static void tap(View view) {
        assertTrue("not shown: " + view, view.isShown());
        assertTrue("not enabled: " + view, view.isEnabled());
        view.performClick();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the latest toast reads this. */
    public static void awaitToast(String text) throws Exception {
        Loopers.idleUntil(() -> text.equals(toast()));
    }

    /** Lets the looper and the stand-in run until an activity is started, and brings it up. */
    public static Activity next(Screens screens) throws Exception {
        Loopers.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return screens.next(0);
    }

    /** Logs a user in as the login screen and the portal do (Session), from a plain activity. */
    public static LoginBean logIn(String phone) throws Exception {
        return Session.logIn(Robolectric.buildActivity(HookActivity.class).setup().get(), phone);
    }
}
