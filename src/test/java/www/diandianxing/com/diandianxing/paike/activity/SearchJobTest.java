/*
 * Drives the search screens through their UI under Robolectric, with each step checked by reading
 * the intent the screen starts next. The history test starts search from the paike screen's search
 * icon and runs queries through the `search` helper. It rebuilds SearchActivity from the same
 * intent to see what history was saved, then deletes one row and clears the rest. The detail test
 * opens SearchDetailActivity with the key 城市 and finds each tab's list through `tab`. It checks
 * the All, user, video and music tabs, including following a user and downloading then playing a
 * track.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import testing.Loopers;
import testing.PaikeScreens;
import testing.Screens;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.fragment.AllFragment;
import www.diandianxing.com.diandianxing.paike.fragment.MusicListFragment;
import www.diandianxing.com.diandianxing.paike.fragment.SearchVideoListFragment;
import www.diandianxing.com.diandianxing.paike.fragment.UserListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search: history in SQLite, hot words, the empty check, the detail tabs. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Casts the adapter of the screen's `rv_list` to the quick adapter and returns its data list.
     * The history test compares that list directly with lists of strings, so each history row's
     * data is the word itself.
     */
    static List<?> rows(Activity search) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) search.findViewById(R.id.rv_list)).getAdapter()).getData();
    }

    /**
     * Fires the keyboard's search action the way the IME would, then pops the next started
     * activity. It returns that intent's "key" extra, or null when nothing was started. Each call
     * consumes the intent, so a following call sees only what later actions start.
     */
    static String search(Activity screen, String text) {
        EditText box = screen.findViewById(R.id.et_search);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getStringExtra("key");
    }

    @Test
    public void historyKeepsTheNewestFiveHotWordsAndTheEmptyCheck() throws Exception {
        Activity paike = PaikeScreens.enter(new Screens(), "13900110001", true);
        paike.findViewById(R.id.iv_search).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        Activity search = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        // A blank query starts nothing and gives a toast instead.
        assertEquals(null, search(search, "  "));
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // Six searches in a row, each expected to open results with exactly the typed word.
        for (String word : new String[]{"一", "二", "三", "四", "五", "六"}) assertEquals(word, search(search, word));

        TagFlowLayout tags = search.findViewById(R.id.tf_flowlayout);
        // The hot words arrive asynchronously, so the test waits until the flow layout has at
        // least one tag.
        Loopers.idleUntil(() -> tags.getChildCount() > 0);
        String hot = ((TextView) tags.getChildAt(0)).getText().toString();
        tags.getChildAt(0).performClick();
        assertEquals(hot, shadowOf(app).getNextStartedActivity().getStringExtra("key"));

        // A fresh instance built from the same intent reloads history from storage, as when the
        // user comes back to the screen.
        search = Robolectric.buildActivity(SearchActivity.class, open).setup().get();   // back to the screen
        // Seven searches were made, but only the newest five show, newest first: the tapped hot
        // word, then 六 down to 三.
        assertEquals(Arrays.asList(hot, "六", "五", "四", "三"), rows(search));
        PaikeScreens.item(search.findViewById(R.id.rv_list), 1).findViewById(R.id.iv_del).performClick();
        // Deleting 六 (row 1) brings 二 back into view. History keeps more entries than it shows,
        // and the screen lists the newest five that remain.
        assertEquals(Arrays.asList(hot, "五", "四", "三", "二"), rows(search));
        PaikeScreens.item(search.findViewById(R.id.rv_list), 0).performClick();
        assertEquals(hot, shadowOf(app).getNextStartedActivity().getStringExtra("key"));
        search.findViewById(R.id.tv_clear).performClick();
        assertEquals(0, rows(search).size());
        // The clear survives a rebuild, so it empties the stored history and not just the list.
        assertEquals(0, rows(Robolectric.buildActivity(SearchActivity.class, open).setup().get()).size());
    }

    /**
     * Returns the `rv_list` inside the first attached fragment of the given class. It throws an
     * AssertionError naming the class when no such tab is among the manager's fragments.
     */
    static RecyclerView tab(Activity detail, Class<?> type) {
        for (Fragment f : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView().findViewById(R.id.rv_list);
        }
        throw new AssertionError(type);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void detailTabsUsersVideosAndMusic() throws Exception {
        Screens screens = new Screens();
        PaikeScreens.logIn(screens, "13900110002");
        Activity detail = screens.start(new Intent(app, SearchDetailActivity.class).putExtra("key", "城市"));
        RecyclerView all = tab(detail, AllFragment.class);
        assertEquals("城市夜景延时", text(PaikeScreens.item(all, 0), R.id.tv_des));
        // The matching users appear as a nested list inside the All tab's list, not in a separate
        // tab.
        RecyclerView header = all.findViewById(R.id.rv_user_list);
        assertEquals("城市旅人", text(PaikeScreens.item(header, 0), R.id.tv_name));

        RecyclerView users = tab(detail, UserListFragment.class);
        View user = PaikeScreens.item(users, 0);
        assertEquals("关注", text(user, R.id.tv_isgz));
        user.findViewById(R.id.tv_isgz).performClick();
        // The row is looked up again on every poll, because the follow result may rebind it to a
        // new view.
        Loopers.idleUntil(() -> text(PaikeScreens.item(users, 0), R.id.tv_isgz).equals("已关注"));
        PaikeScreens.item(users, 0).findViewById(R.id.tv_isgz).performClick();
        Loopers.idleUntil(() -> text(PaikeScreens.item(users, 0), R.id.tv_isgz).equals("关注"));

        // Tapping a video row opens the full-screen list in its "search_list" mode, carrying the
        // original key.
        PaikeScreens.item(tab(detail, SearchVideoListFragment.class), 0).performClick();
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("search_list", list.getStringExtra("type"));
        assertEquals("城市", list.getStringExtra("key"));

        RecyclerView music = tab(detail, MusicListFragment.class);
        PaikeScreens.item(music, 0).performClick();
        // The first tap on a track only downloads it. The toast says a second tap will play it.
        Loopers.idleUntil(() -> "下载成功，再次点击播放".equals(ShadowToast.getTextOfLatestToast()));
        File mp3 = new File(Environment.getExternalStorageDirectory(), app.getPackageName() + "/城市之光.mp3");
        assertTrue(mp3.length() > 0);
        // Registers a 15000 ms duration for the downloaded file's path so the shadow player can
        // prepare it. The create listener grabs the player the screen builds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.getPath()), new ShadowMediaPlayer.MediaInfo(15000, 0));
        MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        PaikeScreens.item(music, 0).performClick();
        assertTrue(player[0].isPlaying());
        // A second tap on the same row stops playback, so taps toggle between play and pause.
        PaikeScreens.item(music, 0).performClick();
        assertFalse(player[0].isPlaying());
    }
}
