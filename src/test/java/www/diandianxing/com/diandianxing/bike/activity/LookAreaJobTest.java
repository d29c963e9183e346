/*
 * Starts the backend, grants permissions, sets up scanner devices and logs a user in through a
 * HookActivity built with Robolectric, then opens the scan screen ZiXingActivity. The tv_look link
 * in its reminder dialog must open LookAreaActivity with the area title. Once the map has been
 * laid out, every listed corner must project inside the map's bounds.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;
import testing.HookActivity;
import testing.RideScanner;
import testing.RideSession;
import testing.Screens;
import testing.Session;
import www.diandianxing.com.diandianxing.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The operating area (LookAreaActivity), from the scan screen's first-time reminder. */
@RunWith(RobolectricTestRunner.class)
public class LookAreaJobTest {

    @Test
    public void theRemindersLinkShowsTheWholeOperatingArea() throws Exception {
        BackendServer.start();
        Screens.grantPermissions();
        RideScanner.devices();
        Session.logIn(Robolectric.buildActivity(HookActivity.class).setup().get(), "13900070061");
        Application app = RuntimeEnvironment.getApplication();
        Screens screens = new Screens();
        screens.start(new Intent(app, ZiXingActivity.class));
        // The link is taken from the dialog that RideSession.dialogWith returns for that id and is
        // clicked directly.
        RideSession.dialogWith(R.id.tv_look).findViewById(R.id.tv_look).performClick();
        Activity area = screens.next(1000);
        assertEquals(LookAreaActivity.class, area.getClass());
        assertTrue(Screens.visibleTexts(area).contains("青禾出行运营区域"));
        MapView map = area.findViewById(R.id.map);
        // With a width of 0, the bounds check below could pass only at x = 0, so the map must be
        // laid out before any projection is tested.
        RideSession.until(() -> map.getWidth() > 0);
        shadowOf(Looper.getMainLooper()).idle();   // the camera fits the area once the map has its size
        // the area's northern, southern, eastern and western corners are all in view
        for (LatLng corner : new LatLng[]{new LatLng(40.03266, 116.79151), new LatLng(39.90052, 116.78862),
                new LatLng(39.97396, 116.88041), new LatLng(39.96212, 116.75918)}) {
            // The corners span latitude 39.90052 to 40.03266 and longitude 116.75918 to 116.88041.
            // Each one is turned into a screen pixel by the map's projection.
            Point p = map.getMap().getProjection().toScreenLocation(corner);
            // The bounds include the edges, 0 and the width or height. The point's text serves as
            // the failure message.
            assertTrue(p.toString(), p.x >= 0 && p.x <= map.getWidth() && p.y >= 0 && p.y <= map.getHeight());
        }
    }
}
