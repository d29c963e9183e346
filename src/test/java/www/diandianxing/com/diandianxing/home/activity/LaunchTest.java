/*
 * Launches the app twice in one test. The first launch shows the guide, and entering it leads to
 * LoginActivity. The second launch, with the state the first one left, shows AdvertActivity.
 * Permissions are granted first so that neither launch stops to ask.
 */
package www.diandianxing.com.diandianxing.home.activity;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;
import testing.Screens;
import www.diandianxing.com.diandianxing.R;

import static org.junit.Assert.assertEquals;

/** The launch from the launcher: guide on a first run, then login; the advert on later runs. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstRunShowsTheGuideThenLoginAndLaterRunsTheAdvert() throws Exception {
        BackendServer.start();
        Screens.grantPermissions();
        Screens first = new Screens();
        first.launch();
        Activity guide = first.next(3000);
        assertEquals(GuideActivity.class, guide.getClass());
        guide.findViewById(R.id.btn_guide_enter).performClick();
        assertEquals(LoginActivity.class, first.next(1000).getClass());

        Screens later = new Screens();
        later.launch();
        assertEquals(AdvertActivity.class, later.next(3000).getClass());
    }
}
