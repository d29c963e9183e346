/*
 * Thin static wrappers over android.util.Log at the debug, info, warn and error levels, so the
 * push code logs through one class. Each method passes the tag and message through unchanged.
 */
package www.diandianxing.com.diandianxing.bike.receiver;

import android.util.Log;

/**
 * Log output of the push receivers.
 */
public class JPushLogger {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
