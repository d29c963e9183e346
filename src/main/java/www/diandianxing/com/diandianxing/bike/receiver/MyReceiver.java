/*
 * Handles JPush system broadcasts according to their action. It logs registration ids,
 * notification ids, rich-push callbacks and connection changes. Custom messages are relayed to
 * MainActivity through a local broadcast while that activity is in front, and a tapped
 * notification opens an activity. onReceive matches the action against fixed JPush intent strings
 * and reads the extras under the matching JPush keys. Any exception inside onReceive is caught and
 * discarded, so a failing step only ends the handling of that one broadcast.
 */
package www.diandianxing.com.diandianxing.bike.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import www.diandianxing.com.diandianxing.bike.activity.MsgActivity;
import www.diandianxing.com.diandianxing.home.activity.MainActivity;
import www.diandianxing.com.diandianxing.home.activity.WelcomeActivity;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {


            // extrasToString walks bundle.keySet, so a broadcast with no extras throws here and is
            // dropped by the outer catch before any action branch runs.
            Bundle bundle = intent.getExtras();
            JPushLogger.info(
                    TAG,
                    "[MyReceiver] onReceive - " + intent.getAction()
                            + ", extras: " + extrasToString(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent
                    .getAction())) {
                JPushLogger.info(TAG, "[MyReceiver] 接收Registration Id : "
                        + bundle.getString("cn.jpush.android.REGISTRATION_ID"));

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent
                    .getAction())) {

                JPushLogger.info(TAG, "[MyReceiver] 接收到推送下来的自定义消息: "
                        + bundle.getString("cn.jpush.android.MESSAGE"));
                // The message is relayed only while MainActivity is in the foreground; otherwise
                // this branch only logs it.
                forwardToLocalBroadcast(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent
                    .getAction())) {

                JPushLogger.info(TAG, "[MyReceiver] 接收到推送下来的通知");

                // getInt returns 0 when the notification id key is absent.
                int notifactionId = bundle
                        .getInt("cn.jpush.android.NOTIFICATION_ID");

                JPushLogger.info(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent
                    .getAction())) {

                JPushLogger.info(TAG, "[MyReceiver] 用户点击打开了通知");
                // An absent or empty EXTRA only logs a warning, and no activity is opened.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    JPushLogger.warn(TAG, "This message has no Extra data");

                } else {
                    try {
                        JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                        // A JSONObject holds each key once, so each activity starts at most once.
                        // A payload with both "messageType" and "maId" starts both, in the order
                        // the keys are iterated.
                        Iterator<String> it = json.keys();
                        while (it.hasNext()) {
                            String myKey = it.next();
                            if (myKey.equals("messageType")) {
                                Intent intent1 = new Intent(context, WelcomeActivity.class);
                                intent1.putExtras(bundle);
                                // NEW_TASK is required because a receiver's context is not an
                                // activity.
                                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent1);
                            } else if (myKey.equals("maId")) {
                                Intent intent1 = new Intent(context, MsgActivity.class);
                                intent1.putExtras(bundle);
                                // CLEAR_TOP closes any activities above an existing MsgActivity in
                                // the task, so the tap returns to that instance's position.
                                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent1);

                            }
                        }
                    } catch (JSONException e) {
                        // Malformed EXTRA JSON only logs an error, so a tap on such a notification
                        // opens nothing.
                        JPushLogger.error(TAG, "Get message extra JSON error!");
                    }

                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent
                    .getAction())) {
                JPushLogger.info(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent
                    .getAction())) {
                // The state defaults to false when the connection extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                JPushLogger.debug(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                JPushLogger.info(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }

        } catch (Exception ignored) {

        }
    }

    // 打印所有的 intent extra 数据
    private static String extrasToString(Bundle bundle) {
        // Builds one "\nkey:..., value:..." line per bundle key. EXTRA is expanded into one line
        // per JSON key, so {"maId":"7"} gives "\nkey:cn.jpush.android.EXTRA, value: [maId - 7]".
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA is skipped after a warning, so it does not appear in the returned
                // text at all.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    JPushLogger.warn(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Invalid EXTRA JSON adds no lines; the other keys are still listed.
                    JPushLogger.error(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    //send msg to MainActivity
    private void forwardToLocalBroadcast(Context context, Bundle bundle) {
        // When MainActivity is not in the foreground, nothing is sent, and the message is not kept
        // for later.
        if (MainActivity.isForeground) {
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", message);
            if (!ExtrasChecker.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    // "{}" parses but is empty, so it is left out. Unparsable extras are also left
                    // out, while the message itself is still broadcast.
                    if (extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException ignored) {}
            }
            // LocalBroadcastManager delivers the broadcast only inside this process, to receivers
            // registered for this action string.
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }
}
