/*
 * Checks MenHuMineActivity, the personal homepage, for its owner and for a visitor. The owner
 * publishes two type-1 posts and one type-2 post through a first page, then opens a new page to
 * see the counts in the tab labels. tab() waits for the MhMineFragment of the given type to have a
 * non-empty list. The owner deletes a post and sees the list and the count drop. A second user
 * then sees no delete button and an empty title.
 */
package www.diandianxing.com.diandianxing.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;
import testing.Loopers;
import testing.Screens;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.home.adapter.MhMineAdapter;
import www.diandianxing.com.diandianxing.home.fragment.MhMineFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.HomeUi.logIn;
import static testing.HomeUi.publish;
import static testing.HomeUi.row;
import static testing.HomeUi.started;
import static testing.HomeUi.tap;
import static testing.HomeUi.text;

/** The personal homepage: counts, the two tabs of posts, deleting one's own post. */
@RunWith(RobolectricTestRunner.class)
public class MenHuMineJobTest {

    private final BackendServer backend = BackendServer.start();
    private final Screens screens = new Screens();

    private Activity homepage(String userId) throws Exception {
        // The "id" extra picks whose homepage opens; comparing it with the logged-in user decides
        // the owner view.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenHuMineActivity.class).putExtra("id", userId);
        return screens.start(intent);
    }

    /**
     * Checks each fragment for an MhMineFragment whose "type" argument matches and whose view
     * exists. It polls until that fragment's list has posts. The result is kept in a one-element
     * array because the lambda can only write to an effectively final variable.
     */
    private static RecyclerView tab(Activity page, int type) throws Exception {
        RecyclerView[] list = {null};
        Loopers.idleUntil(() -> {
            for (Fragment f : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) {
                if (f instanceof MhMineFragment && f.getArguments().getInt("type") == type && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.rv_list);
                }
            }
            return list[0] != null && !posts(list[0]).isEmpty();
        });
        return list[0];
    }

    private static java.util.List<?> posts(RecyclerView list) {
        return ((MhMineAdapter) list.getAdapter()).getData();
    }

    @Test
    public void countsTabsAndDeletingOwnPost() throws Exception {
        String me = logIn("13900060017").getUserId();
        Activity owner = homepage(me);
        // Two type-1 posts and one type-2 post produce counts of 2 and 1 on the tabs.
        publish(owner, 1, "J11 第一条郊点");
        publish(owner, 1, "J11 第二条郊点");
        publish(owner, 2, "J11 一条帖子");
        // The first page is closed and a new one opened, so the counts are loaded after all three
        // posts exist.
        owner.finish();

        Activity page = homepage(me);
        // The owner sees 我的主页 as the title; a visitor gets an empty title.
        assertEquals("我的主页", ((MenHuMineActivity) page).tvTitle.getText().toString());
        Loopers.idleUntil(() -> Screens.visibleTexts(page).containsAll(java.util.Arrays.asList("郊点 (2)", "帖子 (1)")));
        assertEquals("用户0017", text(page, R.id.tv_name));
        assertEquals("0", text(page, R.id.tv_dz_num));
        RecyclerView highlights = tab(page, 1);
        assertEquals(2, posts(highlights).size());
        // Deleting the first own post leaves one row and changes the tab label to 1.
        tap(row(highlights, 0).findViewById(R.id.tv_del));
        Loopers.idleUntil(() -> posts(highlights).size() == 1 && Screens.visibleTexts(page).contains("郊点 (1)"));

        tap(page, R.id.iv_head);
        assertEquals(MhPersonActivity.class.getName(), started());
        tap(page, R.id.iv_back);
        assertTrue(page.isFinishing());

        logIn("13900060018");
        Activity visitor = homepage(me);
        RecyclerView posts = tab(visitor, 2);
        // For a visitor, the delete control on another user's post is not shown.
        assertFalse(row(posts, 0).findViewById(R.id.tv_del).isShown());
        assertEquals("", ((MenHuMineActivity) visitor).tvTitle.getText().toString());
    }
}
