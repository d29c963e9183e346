/*
 * Drives the fans and following list screens under Robolectric as a logged-in user. Following
 * someone from another user's fans list flips that row's button label, tapping one's own row only
 * raises a toast, and unfollowing from one's own following list empties it. row walks the adapter
 * data by nickname and label reads that row's follow button text. All three steps share one
 * Screens instance, so the follow made in the first step is what the last list shows.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import testing.Loopers;
import testing.PaikeScreens;
import testing.Screens;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.bean.PaiKeFenSiBean;

import static org.junit.Assert.assertEquals;

/** The following and fans lists: follow toggles, and no acting on oneself. */
@RunWith(RobolectricTestRunner.class)
public class FollowListsJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The row of the named user in a fans or following list. */
    static View row(RecyclerView list, String name) throws Exception {
        // Position 0 is requested before the adapter data is read, and each later position is
        // requested as the search moves on, so the row returned for i is the one just reached; a
        // name not in the data ends with get running past the end and throwing
        // IndexOutOfBoundsException.
        PaikeScreens.item(list, 0);
        // The cast expects a BaseQuickAdapter of PaiKeFenSiBean; getData keeps list order, so
        // index i in data lines up with adapter position i.
        List<PaiKeFenSiBean> data = ((com.chad.library.adapter.base.BaseQuickAdapter<PaiKeFenSiBean, ?>) list.getAdapter()).getData();
        int i = 0;
        while (!data.get(i).getNickName().equals(name)) PaikeScreens.item(list, ++i);
        return PaikeScreens.item(list, i);
    }

    /**
     * Reads the tv_isgz text of the named row, the button whose label moves between the follow,
     * followed and self states.
     */
    static String label(RecyclerView list, String name) throws Exception {
        return ((TextView) row(list, name).findViewById(R.id.tv_isgz)).getText().toString();
    }

    @Test
    public void followFromAFansListNotOneselfAndUnfollowFromOwnList() throws Exception {
        Screens screens = new Screens();
        PaikeScreens.logIn(screens, "13900100081");
        // The user followed here is the same one unfollowed at the end of the test.
        RecyclerView fansOf10001 = screens.start(new Intent(app, PaiKeFenSiActivity.class).putExtra("id", "10001")).findViewById(R.id.rv_list);
        assertEquals("关注", label(fansOf10001, "城市旅人"));
        row(fansOf10001, "城市旅人").findViewById(R.id.tv_isgz).performClick();
        // The label changes only after the follow request answers, so the test waits instead of
        // asserting right after the click.
        Loopers.idleUntil(() -> label(fansOf10001, "城市旅人").equals("已关注"));

        RecyclerView fansOf10002 = screens.start(new Intent(app, PaiKeFenSiActivity.class).putExtra("id", "10002")).findViewById(R.id.rv_list);
        // In 10002's fans list the logged-in user's own row shows the self label in place of a
        // follow button.
        assertEquals("自己", label(fansOf10002, "用户0081"));
        row(fansOf10002, "用户0081").findViewById(R.id.tv_isgz).performClick();
        // The tap on one's own row is answered at once with a toast, so no wait is needed.
        assertEquals("不能对自己操作", ShadowToast.getTextOfLatestToast());

        // No id extra is passed, so this is the logged-in user's own following list.
        Activity mine = screens.start(new Intent(app, PaiKeGuanZhuActivity.class));   // as the mine tab opens it
        RecyclerView following = mine.findViewById(R.id.rv_list);
        assertEquals("已关注", label(following, "城市旅人"));
        row(following, "城市旅人").findViewById(R.id.tv_isgz).performClick();
        // Unfollowing empties the list only if the first step's follow is the account's only one;
        // the empty-state text is what the wait looks for.
        Loopers.idleUntil(() -> Screens.visibleTexts(mine).contains("还没有关注任何人"));
    }
}
