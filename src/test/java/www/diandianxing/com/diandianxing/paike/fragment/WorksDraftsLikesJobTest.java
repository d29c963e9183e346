/*
 * Drives the mine tab's works and likes lists end to end under Robolectric. The test publishes two
 * videos and saves one draft through the publish screen, and likes a feed video. It then checks
 * that works lists the draft first, that tapping the draft reopens the publish screen on the
 * draft's own file, and that a like opens the video list as "like_list". It also checks that a
 * confirmed long press deletes a published video and then the draft, including its file and its
 * cgx row. The helpers find the pager's child fragments and their lists, and until() advances the
 * looper clock while it waits.
 */
package www.diandianxing.com.diandianxing.paike.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import testing.Loopers;
import testing.PaikeScreens;
import testing.PaikeStorage;
import testing.Screens;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.config.AppConstants;
import www.diandianxing.com.diandianxing.db.AppDbHelper;
import www.diandianxing.com.diandianxing.paike.activity.PublishVideoActivity;
import www.diandianxing.com.diandianxing.paike.activity.VideoListActivity;
import www.diandianxing.com.diandianxing.paike.bean.VideoListBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One's works with drafts first, a draft reopened, likes, long press deletes a video or a draft. */
@RunWith(RobolectricTestRunner.class)
public class WorksDraftsLikesJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The publish screen as the editor opens it on its export, with a text, then publish or draft tapped. */
    private void publish(String text, int button) throws Exception {
        // The directory must exist, or Files.write throws. The exported "video" holds the text
        // itself, so the draft's file can later be checked by its bytes.
        new File(AppConstants.STORAGE_DIR).mkdirs();
        Files.write(new File(AppConstants.EDITED_VIDEO_PATH).toPath(), text.getBytes("UTF-8"));
        // The "path" extra is what the reopened draft's intent carries too, as checked further
        // down.
        Activity publish = new Screens().start(new Intent(app, PublishVideoActivity.class).putExtra("path", AppConstants.EDITED_VIDEO_PATH));
        ((EditText) publish.findViewById(R.id.et_text)).setText(text);
        publish.findViewById(button).performClick();
        // Each screen must finish before the next call overwrites EDITED_VIDEO_PATH with a new
        // export.
        Loopers.idleUntil(publish::isFinishing);
    }

    /** Lets the looper and its clock run (frames lay out the pager and lists) until the condition holds. */
    private static void until(Callable<Boolean> condition) throws Exception {
        // Each round runs at most 500 × 20 ms, about 10 s of looper clock. The real 10 ms sleep
        // gives work off the main thread time to post back.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // A timed-out wait fails here instead of returning quietly.
        assertTrue(condition.call());
    }

    private static Fragment page(Fragment parent, Class<?> type) {
        // Gives null until the pager has created that page, which is why the test polls for the
        // likes page first.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        return null;
    }

    private static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.rv_list);
    }

    @SuppressWarnings("unchecked")
    private static List<VideoListBean> data(Fragment fragment) {
        return ((BaseQuickAdapter<VideoListBean, ?>) list(fragment).getAdapter()).getData();
    }

    private static void longPressAndConfirm(Fragment fragment, int position) {
        // The holder at the position must already be laid out, or this throws a
        // NullPointerException.
        list(fragment).findViewHolderForAdapterPosition(position).itemView.performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the deletion work that the positive button posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void worksShowDraftsFirstLikesListAndLongPressDeletes() throws Exception {
        Activity paike = PaikeScreens.enter(new Screens(), "13900012002", true);
        PaikeStorage.useOne();
        publish("J52 published", R.id.tv_publish);
        publish("J52 draft", R.id.tv_draft);
        assertEquals("已存草稿", ShadowToast.getTextOfLatestToast());
        publish("J52 next", R.id.tv_publish);   // the editor's next export leaves the draft's video as it was

        // the user likes a video of the feed, then opens the mine tab
        View video = LikeFollowJobTest.firstOrdinary(paike, FeedJobTest.feed(paike, "paike/home/getContentInfoList").getView().findViewById(R.id.recycler));
        video.findViewById(R.id.ll_dz).performClick();
        Loopers.idleUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        paike.findViewById(R.id.ll_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment mine = ((FragmentActivity) paike).getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(mine instanceof MinePaiKeFragment);
        // The likes page is polled for because its fragment may not exist until the pager lays
        // out.
        until(() -> page(mine, LikeVideoListFragment.class) != null);
        Fragment works = page(mine, MyWorkListFragment.class), likes = page(mine, LikeVideoListFragment.class);
        // Three items are expected: the draft, "J52 next" and "J52 published". Position 1 must
        // also have a holder, because it is long-pressed later.
        until(() -> data(works).size() == 3 && list(works).findViewHolderForAdapterPosition(1) != null);
        File draft = new File(data(works).get(0).getCgxPath());
        // Reading the bytes back shows the draft points at its own copy of the export, not the
        // overwritten edited path.
        assertEquals("J52 draft", new String(Files.readAllBytes(draft.toPath()), "UTF-8"));
        assertEquals("J52 next", data(works).get(1).getContentTitle());

        list(works).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records the started intent without launching it, so the test can read its
        // target and extras.
        Intent reopen = shadowOf(app).getNextStartedActivity();
        assertEquals(PublishVideoActivity.class.getName(), reopen.getComponent().getClassName());
        assertEquals(draft.getPath(), reopen.getStringExtra("path"));

        // The one feed like made above should be the only entry.
        until(() -> data(likes).size() == 1 && list(likes).findViewHolderForAdapterPosition(0) != null);
        list(likes).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("like_list", open.getStringExtra("type"));

        // Position 1 is "J52 next", so a successful delete takes the list from 3 items to 2.
        longPressAndConfirm(works, 1);
        until(() -> data(works).size() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // Position 0 is the draft. Its deletion must remove the file and the database row as well
        // as the list item.
        longPressAndConfirm(works, 0);
        assertEquals("J52 published", data(works).get(0).getContentTitle());
        assertFalse(draft.exists());
        try (Cursor rows = new AppDbHelper(app, "zhyj", null, 1).getReadableDatabase()
                .query("cgx", null, "path=?", new String[]{draft.getPath()}, null, null, null)) {
            assertEquals(0, rows.getCount());
        }
        // Pending adapter updates are waited out, so the holder at position 0 belongs to the
        // remaining published video and not to the removed draft.
        until(() -> !list(works).hasPendingAdapterUpdates() && list(works).findViewHolderForAdapterPosition(0) != null);
        list(works).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent published = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), published.getComponent().getClassName());
        // The remaining published video is opened at index 0 of the list it now heads.
        assertEquals(0, published.getIntExtra("position", -1));
    }
}
