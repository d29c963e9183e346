/*
 * Publishes posts from the two feeds and checks that the server lists them back. One is a
 * highlight with two pictures from the daily highlights feed; the other is a titled post with a
 * category from the life services feed. publishFrom grants permissions, opens the feed and taps
 * its title bar's right button to reach the publish screen, whose own right button then submits.
 * Required fields are left out one at a time to see each validation toast before the post is
 * finally sent.
 */
package www.diandianxing.com.diandianxing.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.demo.hjj.library.base.BasePagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import standin.backend.BackendServer;
import testing.Loopers;
import testing.Screens;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.home.adapter.ShengHuoFuWuAdapter;
import www.diandianxing.com.diandianxing.home.bean.ShengHuoFuWuItemBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testing.HomeUi.awaitToast;
import static testing.HomeUi.logIn;
import static testing.HomeUi.pickImages;
import static testing.HomeUi.tap;
import static testing.HomeUi.toast;
import static testing.HomeUi.touch;
import static testing.HomeUi.type;

/** Publishing a highlight (type 1) with pictures and a categorised post (type 2). */
@RunWith(RobolectricTestRunner.class)
public class SendPointJobTest {

    private final BackendServer backend = BackendServer.start();
    private final Screens screens = new Screens();

    /** Opens a feed, taps its publish button and gives the publish screen. */
    private Activity publishFrom(Class<? extends Activity> feed) throws Exception {
        Screens.grantPermissions();
        Activity from = screens.start(new Intent(RuntimeEnvironment.getApplication(), feed));
        tap(from, R.id.ll_title_right);
        // The publish screen is the next activity the feed started, taken before any other screen
        // opens.
        return screens.next(0);
    }

    /**
     * Polls the feed until a post whose content equals the text is loaded. Matching is on content
     * only, and the last match wins if several exist.
     */
    private static ShengHuoFuWuItemBean find(RecyclerView list, String text) throws Exception {
        ShengHuoFuWuItemBean[] found = {null};
        Loopers.idleUntil(() -> {
            for (ShengHuoFuWuItemBean post : ((ShengHuoFuWuAdapter) list.getAdapter()).getData()) {
                if (text.equals(post.getTzContent())) found[0] = post;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A finger on the title bar's back arrow closes the publish screen; the publish slot sits at the bar's right end. */
    @Test
    public void backArrowClosesThePublishScreen() throws Exception {
        logIn("13900060015");
        Activity send = publishFrom(MeiRiJiaoDianActivity.class);
        // Uses touch rather than tap on the back arrow. The screen must finish without showing any
        // toast.
        touch(send.findViewById(R.id.ib_left));
        assertTrue(send.isFinishing());
        assertNull(toast());
    }

    @Test
    public void highlightWithTwoPicturesAppearsInItsFeed() throws Exception {
        logIn("13900060015");
        Activity send = publishFrom(MeiRiJiaoDianActivity.class);
        tap(send, R.id.ll_title_right);
        // The toast is read at once without waiting, so validation has to run inside the click.
        assertEquals("文字不能为空", toast());
        RecyclerView grid = send.findViewById(R.id.rv_img);
        // Tapping the grid's first cell opens the image picker.
        tap(grid, 0);
        pickImages(send, 2);
        // Two picked pictures give three cells: one cell beyond the pictures stays in the grid.
        Loopers.idleUntil(() -> grid.getAdapter().getItemCount() == 3);
        type(send, R.id.et_des, "J10 湖边的晚霞");
        tap(send, R.id.ll_title_right);
        awaitToast("发布成功");
        assertTrue(send.isFinishing());

        Activity feed = screens.start(new Intent(RuntimeEnvironment.getApplication(), MeiRiJiaoDianActivity.class));
        ShengHuoFuWuItemBean post = find(feed.findViewById(R.id.rv_list), "J10 湖边的晚霞");
        // The first two image slots hold URLs under the server's JiaoDian upload path. The third
        // holds an empty string, not null, so unused slots are empty.
        assertTrue(post.getTzImgurl1().startsWith("http://app.server.example:8080/upload/JiaoDian/"));
        assertTrue(post.getTzImgurl2().startsWith("http://app.server.example:8080/upload/JiaoDian/"));
        assertEquals("", post.getTzImgurl3());
    }

    @Test
    public void postNeedsTitleTextAndCategoryThenAppearsUnderIt() throws Exception {
        logIn("13900060016");
        Activity send = publishFrom(ShengHuoFuWuActivity.class);
        // The checks run in a fixed order: title, then text, then category. Each toast appears
        // only once the earlier fields are filled.
        tap(send, R.id.ll_title_right);
        assertEquals("标题不能为空", toast());
        type(send, R.id.et_title_jd, "求租一居室");
        tap(send, R.id.ll_title_right);
        assertEquals("文字不能为空", toast());
        type(send, R.id.et_des, "J10 地铁附近，月租两千以内");
        tap(send, R.id.ll_title_right);
        assertEquals("请选择发布类型", toast());
        ViewGroup tags = send.findViewById(R.id.tf_flowlayout);
        // The category tags load asynchronously; four are expected, matching the four pager tabs.
        Loopers.idleUntil(() -> tags.getChildCount() == 4);
        tap(tags.getChildAt(3));
        tap(send, R.id.ll_title_right);
        awaitToast("发布成功");

        Activity services = screens.start(new Intent(RuntimeEnvironment.getApplication(), ShengHuoFuWuActivity.class));
        ViewPager pager = services.findViewById(R.id.vp_pager);
        Loopers.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        // Selecting page 3 makes the pager create that tab's fragment, whose view is awaited next.
        pager.setCurrentItem(3);
        BasePagerAdapter tabs = (BasePagerAdapter) pager.getAdapter();
        Loopers.idleUntil(() -> tabs.getItem(3).getView() != null);
        ShengHuoFuWuItemBean post = find(tabs.getItem(3).getView().findViewById(R.id.rv_list), "J10 地铁附近，月租两千以内");
        assertEquals("求租一居室", post.getTzTitle());
        // Tag index 3 is stored as category 4 and listed under tab index 3, the same i+1 offset as
        // the feed.
        assertEquals("4", post.getTzShenghuotype());
    }
}
