/*
 * Checks under Robolectric how the app's push receivers handle JPush broadcast intents. Each test
 * builds a broadcast with push() and delivers it with send(), which runs the main looper so the
 * receiver acts, then returns the next activity the application started. The first test checks
 * which screen opening a notification starts, depending on its JSON extra. The second checks that
 * a custom message is relayed over a local broadcast only while MainActivity is in front. The
 * third finds the receiver the way the package manager resolves it and reads the dispatcher's log.
 */
package www.diandianxing.com.diandianxing.bike.receiver;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushMessage;
import standin.backend.BackendServer;
import testing.Screens;
import www.diandianxing.com.diandianxing.bike.activity.MsgActivity;
import www.diandianxing.com.diandianxing.home.activity.LoginActivity;
import www.diandianxing.com.diandianxing.home.activity.MainActivity;
import www.diandianxing.com.diandianxing.home.activity.WelcomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.HomeUi.logIn;

/** JPush's broadcasts reach the app's two receivers as the manifest registers them. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    /**
     * The one Application every helper uses: broadcasts are sent through it, and its shadow
     * records the activities started in response.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The package name goes into both the category and the target package, so only this app's
     * receivers get the broadcast, and only if their filters accept that category.
     */
    private Intent push(String action) {
        return new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName());
    }

    /** Sends the broadcast as JPush does and gives the activity it started, or null. */
    private Intent send(Intent intent) {
        // Delivery is queued on the main looper, so without the idle() call no receiver would have
        // run and getNextStartedActivity would find nothing. Reading the started activity consumes
        // it, so a later send sees only its own start.
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openingANotificationStartsTheScreenItsExtrasName() {
        // An extra with messageType "2" leads to WelcomeActivity. The receiver is not an activity,
        // so the start carries FLAG_ACTIVITY_NEW_TASK, and the extra JSON is passed on unchanged.
        Intent welcome = send(push("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", "{\"messageType\":\"2\"}"));
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertTrue((welcome.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("{\"messageType\":\"2\"}", welcome.getStringExtra("cn.jpush.android.EXTRA"));

        // An extra with maId instead of messageType leads to MsgActivity with
        // FLAG_ACTIVITY_CLEAR_TOP.
        Intent messages = send(push("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", "{\"maId\":\"7\"}"));
        assertEquals(MsgActivity.class.getName(), messages.getComponent().getClassName());
        assertTrue((messages.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void aCustomMessageIsPassedOnOnlyWhileTheHomeIsInFront() throws Exception {
        BackendServer.start();
        logIn("13900060022");
        List<Intent> got = new ArrayList<>();
        // Collects every intent relayed on the local action, so the size of got counts the relays.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        }, new IntentFilter("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION"));
        Screens screens = new Screens();
        screens.start(new Intent(app, MainActivity.class));
        // The same intent is sent twice, so only the screen in front differs between the two
        // sends.
        Intent message = push("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.MESSAGE", "新活动上线")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"1\"}");
        send(message);
        assertEquals(1, got.size());
        // The relayed intent carries the push text and JSON under the keys "message" and "extras".
        assertEquals("新活动上线", got.get(0).getStringExtra("message"));
        assertEquals("{\"type\":\"1\"}", got.get(0).getStringExtra("extras"));

        screens.start(new Intent(app, LoginActivity.class));
        send(message);
        // With LoginActivity in front, the second send relays nothing and the count stays at 1.
        assertEquals(1, got.size());
    }

    @Test
    public void tagAndAliasResultsReachTheDispatcher() throws Exception {
        // Resolving the RECEIVE_MESSAGE broadcast through the package manager shows that the
        // receiver is registered for it, and that it is the first match.
        List<ResolveInfo> found = app.getPackageManager().queryBroadcastReceivers(push("cn.jpush.android.intent.RECEIVE_MESSAGE"), 0);
        assertEquals(MyJPushMessageReceiver.class.getName(), found.get(0).activityInfo.name);
        // The receiver is built by reflection from the resolved class name and then given empty
        // JPushMessage objects.
        MyJPushMessageReceiver receiver = (MyJPushMessageReceiver) Class.forName(found.get(0).activityInfo.name).newInstance();
        receiver.onTagOperatorResult(app, new JPushMessage());
        receiver.onAliasOperatorResult(app, new JPushMessage());
        List<String> logged = new ArrayList<>();
        // Keeps only the text before the first colon of each message, so the check covers the
        // order of the two log lines and not what they say about the empty messages.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPushEventDispatcher")) logged.add(item.msg.split(":")[0]);
        assertEquals(List.of("tag operation result", "alias operation result"), logged);
    }
}
