package www.diandianxing.com.diandianxing.home.util;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Simple dialogs shown by screens.
 */
public class DialogHelper {

    /** A message with one button that closes it. */
    public static void showMessage(Activity activity, String message) {
        if (activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }
}
