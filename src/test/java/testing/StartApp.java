package testing;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import standin.backend.BackendServer;

/**
 * The start command (README): starts the backend stand-in and the app under Robolectric from its
 * launcher activity, and for each screen it reaches prints the activity's name and visible texts
 * and writes target/screens/NN-Name.png. Not part of the test suite: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer.start();
        // Permissions are granted before launch, so no screen waits at a prompt.
        Screens.grantPermissions();
        Screens screens = new Screens();
        Activity activity = screens.launch();
        // At most 10 screens. The walk stops early when no screen is started within 5 s.
        for (int n = 1; activity != null && n <= 10; n++) {
            String name = activity.getClass().getSimpleName();
            System.out.println("== screen " + n + ": " + activity.getClass().getName());
            System.out.println("   texts: " + Screens.visibleTexts(activity));
            // The number is two digits. For example, screen 3 as MainActivity gives
            // 03-MainActivity.png.
            File png = new File("target/screens", String.format("%02d-%s.png", n, name));
            Screens.screenshot(activity, png);
            System.out.println("   picture: " + png.getPath());
            activity = screens.next(5000);
        }
    }
}
