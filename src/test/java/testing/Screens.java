package testing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens as Android would: the launcher's intent, permissions granted as a user
 * grants them at the prompts, each started activity brought up in turn while the one that started
 * it pauses (and is destroyed when it finished itself).
 */
public final class Screens {

    /**
     * Activities in the order they were started; the last one is in front.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /**
     * Gives the display a phone's status bar, which Robolectric's display lacks, so that screens
     * that draw under a translucent status bar lay out as on a phone.
     */
    public Screens() {
        try {
            // The SystemUi class and its members are looked up by name. If any is absent, the
            // constructor fails with IllegalStateException.
            Class<?> systemUi = Class.forName("org.robolectric.shadows.SystemUi");
            Method display = systemUi.getMethod("systemUiForDefaultDisplay");
            Method statusBar = systemUi.getMethod("setStatusBarBehavior", Class.forName("org.robolectric.shadows.SystemUi$StatusBarBehavior"));
            Field standard = systemUi.getField("STANDARD_STATUS_BAR");
            display.setAccessible(true);
            statusBar.setAccessible(true);
            standard.setAccessible(true);
            // systemUiForDefaultDisplay is static, hence the null receiver.
            statusBar.invoke(display.invoke(null), standard.get(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Grants every permission the manifest asks for. */
    public static void grantPermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        // requestedPermissions is null when the manifest asks for none.
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
    }

    /** Starts the manifest's launcher activity with the intent the home screen sends. */
    public Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A package without a launcher activity gives a null intent here, which start cannot take.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) throws Exception {
        // The front activity pauses before the new one comes up, as on a phone. It is not stopped.
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
            top.pause();
        }
        // The intent must name its component. Intents without one fail here.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start, resume and visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(controller);
        // Activities below that called finish(), for example a splash screen that started this
        // one, are stopped and destroyed.
        settleFinished();
        return controller.get();
    }

    /** The activity in front. */
    public Activity current() {
        return stack.get(stack.size() - 1).get();
    }

    /**
     * Lets the main looper and its clock run, up to maxMillis, until an activity is started; brings
     * that one up and gives it, or null when none was started.
     */
    public Activity next(long maxMillis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This checks every 100 ms of looper time: with maxMillis 5000, 51 checks. With 0 it
        // checks once, then idles 100 ms before giving null.
        for (long waited = 0; waited <= maxMillis; waited += 100) {
            Intent started = shadowOf(app).getNextStartedActivity();
            // A started intent without a component is consumed here and skipped.
            if (started != null && started.getComponent() != null) {
                return start(started);
            }
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        return null;
    }

    private void settleFinished() {
        // Going from the top down keeps the indexes still to visit valid after a removal. The
        // front activity is never removed here.
        for (int i = stack.size() - 2; i >= 0; i--) {
            ActivityController<? extends Activity> below = stack.get(i);
            if (below.get().isFinishing()) {
                below.stop().destroy();
                stack.remove(i);
            }
        }
    }

    /** The texts a user sees on the activity. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is hidden, so hidden subtrees add no
        // text.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /** Draws the activity's window into a PNG. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The size is at least 1x1, because a window not yet laid out has size 0 and createBitmap
        // takes no zero sizes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The file must have a parent folder.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
