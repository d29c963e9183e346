package testing;

import android.os.Looper;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Lets the main looper run while background threads (Rx io, OkHttp, services) finish. */
public final class Loopers {

    private Loopers() {
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // Checked after each idle, so a condition that already holds returns after one pass.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The sleep leaves background threads time between idles. At 10 ms, the 10 s budget
            // allows about 1000 rounds.
            Thread.sleep(10);
        }
        // AssertionError, so a timeout fails the test rather than erroring.
        throw new AssertionError("condition not reached in 10 s");
    }
}
