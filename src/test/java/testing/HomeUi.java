package testing;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;
import java.util.Collections;

import www.diandianxing.com.diandianxing.bike.common.config.AppConstants;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.home.bean.LoginBean;
import www.diandianxing.com.diandianxing.home.presenter.LifeServiceContract;
import www.diandianxing.com.diandianxing.home.presenter.LifeServicePresenterImpl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on the portal's screens (the home area's tests): tap, type, read. */
public final class HomeUi {

    /** A 1x1 PNG, as a photo the user picks. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    private HomeUi() {
    }

    /** Taps a view as a finger does: only a shown, enabled one; then lets the looper run (ButterKnife's debounce). */
    public static void tap(View view) {
        // performClick checks neither visibility nor enabled state, so these asserts make tap fail
        // where a finger could not click.
        assertTrue("not shown: " + view, view.isShown());
        assertTrue("not enabled: " + view, view.isEnabled());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a finger on the middle of the view: the touch goes to whatever the window shows there. */
    public static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates, because the events go to the root view. Example: a 100x40 view at
        // (20, 300) is touched at (70, 320).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Both events share downTime t; the up comes 50 ms later, a short tap rather than a long
        // press.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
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
        // Fails after Loopers' 10 s if the toast never shows this text.
        Loopers.idleUntil(() -> text.equals(toast()));
    }

    /** Lets the looper and the stand-in run until an activity is started, and brings it up. */
    public static Activity next(Screens screens) throws Exception {
        // peek leaves the intent queued, for screens.next to take.
        Loopers.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return screens.next(0);
    }

    /** Hands the finished child's result to the activity that started it for a result. */
    public static void returnResult(Activity parent, Activity child) {
        ShadowActivity done = shadowOf(child);
        // child.getIntent() is the intent the parent started for a result, which receiveResult
        // matches against.
        shadowOf(parent).receiveResult(child.getIntent(), done.getResultCode(), done.getResultIntent());
    }

    /** Answers the picker the activity opened for a result with n new PNG files, as a user picks them. */
    public static void pickImages(Activity activity, int n) throws Exception {
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // getNextStartedActivityForResult takes the request off the queue; anything other than a
        // GET_CONTENT picker fails here.
        assertTrue(Intent.ACTION_GET_CONTENT.equals(picker.intent.getAction()));
        ClipData clip = null;
        for (int i = 0; i < n; i++) {
            // nanoTime makes each name new, so earlier picks are not overwritten.
            File file = new File(activity.getCacheDir(), "picked" + System.nanoTime() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(PNG);
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            // The first item creates the ClipData and later ones are added. With n = 0, clip stays
            // null and the result carries no ClipData.
            if (clip == null) clip = new ClipData("picked", new String[]{"image/png"}, item);
            else clip.addItem(item);
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked);
    }

    /** A view of the dialog shown last. */
    public static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Pulls a SmartRefreshLayout down (refresh) or up (load more) with a finger and lets go. */
    public static void pull(View layout, boolean down) {
        // Four moves of 150 px each, 20 ms apart, then up at 100 ms and 600 px from the start; dy
        // gives the direction.
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f, dy = down ? 1 : -1;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 4; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, x, y + dy * step * 150, 0));
        }
        // Unlike touch, this does not idle the looper; the caller must let the refresh run.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy * 600, 0));
    }

    /** The list's row for this adapter position, scrolled to and laid out. */
    public static View row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        // scrollToPosition only requests a layout; the holder exists once the looper has run it.
        Loopers.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void tapRow(RecyclerView list, int position) throws Exception {
        tap(row(list, position));
    }

    /** Taps the picture of a grid's cell (the publish screen's picture grid). */
    public static void tap(RecyclerView grid, int position) throws Exception {
        tap(row(grid, position).findViewById(www.diandianxing.com.diandianxing.R.id.fiv));
    }

    /** The class of the activity started last (taken off the queue), without bringing it up. */
    public static String started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Null when no activity was started. getNextStartedActivity removes the intent it returns
        // from the queue.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Publishes a post without pictures as the logged-in user, through the publish screen's presenter. */
    public static void publish(Activity activity, int type, String text) throws Exception {
        Views<LifeServiceContract.LifeServiceView> view = new Views<>(LifeServiceContract.LifeServiceView.class);
        LifeServicePresenterImpl presenter = new LifeServicePresenterImpl(activity, new ServiceHub(activity, AppConstants.SERVER_URL_3));
        presenter.onAttach(view.view);
        // The title is given only for type 2 and is empty otherwise; the empty list means no
        // pictures.
        presenter.publishPost("3", Collections.emptyList(), text, type == 2 ? "标题" : "", type);
        view.await("onPublishSuccess");
    }

    /** Logs a user in as the login screen and the portal do (Session), from a plain activity. */
    public static LoginBean logIn(String phone) throws Exception {
        // Each call logs in from a new HookActivity.
        return Session.logIn(Robolectric.buildActivity(HookActivity.class).setup().get(), phone);
    }
}
