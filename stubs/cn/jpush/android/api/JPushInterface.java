// Stand-in for JPush's JPushInterface (cn.jpush.android, push), written from this app's calls: no
// push service runs here; it keeps the stopped/resumed state.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static volatile boolean stopped;

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }
}
