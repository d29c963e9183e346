/*
 * Shows Android toasts in two ways. The per-call methods make a new Toast each time, but only when
 * the public enabled flag is true. The shared-instance methods keep one Toast in a static field
 * and retarget it with setText, so repeated messages replace each other instead of queueing, and
 * they do not check enabled. showAppToast and showCenteredAppToast use the application context
 * from BaseApplication, and showAppToast reposts itself to the main looper when called from
 * another thread.
 */
package com.demo.hjj.library.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.demo.hjj.library.base.BaseApplication;

public class ToastUtils {


    public static void showToast(Context context, CharSequence text) {
        if (enabled)
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
    public static void showToastRes(Context context, int res) {
        if (enabled)
            Toast.makeText(context, res, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only the per-call methods check this flag.
     */
    public static boolean enabled = true;
    /**
     * Created lazily by the first shared-instance call, with that call's context, and then reused
     * by showReusableToast, showAppToast and showCenteredAppToast.
     */
    private static Toast toast = null;
    public static Toast showReusableToast(Context context, CharSequence text) {

        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
        return toast;
    }

    public static void showLongToast(Context context, CharSequence text) {
        if (enabled)
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showLongToastRes(Context context, int res) {
        if (enabled)
            Toast.makeText(context, res, Toast.LENGTH_LONG).show();
    }

    public static void showToastWithDuration(Context context, CharSequence text, int duration) {
        if (enabled)
            Toast.makeText(context, text, duration).show();
    }

    public static void showToastResWithDuration(Context context, int res, int duration) {
        if (enabled)
            Toast.makeText(context, res, duration).show();
    }

    public static void showAppToast(final CharSequence text) {
        // Download threads toast too: a Toast is made and shown on the main thread only.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The posted Runnable calls showAppToast again, and on the main thread that call
            // passes the looper check and shows the toast.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showAppToast(text);
                }
            });
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    public static void showCenteredAppToast(CharSequence text) {
        if (toast == null) {
            toast = Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        // The centre gravity is set on the same shared instance that showAppToast and
        // showReusableToast later show.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
