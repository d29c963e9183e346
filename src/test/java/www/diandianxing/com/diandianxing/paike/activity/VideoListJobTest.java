/*
 * Checks the paged video list and the single-video screen against the backend. The first test
 * opens the search results for a keyword and taps the second video. In the list that opens, it
 * checks that the tapped video plays, then uses like, the comments sheet, a comment on another
 * page, the not-interested menu and the close button. The second test calls ContentPresenterImpl
 * directly, with a Views recorder as its view, to fetch the feed, comment on the second video and
 * read the comment back. It then opens SingleVideoActivity the way a message entry would, passing
 * both ids as string extras, and checks that the comments sheet is already showing.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import testing.HookActivity;
import testing.Loopers;
import testing.PaikeScreens;
import testing.Screens;
import testing.Views;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.paike.adapter.CmtAdapter;
import www.diandianxing.com.diandianxing.paike.adapter.VideoAdapter;
import www.diandianxing.com.diandianxing.paike.bean.CmtBean;
import www.diandianxing.com.diandianxing.paike.bean.VideoListBean;
import www.diandianxing.com.diandianxing.paike.fragment.FeedJobTest;
import www.diandianxing.com.diandianxing.paike.fragment.SearchVideoListFragment;
import www.diandianxing.com.diandianxing.paike.presenter.ContentContract;
import www.diandianxing.com.diandianxing.paike.presenter.ContentPresenterImpl;
import www.diandianxing.com.diandianxing.paike.widgets.MsgEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A list of videos opened at a position, and one video opened from a message. */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class VideoListJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void searchResultsOpenAtTheTappedVideoWithTheFeedsActions() throws Exception {
        Screens screens = new Screens();
        PaikeScreens.logIn(screens, "13900100061");
        Activity detail = screens.start(new Intent(app, SearchDetailActivity.class).putExtra("key", "骑行"));
        RecyclerView results = SearchJobTest.tab(detail, SearchVideoListFragment.class);
        // Index 1 is the second search result.
        PaikeScreens.item(results, 1).performClick();
        // The list is started from the intent that the tap recorded, so it carries whatever
        // position and data the results screen put into it.
        Activity list = screens.start(shadowOf(app).getNextStartedActivity());
        RecyclerView pager = list.findViewById(R.id.recycler);
        // Adapter item 1 is the tapped video, which shows that the list opened at the tapped
        // position rather than at the top.
        VideoListBean tapped = ((VideoAdapter) pager.getAdapter()).getData().get(1);
        View page = PaikeScreens.item(pager, 1);
        // Waits until the page's VideoView is playing before its description is checked.
        Loopers.idleUntil(() -> ((VideoView) page.findViewById(R.id.video_view)).isPlaying());
        assertEquals(tapped.getContentTitle(), ((TextView) page.findViewById(R.id.tv_des)).getText().toString());

        page.findViewById(R.id.ll_dz).performClick();
        Loopers.idleUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        page.findViewById(R.id.tv_msg_num).performClick();
        // The test keeps this reference and reads et_cmt from it after reopening comments on page
        // 0, so it relies on the sheet being the same dialog.
        Dialog comments = ShadowDialog.getLatestDialog();
        comments.findViewById(R.id.iv_close).performClick();
        VideoListBean first = ((VideoAdapter) pager.getAdapter()).getData().get(0);
        pager.smoothScrollToPosition(0);
        FeedJobTest.idle(1000);   // the scroll ends and selects the page before item() could jump there instead
        PaikeScreens.item(pager, 0);
        PaikeScreens.item(pager, 0).findViewById(R.id.tv_msg_num).performClick();
        MsgEditText box = comments.findViewById(R.id.et_cmt);
        box.append("第一个视频的评论");
        // An ENTER key-up on the box sends the comment.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        CmtAdapter rows = (CmtAdapter) ((RecyclerView) comments.findViewById(R.id.rv_list)).getAdapter();
        // Polls until the top comment row holds the text just sent. Its contentId must be the
        // first video's, which shows the comment went to the page scrolled to and not to the
        // tapped one.
        Loopers.idleUntil(() -> rows.getData().size() > 0 && rows.getData().get(0).getFromContent().equals("第一个视频的评论"));
        assertEquals(first.getContentId(), rows.getData().get(0).getContentId());
        comments.findViewById(R.id.iv_close).performClick();
        list.findViewById(R.id.iv_more).performClick();
        // The popup opened by iv_more contains tv_not_like; after that tap the first video must
        // leave the adapter's data.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_not_like).performClick();
        Loopers.idleUntil(() -> !((VideoAdapter) pager.getAdapter()).getData().contains(first));
        ArrayList<View> close = new ArrayList<>();
        // The close control is found by its content description, not by an id.
        list.getWindow().getDecorView().findViewsWithText(close, "关闭", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        close.get(0).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void aVideoFromAMessageOpensWithItsComment() throws Exception {
        Screens screens = new Screens();
        PaikeScreens.logIn(screens, "13900100062");
        Activity host = screens.start(new Intent(app, HookActivity.class));
        Views<ContentContract.ContentView> view = new Views<>(ContentContract.ContentView.class);
        // The presenter is built on the HookActivity and the paike backend URL. view.await(name)
        // returns what the presenter passed to that view method, which the casts below rely on.
        ContentPresenterImpl presenter = new ContentPresenterImpl(host, new ServiceHub(host, "http://app.paike.example:8085/"));
        presenter.onAttach(view.view);
        presenter.loadContentList(1, new SwipeRefreshLayout(host), "paike/home/getContentInfoList");
        VideoListBean video = ((List<VideoListBean>) view.await("showContentList")).get(1);
        presenter.addComment("消息里的评论", video.getContentId(), "");
        view.await("onCommentAdded");
        presenter.loadComments(video.getContentId(), new SwipeRefreshLayout(host), 1);
        // Index 0 is expected to be the comment just added, and its id goes into the intent below.
        CmtBean comment = ((List<CmtBean>) view.await("showComments")).get(0);

        Intent open = new Intent(app, SingleVideoActivity.class);   // as the message lists build it
        // Both ids are passed as strings, made by concatenating each number with "".
        open.putExtra("contentId", "" + video.getContentId()).putExtra("commentId", "" + comment.getCommentId());
        Activity single = screens.start(open);
        Dialog comments = ShadowDialog.getLatestDialog();
        RecyclerView rows = comments.findViewById(R.id.rv_list);
        // The comments sheet is showing as soon as the screen starts, with no tap.
        assertTrue(comments.isShowing());
        PaikeScreens.item(rows, 0);
        assertEquals("消息里的评论", ((CmtAdapter) rows.getAdapter()).getData().get(0).getFromContent());
        View page = PaikeScreens.item(single.findViewById(R.id.recycler), 0);
        assertEquals(video.getContentTitle(), ((TextView) page.findViewById(R.id.tv_des)).getText().toString());
        // The video page opens at index 0 with the commented video, and it plays.
        Loopers.idleUntil(() -> ((VideoView) page.findViewById(R.id.video_view)).isPlaying());
    }
}
