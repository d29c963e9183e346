/*
 * Robolectric tests drive the paike video feed through its real fragments and a paused main
 * looper. The fragment in content_frame hosts one child feed fragment per list endpoint, and
 * feed() finds a child by the "url" argument it loads. The first test waits for page 0's video to
 * play and toggles it off and on with single taps. It then uses a second presenter on the feed's
 * api client to check that loading the shown item counts a view, scrolls to page 1 to see a like
 * made beforehand, and switches to the mine tab to see playback pause. The second test checks the
 * tab pager and the follow list's empty message. LikeFollowJobTest imports tap, bean, feed and
 * idle statically, so changing their signatures affects both classes.
 */
package www.diandianxing.com.diandianxing.paike.fragment;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import testing.Loopers;
import testing.PaikeScreens;
import testing.Screens;
import testing.Views;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.adapter.VideoAdapter;
import www.diandianxing.com.diandianxing.paike.bean.VideoListBean;
import www.diandianxing.com.diandianxing.paike.presenter.ContentContract;
import www.diandianxing.com.diandianxing.paike.presenter.ContentPresenterImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feed's two tabs, the vertical pager playing the page on screen, pause, counts, views. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobTest {

    /** The feed fragment of the paike video tab loading from this url. */
    static TuiJianVideoFragment feed(Activity paike, String url) {
        // The activity must be a FragmentActivity; the fragment in content_frame holds the feed
        // fragments as children, each given its endpoint as the "url" string of its arguments.
        Fragment video = ((FragmentActivity) paike).getSupportFragmentManager().findFragmentById(R.id.content_frame);
        for (Fragment f : video.getChildFragmentManager().getFragments()) {
            // The first child whose url matches is cast and returned; a child without arguments
            // would throw a NullPointerException here.
            if (url.equals(f.getArguments().getString("url"))) return (TuiJianVideoFragment) f;
        }
        // With no match the test fails with the url as its message instead of continuing with
        // null.
        throw new AssertionError(url);
    }

    static void tap(View view) {
        // Both events share one timestamp and the point (10, 10) inside the view, so they form a
        // tap with no movement. Two calls within the double-tap timeout make a double tap, which
        // is why callers idle past that timeout between single taps.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    static VideoListBean bean(RecyclerView list, int position) {
        // Position is an adapter position into the adapter's data list, not a child index; an
        // index past the end throws.
        return ((VideoAdapter) list.getAdapter()).getData().get(position);
    }

    public static void idle(long millis) {
        // Advances Robolectric's virtual clock by millis and runs every main-looper task that
        // falls due, so delayed callbacks such as a single-tap confirmation fire.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    @Test
    public void theVisiblePagePlaysPausesAndCountsRefresh() throws Exception {
        Activity paike = PaikeScreens.enter(new Screens(), "13900100011", true);
        RecyclerView list = feed(paike, "paike/home/getContentInfoList").getView().findViewById(R.id.recycler);
        View first = PaikeScreens.item(list, 0);
        VideoView video = first.findViewById(R.id.video_view);
        // Waiting until playback has started makes sure the first tap has a playing video to
        // pause.
        Loopers.idleUntil(video::isPlaying);
        VideoListBean shown = bean(list, 0);

        tap(first.findViewById(R.id.bg));
        // Idling past the double-tap timeout plus 50 ms lets the tap resolve as a single tap,
        // which pauses, instead of becoming the first half of a double tap.
        idle(ViewConfiguration.getDoubleTapTimeout() + 50);
        assertFalse(video.isPlaying());
        tap(first.findViewById(R.id.bg));
        idle(ViewConfiguration.getDoubleTapTimeout() + 50);
        assertTrue(video.isPlaying());

        // the advert's play was counted; someone likes the second video before it is shown
        Views<ContentContract.ContentView> check = new Views<>(ContentContract.ContentView.class);
        // This presenter uses the feed fragment's own apiClient and is attached to the recording
        // view from Views, so the test can call it directly and await a view callback by its
        // method name.
        ContentPresenterImpl presenter = new ContentPresenterImpl(paike, feed(paike, "paike/home/getContentInfoList").apiClient);
        presenter.onAttach(check.view);
        VideoListBean second = bean(list, 1);
        // The like is made before page 1 becomes current, so the count on that page must later
        // read getDzCount()+1, while the bean in the adapter still holds the old count.
        presenter.likeContent(second.getContentId());
        presenter.loadContentInfo(shown.getContentId(), 0);
        VideoListBean counted = (VideoListBean) check.await("showContentInfo");
        // A bean with getIsAdv() 0, which this test treats as an advert, has its play on page 0
        // counted: viewCount 7 becomes 8. Any other bean must still report 7.
        assertEquals(shown.getIsAdv() == 0 ? shown.getViewCount() + 1 : shown.getViewCount(), counted.getViewCount());

        Loopers.idleUntil(() -> {   // a late list update can stop the scroll on page 0: scroll again
            if (video.isPlaying()) {
                list.smoothScrollToPosition(1);
                idle(1000);
            }
            // The loop ends only once page 0's video has stopped, meaning the list really left it;
            // page 1 is looked up after that.
            return !video.isPlaying();
        });
        View page = PaikeScreens.item(list, 1);
        Loopers.idleUntil(() -> ((VideoView) page.findViewById(R.id.video_view)).isPlaying());
        TextView hearts = page.findViewById(R.id.tv_heart_num);
        // If the bean has getDzCount() 3, the heart text must reach "4".
        Loopers.idleUntil(() -> hearts.getText().toString().equals("" + (second.getDzCount() + 1)));
        // The earlier page must have stopped playing, so only one video plays at a time.
        assertFalse(video.isPlaying());

        // Clicking the bottom mine button and idling 100 ms lets the tab change run before the
        // check that the current page's video has paused.
        paike.findViewById(R.id.ll_mine).performClick();
        idle(100);
        assertFalse(((VideoView) page.findViewById(R.id.video_view)).isPlaying());
    }

    @Test
    public void theFollowTabShowsItsEmptyView() throws Exception {
        Activity paike = PaikeScreens.enter(new Screens(), "13900100012", true);
        View follow = feed(paike, "paike/home/getGzContentListByUserId").getView();
        ViewPager tabs = paike.findViewById(R.id.vp_pager);
        // The pager opens on item 1, the recommend list; the follow list is item 0.
        assertEquals(1, tabs.getCurrentItem());
        // The follow tab is found by its visible text in the decor view, and the switch is checked
        // straight after the click.
        PaikeScreens.text(paike.getWindow().getDecorView(), "关注").performClick();
        assertEquals(0, tabs.getCurrentItem());
        // PaikeScreens.text gives null until the follow fragment shows its empty-list message, so
        // this waits for that message to appear.
        Loopers.idleUntil(() -> PaikeScreens.text(follow, "关注的人还没有发布视频") != null);
    }
}
