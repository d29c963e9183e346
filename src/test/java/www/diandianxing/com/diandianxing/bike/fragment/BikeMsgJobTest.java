/*
 * Opens the message tab for a prepared user and checks that the first message is marked new. It
 * pages the list to its end, then opens that message and checks the web page it starts. It also
 * polls the balance call until the message's red packet shows up there. Finally the older
 * MsgActivity is started for the same user: the opened message is no longer new there, while the
 * second message still is.
 */
package www.diandianxing.com.diandianxing.bike.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.demo.hjj.library.utils.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testing.Loopers;
import testing.Screens;
import testing.WalletSetup;
import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.activity.BikeActivity;
import www.diandianxing.com.diandianxing.bike.activity.MsgActivity;
import www.diandianxing.com.diandianxing.bike.activity.WebActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testing.WalletSetup.click;

/** The bike message centre: paged list, an activity message claims its red packet, read marks stay. */
@RunWith(RobolectricTestRunner.class)
public class BikeMsgJobTest {

    /**
     * Rows fill in after a load, so the helper waits until the given position holds the title,
     * then fetches the row again to return it.
     */
    private static View row(RecyclerView list, int position, String title) throws Exception {
        Loopers.idleUntil(() -> WalletSetup.find(WalletSetup.row(list, position), title) != null);
        return WalletSetup.row(list, position);
    }

    @Test
    public void openAnActivityMessageClaimsItAndMarksItRead() throws Exception {
        Screens.grantPermissions();
        Activity user = WalletSetup.user("13900090011");
        Screens screens = new Screens();
        FragmentActivity bike = (FragmentActivity) screens.start(new Intent(user, BikeActivity.class));
        click(bike.findViewById(R.id.ll_msg));
        View tab = null;
        // The message fragment's view is found by type among the manager's fragments.
        for (Fragment f : bike.getSupportFragmentManager().getFragments()) if (f instanceof BikeMsgFragment) tab = f.getView();
        RecyclerView list = tab.findViewById(R.id.rv_list);
        assertEquals(View.VISIBLE, row(list, 0, "骑行送红包").findViewById(R.id.iv_new).getVisibility());
        // Pulling upward asks for the next page. The list then reports that there is no more data.
        WalletSetup.pull(tab.findViewById(R.id.refresh), -600);
        Loopers.idleUntil(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));

        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        click(WalletSetup.row(list, 0));
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("骑行送红包", web.getStringExtra("faqName"));
        // The new marker is hidden with INVISIBLE as soon as the row is clicked, before any
        // reload.
        assertEquals(View.INVISIBLE, WalletSetup.row(list, 0).findViewById(R.id.iv_new).getVisibility());
        // The red-packet balance updates after the click, so the test polls the balance call until
        // it reads 1.00.
        Loopers.idleUntil(() -> "1.00".equals(JsonUtils.getString(WalletSetup.call(user, "user/cas/selectBalanceDeposit", "au", MyApplication.getUserId2()), "hongbao")));

        Activity old = screens.start(new Intent(user, MsgActivity.class));
        RecyclerView oldList = old.findViewById(R.id.rv_list);
        assertEquals(View.INVISIBLE, row(oldList, 0, "骑行送红包").findViewById(R.id.iv_new).getVisibility());
        assertEquals(View.VISIBLE, row(oldList, 1, "欢迎使用共享单车").findViewById(R.id.iv_new).getVisibility());
    }
}
