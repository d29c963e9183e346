package testing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.demo.hjj.library.utils.JsonUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.robolectric.Shadows.shadowOf;

import standin.backend.BackendServer;
import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.config.AppConstants;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

/**
 * For the bike wallet and account jobs (issues 8, 9): a logged-in user brought to a state the way
 * the stand-in gets there (E calls as the app sends them; the payment provider's report through
 * BackendServer.completePayment), and a tap on a view by its text.
 */
public final class WalletSetup {

    private WalletSetup() {
    }

    /** Logs the phone in (a fresh stand-in user on its first login) and gives the activity used. */
    public static Activity user(String phone) throws Exception {
        // A bare activity gives the presenters a context.
        Activity activity = Robolectric.buildActivity(HookActivity.class).setup().get();
        Session.logIn(activity, phone);
        return activity;
    }

    /** An E call as the app sends it; gives the answer's data, or throws with the server's message. */
    public static String call(Activity activity, String method, String... kv) throws Exception {
        Map<String, String> map = new HashMap<>();
        // Arguments are read as key, value pairs. A trailing key without a value is dropped, and a
        // repeated key keeps its last value.
        for (int i = 0; i + 1 < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        AtomicReference<Object> out = new AtomicReference<>();
        new ServiceHub(activity, AppConstants.SERVER_URL_3).getDataManager().loadEncipherPostJsonInfo(method, map)
                .subscribe(out::set, out::set);
        Loopers.idleUntil(() -> out.get() != null);
        if (out.get() instanceof Throwable) throw new AssertionError(method, (Throwable) out.get());
        return (String) out.get();
    }

    /** A WeChat prepay order (ddpt 1) reported paid by the provider. */
    public static void paid(Activity activity, String method, String... kv) throws Exception {
        // yhid and ddpt "1" are appended to the given pairs. Two given arguments make six.
        String[] all = new String[kv.length + 4];
        System.arraycopy(kv, 0, all, 0, kv.length);
        all[kv.length] = "yhid";
        all[kv.length + 1] = MyApplication.getUserId2();
        all[kv.length + 2] = "ddpt";
        all[kv.length + 3] = "1";
        // The answer's prepayid is the trade number completePayment takes.
        String no = JsonUtils.getString(call(activity, method, all), "prepayid");
        if (!BackendServer.start().completePayment(no)) throw new AssertionError("not paid: " + no);
    }

    /** Deposit paid and the balance recharged by this amount (10, 20, 50, 100 or 200 keep the points low). */
    public static void depositAndBalance(Activity activity, String amount) throws Exception {
        // The deposit is paid before the recharge.
        paid(activity, "order/bike/insertBeforeOrder", "ddbt", "押金");
        paid(activity, "order/bike/insertBeforeOrder2", "ddbt", "充值", "dddw", "1", "ddje", amount);
    }

    /** Unlocks the first free bike and ends the ride at once: gives the unpaid order's id. */
    public static String endedRide(Activity activity) throws Exception {
        // Bikes 100000001 to 100000005 are tried in turn: "10000000" + 1 gives "100000001".
        for (int n = 1; n <= 5; n++) {
            String order = call(activity, "order/bike/createOrder", "abn", "10000000" + n, "bi", MyApplication.getUserId2(), "isOpen", "0");
            // Any type other than "0" means the bike did not unlock, so the next one is tried.
            if (!"0".equals(JsonUtils.getString(order, "type"))) continue;
            // The id of the order just opened is read from the balance and deposit answer.
            String id = JsonUtils.getString(call(activity, "user/cas/selectBalanceDeposit", "au", MyApplication.getUserId2()), "orderId");
            call(activity, "order/bike/endOrder", "boi", id);
            return id;
        }
        throw new AssertionError("no free bike");
    }

    /** The screen the app starts once the stand-in or the payment thread has answered, brought up. */
    public static Activity next(Screens screens) throws Exception {
        // peek leaves the intent in place, so screens.next(0) takes it at its first check.
        Loopers.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return screens.next(0);
    }

    /** Hands the finished callee's result to the caller's onActivityResult, as Android does. */
    public static void returnResult(Activity caller, Activity callee) {
        ShadowActivity result = shadowOf(callee);
        // The callee's own intent stands for the request.
        shadowOf(caller).receiveResult(callee.getIntent(), result.getResultCode(), result.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's row at this position, once the data has come and the list is laid out. */
    public static View row(RecyclerView list, int position) throws Exception {
        Loopers.idleUntil(() -> {
            // The list is measured and laid out at 1080x1920 each round, because rows exist only
            // once the adapter has data and a layout has run.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Answers the picker the activity started (PictureSelector's ACTION_GET_CONTENT) with a new picture. */
    public static void pick(Activity activity) throws Exception {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started == null || !Intent.ACTION_GET_CONTENT.equals(started.getAction())) throw new AssertionError("no picker: " + started);
        // The nanoTime in the name gives each pick a new file.
        File png = new File(activity.getCacheDir(), "picked" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a finger dy pixels over the view (negative: up, to load more), laid out on a phone's screen. */
    public static void pull(View view, int dy) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 900, 0));
        // Ten moves, 10 ms apart, then up at 120 ms. With dy = -300 the finger goes 870, 840, down
        // to 600.
        for (int i = 1; i <= 10; i++) view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 500, 900 + dy * i / 10f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 500, 900 + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and lets the main looper run (ButterKnife takes one click per frame). */
    public static void click(View view) {
        view.performClick();
        // Idling after the click lets the next click land in a new frame.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view whose text is this one. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no view shows " + text);
        click(view);
    }

    public static View find(View root, String text) {
        // The text must match exactly after trimming. The first match depth first is taken, and
        // hidden views count too.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
