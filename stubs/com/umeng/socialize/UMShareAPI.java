// Stand-in for Umeng's UMShareAPI (com.umeng.socialize, sign-in), written from this app's calls:
// no QQ/WeChat/Weibo app exists here, so getPlatformInfo answers onCancel, unless a test has given
// an identity with setIdentityForTest; then onComplete with "uid" and "name"; onError while a test
// has set setFailureForTest. Answers on the main looper after onStart.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final int ACTION_GET_INFO = 2;
    private static volatile String testUid;
    private static volatile String testName;
    private static volatile boolean testFailure;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** For tests only: the identity later sign-ins answer with; a null uid makes them cancel again. */
    public static void setIdentityForTest(String uid, String name) {
        testUid = uid;
        testName = name;
    }

    /** For tests only: while true, sign-ins fail (onError), as when the platform refuses. */
    public static void setFailureForTest(boolean fail) {
        testFailure = fail;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final String uid = testUid, name = testName;
        final boolean fail = testFailure;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                listener.onError(platform, ACTION_GET_INFO, new IllegalStateException("sign-in refused"));
            } else if (uid == null) {
                listener.onCancel(platform, ACTION_GET_INFO);
            } else {
                Map<String, String> data = new HashMap<>();
                data.put("uid", uid);
                data.put("name", name);
                listener.onComplete(platform, ACTION_GET_INFO, data);
            }
        });
    }

    /** Nothing to hand on: no platform activity is ever started. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
