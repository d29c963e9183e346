/*
 * Opens LookPictureActivity with three image URLs and a starting position. It checks that the
 * ViewPager opens on the matching page and that the title counter follows page changes. It then
 * sends a single tap to a PhotoView page and checks that the activity finishes once the double-tap
 * timeout has passed.
 */
package www.diandianxing.com.diandianxing.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import standin.backend.BackendServer;
import testing.Loopers;
import testing.Screens;
import uk.co.senab.photoview.PhotoView;
import www.diandianxing.com.diandianxing.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.HomeUi.text;

/** Pictures full-screen, one page each, from the tapped one; a tap closes them. */
@RunWith(RobolectricTestRunner.class)
public class LookPictureJobTest {

    @Test
    public void pagesFromTheTappedPictureAndATapCloses() throws Exception {
        BackendServer.start();
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://app.server.example:8080/seed/img0.png",
                "http://app.server.example:8080/seed/img1.png", "http://app.server.example:8080/seed/img2.png"));
        // A pos of 2 opens on pager index 1 with the title 2/3, so pos counts from 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookPictureActivity.class)
                .putStringArrayListExtra("list", urls).putExtra("pos", 2);
        Activity pictures = new Screens().start(intent);
        ViewPager pager = pictures.findViewById(R.id.vp_pic);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("图片2/3", text(pictures, R.id.tv_center));
        // Moving to index 2 changes the title to 3/3.
        pager.setCurrentItem(2);
        assertEquals("图片3/3", text(pictures, R.id.tv_center));

        // Pages are laid out after start, so the test waits until the pager has a child.
        Loopers.idleUntil(() -> pager.getChildCount() > 0);
        View page = pager.getChildAt(0);
        assertTrue(page instanceof PhotoView);
        // Taps the centre of the page.
        float x = page.getWidth() / 2f, y = page.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make one single tap.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);   // past the double-tap wait
        assertTrue(pictures.isFinishing());
    }
}
