/*
 * Receives the results of JPush tag, tag-check, alias and mobile-number operations through a
 * single shared instance, and writes each result to the log through JPushLogger under one TAG. No
 * method here changes state or answers the push service.
 */
package www.diandianxing.com.diandianxing.bike.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives the results of JPush tag, alias and mobile-number operations; the app only logs them.
 */
public class JPushEventDispatcher {

    private static final String TAG = "JPushEventDispatcher";
    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private static final JPushEventDispatcher INSTANCE = new JPushEventDispatcher();

    public static JPushEventDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * Each callback logs the message's string form and ignores context.
     */
    public void onTagOperatorResult(Context context, JPushMessage message) {
        JPushLogger.info(TAG, "tag operation result: " + message);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        JPushLogger.info(TAG, "check tag operation result: " + message);
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
        JPushLogger.info(TAG, "alias operation result: " + message);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
        JPushLogger.info(TAG, "mobile number operation result: " + message);
    }
}
