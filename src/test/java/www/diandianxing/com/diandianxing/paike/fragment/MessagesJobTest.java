/*
 * Checks the paike message tab end to end. One user comments on a video through
 * ContentPresenterImpl. A second user replies to that comment, likes it, mentions the first user
 * and follows them. Back as the first user, the test waits for the unread dot and for each of the
 * five counts to read 1. It then opens each list and checks where its first row leads, and finally
 * checks that the dot is cleared. `presenter` gives a presenter bound to a bare host activity, and
 * `open` opens one list from its row on the tab.
 */
package www.diandianxing.com.diandianxing.paike.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import testing.HookActivity;
import testing.Loopers;
import testing.PaikeScreens;
import testing.Screens;
import testing.Views;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.paike.activity.AtMeActivity;
import www.diandianxing.com.diandianxing.paike.activity.CmtActivity;
import www.diandianxing.com.diandianxing.paike.activity.HuiFuActivity;
import www.diandianxing.com.diandianxing.paike.activity.PaiKeDianZanActivity;
import www.diandianxing.com.diandianxing.paike.activity.PaiKeFenSiActivity;
import www.diandianxing.com.diandianxing.paike.activity.PaiKeSysMsgActivity;
import www.diandianxing.com.diandianxing.paike.activity.PaiKeWebActivity;
import www.diandianxing.com.diandianxing.paike.activity.SingleVideoActivity;
import www.diandianxing.com.diandianxing.paike.bean.CmtBean;
import www.diandianxing.com.diandianxing.paike.bean.VideoListBean;
import www.diandianxing.com.diandianxing.paike.presenter.ContentContract;
import www.diandianxing.com.diandianxing.paike.presenter.ContentPresenterImpl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The paike messages: counts, the @, comment, like, fan and system lists, and a reply. */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class MessagesJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a presenter on a HookActivity host with its own ServiceHub and attaches a recording
     * view. The presenter is handed back through `out[0]` and the recorder as the return value, so
     * callers get both from one call.
     */
    static Views<ContentContract.ContentView> presenter(Screens screens, ContentPresenterImpl[] out) throws Exception {
        Activity host = screens.start(new Intent(RuntimeEnvironment.getApplication(), HookActivity.class));
        Views<ContentContract.ContentView> view = new Views<>(ContentContract.ContentView.class);
        out[0] = new ContentPresenterImpl(host, new ServiceHub(host, "http://app.paike.example:8085/"));
        out[0].onAttach(view.view);
        return view;
    }

    /** Opens a list from the message tab's row and gives the screen, its list's first row loaded. */
    Activity open(Activity paike, int row, Class<?> screen) throws Exception {
        // The same per-frame click limit applies here, so pending work is drained before each tap.
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife takes one click per frame
        paike.findViewById(row).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity list = Robolectric.buildActivity((Class<Activity>) screen, intent).setup().get();
        // Waits for the list's first row so callers can use it right away.
        PaikeScreens.item(list.findViewById(R.id.rv_list), 0);
        return list;
    }

    @Test
    public void countsListsAndAReply() throws Exception {
        Screens screens = new Screens();
        ContentPresenterImpl[] act = new ContentPresenterImpl[1];
        String me = PaikeScreens.logIn(screens, "13900110011").getUserId();
        Views<ContentContract.ContentView> mine = presenter(screens, act);
        act[0].loadContentList(1, new SwipeRefreshLayout(app), "paike/home/getContentInfoList");
        // Takes the second video of the first page, index 1.
        VideoListBean video = ((List<VideoListBean>) mine.await("showContentList")).get(1);
        act[0].addComment("我的评论", video.getContentId(), "");
        mine.await("onCommentAdded");
        act[0].loadComments(video.getContentId(), new SwipeRefreshLayout(app), 1);
        // The first loaded comment is taken as the one just posted.
        CmtBean comment = ((List<CmtBean>) mine.await("showComments")).get(0);

        // Logs in as the second user. The array's slot is then reused for that user's presenter.
        PaikeScreens.logIn(screens, "13900110012");   // someone else replies, likes, mentions and follows
        Views<ContentContract.ContentView> other = presenter(screens, act);
        act[0].replyComment(video.getContentId(), comment.getCommentId(), "回复你", "");
        act[0].likeComment("" + comment.getCommentId(), video.getContentId());
        act[0].addComment("@" + me + " 看这个", video.getContentId(), me);
        act[0].followUser(Integer.parseInt(me));
        // Only the follow, the last of the four calls, is waited for.
        other.await("onFollowed");

        Activity paike = PaikeScreens.enter(screens, "13900110011", true);
        // The unread dot must appear before the message tab is opened.
        Loopers.idleUntil(() -> paike.findViewById(R.id.iv_has_msg).getVisibility() == View.VISIBLE);
        paike.findViewById(R.id.rl_msg).performClick();
        for (int count : new int[]{R.id.tv_fensi_num, R.id.tv_zan_num, R.id.tv_at_num, R.id.tv_cmt_num, R.id.tv_sys_num}) {
            // Every count, including system messages, which nothing in this test posts, must reach
            // 1.
            Loopers.idleUntil(() -> ((TextView) paike.findViewById(count)).getText().toString().equals("1"));
        }

        Activity comments = open(paike, R.id.rl_cmt, CmtActivity.class);
        View reply = PaikeScreens.item(comments.findViewById(R.id.rv_list), 0);
        // The first row of the comment list is the other user's reply, with its text after "回复：".
        assertEquals("回复：回复你", ((TextView) reply.findViewById(R.id.tv_first)).getText().toString());
        reply.performClick();
        Intent video1 = shadowOf(app).getNextStartedActivity();
        assertEquals(SingleVideoActivity.class.getName(), video1.getComponent().getClassName());
        // The reply button on that row opens a separate reply screen.
        reply.findViewById(R.id.tv_huifu).performClick();
        Activity huifu = Robolectric.buildActivity(HuiFuActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((TextView) huifu.findViewById(R.id.et_cmt)).setText("谢谢");
        huifu.findViewById(R.id.tv_send).performClick();
        Loopers.idleUntil(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()) && huifu.isFinishing());

        Activity at = open(paike, R.id.rl_atme, AtMeActivity.class);
        PaikeScreens.item(at.findViewById(R.id.rv_list), 0).performClick();
        // The mention row opens the video it was made on.
        assertEquals("" + video.getContentId(), shadowOf(app).getNextStartedActivity().getStringExtra("contentId"));
        Activity likes = open(paike, R.id.rl_zan, PaiKeDianZanActivity.class);
        PaikeScreens.item(likes.findViewById(R.id.rv_list), 0).performClick();
        // The like row carries the liked comment's id.
        assertEquals("" + comment.getCommentId(), shadowOf(app).getNextStartedActivity().getStringExtra("commentId"));
        open(paike, R.id.rl_fensi, PaiKeFenSiActivity.class);
        Activity sys = open(paike, R.id.rl_sys, PaiKeSysMsgActivity.class);
        PaikeScreens.item(sys.findViewById(R.id.rv_list), 0).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(PaiKeWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("欢迎来到拍客", page.getStringExtra("title"));
        // After every list has been opened, the unread dot is hidden again.
        assertEquals(View.GONE, paike.findViewById(R.id.iv_has_msg).getVisibility());
    }
}
