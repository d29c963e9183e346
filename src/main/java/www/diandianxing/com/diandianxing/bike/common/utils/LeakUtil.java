package www.diandianxing.com.diandianxing.bike.common.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * Called when the app exits: drops the views that InputMethodManager still holds, so the
 * finished activities they belong to can be collected.
 */
public class LeakUtil {

    public static void fixLeak(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null.
        if (imm == null) return;
        // These are private fields. Each one is tried separately, so a field missing on one
        // Android version does not stop the others from being cleared.
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                // Only a View is cleared; any other value is left as it is.
                if (field.get(imm) instanceof View) {
                    field.set(imm, null);
                }
            } catch (Throwable ignored) {
                // the field does not exist on this Android version
            }
        }
    }
}
