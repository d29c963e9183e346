/*
 * Tests the comment dialog opened from a feed page's comment count. A second user first posts a
 * comment through ContentPresenterImpl directly, so there is another person's comment to report.
 * The main user then follows the author and sends ten comments, tags the author with @, replies,
 * likes, copies, deletes and reports. The second test renames the user to a name containing "$"
 * and checks a self-mention is displayed and copied with that name unchanged. The third finds a
 * video whose `commentStatus` is 1 and checks the dialog is refused. Each user-facing result is
 * waited for with `Loopers.idleUntil`, because the network calls complete asynchronously.
 */
package www.diandianxing.com.diandianxing.paike.fragment;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.Loopers;
import testing.PaikeScreens;
import testing.Screens;
import testing.Views;
import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.activity.PaiKeGuanZhuActivity;
import www.diandianxing.com.diandianxing.paike.activity.PaiKeJuBaoTypeActivity;
import www.diandianxing.com.diandianxing.paike.activity.PaiKePersonActivity;
import www.diandianxing.com.diandianxing.paike.adapter.CmtAdapter;
import www.diandianxing.com.diandianxing.paike.bean.VideoListBean;
import www.diandianxing.com.diandianxing.paike.presenter.ContentContract;
import www.diandianxing.com.diandianxing.paike.presenter.ContentPresenterImpl;
import www.diandianxing.com.diandianxing.paike.widgets.MsgEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.diandianxing.com.diandianxing.paike.fragment.FeedJobTest.bean;
import static www.diandianxing.com.diandianxing.paike.fragment.FeedJobTest.feed;

/** The comment dialog: closed comments, paging, send, reply, @mention, like, delete, report, copy. */
@RunWith(RobolectricTestRunner.class)
public class CommentJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    static void send(MsgEditText box, String text) {
        box.append(text);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    static String row(RecyclerView list, int position) throws Exception {
        return ((TextView) PaikeScreens.item(list, position).findViewById(R.id.tv_des)).getText().toString();
    }

    @Test
    public void sendPageMentionReplyLikeDeleteReportAndCopy() throws Exception {
        Screens screens = new Screens();
        Activity other = PaikeScreens.enter(screens, "13900100032", true);
        RecyclerView feed = feed(other, "paike/home/getContentInfoList").getView().findViewById(R.id.recycler);
        View page = LikeFollowJobTest.firstOrdinary(other, feed);
        VideoListBean video = bean(feed, feed.getChildAdapterPosition(page));
        Views<ContentContract.ContentView> view = new Views<>(ContentContract.ContentView.class);
        ContentPresenterImpl presenter = new ContentPresenterImpl(other, feed(other, "paike/home/getContentInfoList").apiClient);
        presenter.onAttach(view.view);
        // This user's comment is the one found and reported at the end of the test.
        presenter.addComment("别人的评论", video.getContentId(), "");
        view.await("onCommentAdded");

        Activity paike = PaikeScreens.enter(screens, "13900100031", true);
        feed = feed(paike, "paike/home/getContentInfoList").getView().findViewById(R.id.recycler);
        page = LikeFollowJobTest.firstOrdinary(paike, feed);
        // Following the author puts them in this user's followed list, which the @ picker shows
        // later.
        page.findViewById(R.id.iv_add).performClick();
        Loopers.idleUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        page.findViewById(R.id.tv_msg_num).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        MsgEditText box = dialog.findViewById(R.id.et_cmt);
        RecyclerView list = dialog.findViewById(R.id.rv_list);
        CmtAdapter adapter = (CmtAdapter) list.getAdapter();
        TextView count = dialog.findViewById(R.id.tv_num);
        // The count header is filled in only after the first load. Its number, before the "条评论"
        // suffix, is the baseline for the arithmetic below.
        Loopers.idleUntil(() -> count.getText().toString().endsWith("条评论"));
        int before = Integer.parseInt(count.getText().toString().replace("条评论", ""));

        for (int i = 1; i <= 10; i++) {
            send(box, "评论" + i);
            String text = "评论" + i;
            // New comments go to the top of the list. The loop moves on only when comment i is at
            // row 0 and the box has been cleared, so the ten sends never overlap.
            Loopers.idleUntil(() -> adapter.getData().size() > 0 && adapter.getData().get(0).getFromContent().equals(text) && box.length() == 0);
        }
        // For example, a baseline of 3 must read "13条评论" after ten sends.
        assertEquals((before + 10) + "条评论", count.getText().toString());
        assertEquals(10, adapter.getData().size());
        // Asking for row 10 reaches past the ten rows the adapter holds. The later search for the
        // other user's comment also walks beyond them.
        PaikeScreens.item(list, 10);

        dialog.findViewById(R.id.iv_at).performClick();
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals("at", picker.getStringExtra("type"));
        Activity guanzhu = Robolectric.buildActivity(PaiKeGuanZhuActivity.class, picker).setup().get();
        PaikeScreens.item(guanzhu.findViewById(R.id.rv_list), 0).performClick();
        // Picking a user closes the picker at once and writes "@nickname " into the box.
        assertTrue(guanzhu.isFinishing());
        assertEquals("@" + video.getNickName() + " ", box.getText().toString());
        send(box, "你好");
        // The comment is stored with the user id after "@", but listed with the nickname and one
        // extra space. For example, a typed "@nick 你好" is stored as "@<id> 你好" and shown as "@nick
        // 你好".
        Loopers.idleUntil(() -> adapter.getData().get(0).getFromContent().equals("@" + video.getUserId() + " 你好"));
        assertEquals("@" + video.getNickName() + "  你好", row(list, 0));   // the list adds its own space after a name

        PaikeScreens.item(list, 0).findViewById(R.id.tv_name).performClick();
        // Tapping a row's name turns the next send into a reply, shown in the hint.
        assertEquals("回复@用户0031", box.getHint().toString());
        send(box, "谢谢");
        Loopers.idleUntil(() -> row(list, 0).equals("回复@用户0031 :谢谢"));
        send(box, "快来看");
        Loopers.idleUntil(() -> adapter.getData().get(0).getFromContent().equals("快来看") && box.length() == 0);
        // The reply target is dropped after one reply, so the next send is an ordinary comment
        // again.
        assertEquals("快来看", row(list, 0));   // a comment on the video, not a second reply

        PaikeScreens.item(list, 0).findViewById(R.id.iv_dianzan).performClick();
        Loopers.idleUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // The like count on the row goes from nothing to "1".
        assertEquals("1", ((TextView) PaikeScreens.item(list, 0).findViewById(R.id.tv_dz_num)).getText().toString());

        // Row 2 is the @ comment now, below 快来看 and the reply.
        PaikeScreens.item(list, 2).performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying gives the text as the user saw it, but with a single space after the name.
        assertEquals("@" + video.getNickName() + " 你好", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        PaikeScreens.item(list, 2).performLongClick();
        // On one's own comment, the menu's second entry reads 删除 (delete).
        assertEquals("删除", ((TextView) menu.findViewById(R.id.tv_local)).getText().toString());
        menu.findViewById(R.id.tv_local).performClick();
        Loopers.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(adapter.getData().get(2).getFromContent().contains("你好"));

        int others = 0;
        while (!adapter.getData().get(others).getFromContent().equals("别人的评论")) PaikeScreens.item(list, ++others);
        PaikeScreens.item(list, others).performLongClick();
        // On another user's comment the same entry reads 举报 (report) and opens the report screen
        // with that comment's id.
        assertEquals("举报", ((TextView) menu.findViewById(R.id.tv_local)).getText().toString());
        menu.findViewById(R.id.tv_local).performClick();
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(PaiKeJuBaoTypeActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("" + adapter.getData().get(others).getCommentId(), report.getStringExtra("commentId"));
    }

    @Test
    public void aMentionedNameWithADollarSignIsShownAndCopiedAsItIs() throws Exception {
        Screens screens = new Screens();
        Activity paike = PaikeScreens.enter(screens, "13900100034", true);
        Activity person = screens.start(new Intent(app, PaiKePersonActivity.class));
        EditText name = person.findViewById(R.id.et_nickname);
        Loopers.idleUntil(() -> name.length() > 0);
        name.setText("A$1");
        person.findViewById(R.id.tv_right).performClick();
        // Saving the new nickname closes the profile screen once the update is done.
        Loopers.idleUntil(person::isFinishing);
        TuiJianVideoFragment home = feed(paike, "paike/home/getContentInfoList");
        RecyclerView feed = home.getView().findViewById(R.id.recycler);
        View page = LikeFollowJobTest.firstOrdinary(paike, feed);
        Views<ContentContract.ContentView> view = new Views<>(ContentContract.ContentView.class);
        ContentPresenterImpl presenter = new ContentPresenterImpl(paike, home.apiClient);
        presenter.onAttach(view.view);
        String id = MyApplication.getUserId2();
        // The mention names the current user's own id, so the displayed name is the "A$1" just
        // saved.
        presenter.addComment("@" + id + " 你好", bean(feed, feed.getChildAdapterPosition(page)).getContentId(), id);
        view.await("onCommentAdded");

        page.findViewById(R.id.tv_msg_num).performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        assertEquals("@A$1  你好", row(list, 0));
        PaikeScreens.item(list, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("@A$1 你好", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void closedCommentsAreRefused() throws Exception {
        Activity paike = PaikeScreens.enter(new Screens(), "13900100033", true);
        RecyclerView feed = feed(paike, "paike/home/getContentInfoList").getView().findViewById(R.id.recycler);
        // Makes sure the first feed page is loaded before its beans are scanned.
        PaikeScreens.item(feed, 0);
        int closed = 0;
        while (bean(feed, closed).getCommentStatus() != 1) closed++;
        feed.smoothScrollToPosition(closed);
        PaikeScreens.item(feed, closed).findViewById(R.id.tv_msg_num).performClick();
        assertEquals("该视频禁止评论！", ShadowToast.getTextOfLatestToast());
    }
}
