/*
 * Checks the like and comment lists a user receives. One user publishes a post from their own
 * homepage, and a second user likes and comments on it by driving the feed and detail presenters
 * directly. The first user then opens both counts on their homepage. Each count opens the same
 * message screen with its own title and a single row that names the second user and opens the
 * post's detail. Each logIn call switches the current user, so the order of those calls decides
 * who acts.
 */
package www.diandianxing.com.diandianxing.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.backend.BackendServer;
import testing.Loopers;
import testing.Screens;
import testing.Views;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.config.AppConstants;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.home.activity.MenHuMineActivity;
import www.diandianxing.com.diandianxing.home.activity.MhMsgActivity;
import www.diandianxing.com.diandianxing.home.activity.ShengHuoFuWuDetailActivity;
import www.diandianxing.com.diandianxing.home.bean.ShengHuoFuWuItemBean;
import www.diandianxing.com.diandianxing.home.presenter.PostDetailContract;
import www.diandianxing.com.diandianxing.home.presenter.PostDetailPresenterImpl;
import www.diandianxing.com.diandianxing.home.presenter.PostListContract;
import www.diandianxing.com.diandianxing.home.presenter.PostListPresenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testing.HomeUi.logIn;
import static testing.HomeUi.next;
import static testing.HomeUi.publish;
import static testing.HomeUi.row;
import static testing.HomeUi.started;
import static testing.HomeUi.tap;
import static testing.HomeUi.tapRow;
import static testing.HomeUi.text;

/** The likes and comments a user's posts received, opened from the counts on one's own homepage. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobTest {

    private final BackendServer backend = BackendServer.start();
    private final Screens screens = new Screens();

    private Activity homepage(String userId) throws Exception {
        // The homepage shown for the given id. Whether it counts as one's own depends on who is
        // logged in.
        return screens.start(new Intent(RuntimeEnvironment.getApplication(), MenHuMineActivity.class).putExtra("id", userId));
    }

    /** Another user likes and comments on the post, through the feed's and the detail's presenters. */
    @SuppressWarnings("unchecked")
    private static String likeAndComment(Activity as, String text) throws Exception {
        // Presenters are attached to recording views from Views, so results are awaited by
        // callback name instead of through the UI.
        ServiceHub hub = new ServiceHub(as, AppConstants.SERVER_URL_3);
        Views<PostListContract.View2> feed = new Views<>(PostListContract.View2.class);
        PostListPresenter posts = new PostListPresenter(as, hub);
        posts.onAttach(feed.view);
        // Loads page 1 of the posts. A fresh SmartRefreshLayout only fills the presenter's
        // parameter.
        posts.loadPosts(new SmartRefreshLayout(as, null), 1);
        String id = null;
        for (ShengHuoFuWuItemBean post : (List<ShengHuoFuWuItemBean>) feed.await("showPosts")) {
            // The last post with this content wins; its id is used for both the like and the
            // comment.
            if (text.equals(post.getTzContent())) id = post.getTzId();
        }
        posts.likePost(id);
        feed.await("onLikeSuccess");
        Views<PostDetailContract.PostDetailView> detail = new Views<>(PostDetailContract.PostDetailView.class);
        PostDetailPresenterImpl comments = new PostDetailPresenterImpl(as, hub);
        comments.onAttach(detail.view);
        comments.addComment("J12 拍得真好", "", id);
        detail.await("onCommentSuccess");
        return id;
    }

    /** Taps a count on the homepage and gives the list of the screen it opens, once its one row came. */
    private RecyclerView open(Activity page, int count, String title) throws Exception {
        // count is the view id of the tapped counter, not a number.
        tap(page, count);
        Activity host = next(screens);
        assertEquals(MhMsgActivity.class, host.getClass());
        assertEquals(title, text(host, R.id.tv_center));
        RecyclerView list = host.findViewById(R.id.rv_list);
        // Exactly one row is expected, since one like and one comment were made.
        Loopers.idleUntil(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1);
        return list;
    }

    @Test
    public void likesAndCommentsReceivedOpenThePost() throws Exception {
        String me = logIn("13900060019").getUserId();
        publish(homepage(me), 1, "J12 晨跑路线");
        logIn("13900060020");
        Activity visit = homepage(me);
        String post = likeAndComment(visit, "J12 晨跑路线");
        tap(visit, R.id.tv_dz_num);
        // On someone else's homepage, tapping the like count starts nothing.
        assertNull(started());

        logIn("13900060019");
        Activity page = homepage(me);
        RecyclerView liked = open(page, R.id.tv_dz_num, "点赞");
        assertEquals("用户0020", ((TextView) row(liked, 0).findViewById(R.id.text_name)).getText().toString());
        tapRow(liked, 0);
        // The detail intent is read from the application's started intents rather than launched.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShengHuoFuWuDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(post, opened.getStringExtra("id"));
        // Detail opens with type 1, matching the post published with type 1 above.
        assertEquals(1, opened.getIntExtra("type", 0));

        RecyclerView commented = open(page, R.id.tv_pl_num, "评论");
        View row = row(commented, 0);
        assertEquals("用户0020", ((TextView) row.findViewById(R.id.text_name)).getText().toString());
        // The comment row prefixes the comment text with a label and a full-width colon.
        assertEquals("评论：J12 拍得真好", ((TextView) row.findViewById(R.id.tv_pl)).getText().toString());
        tapRow(commented, 0);
        assertEquals(post, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("id"));
    }
}
