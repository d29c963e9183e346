/*
 * Logs a user in through WalletSetup and opens the Mine tab of BikeActivity. It checks the header,
 * the level icon and the ticker, then clicks each entry and compares the screen it would start.
 * The older MineActivity is checked for the same user at the end. The opened helper drains pending
 * start intents before each click, so each result belongs to that click alone.
 */
package www.diandianxing.com.diandianxing.bike.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import testing.Loopers;
import testing.Screens;
import testing.WalletSetup;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.activity.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static testing.WalletSetup.click;

/** The "Mine" tab of the bike home (and the older MineActivity): user, level, ticker and rows. */
@RunWith(RobolectricTestRunner.class)
public class BikeMineJobTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Intent opened(View view) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) ;
        click(view);
        // Returns null if the click started nothing.
        return app.getNextStartedActivity();
    }

    @Test
    public void mineTabShowsTheUserAndOpensEachRow() throws Exception {
        Screens.grantPermissions();
        Activity user = WalletSetup.user("13900090002");
        Screens screens = new Screens();
        FragmentActivity bike = (FragmentActivity) screens.start(new Intent(user, BikeActivity.class));
        click(bike.findViewById(R.id.ll_mine));
        View mine = null;
        // The tab's view is found by type among the manager's fragments. If several match, the
        // last one wins.
        for (Fragment f : bike.getSupportFragmentManager().getFragments()) if (f instanceof BikeMineFragment) mine = f.getView();
        // This final copy lets the lambdas below read the view.
        View tab = mine;
        Loopers.idleUntil(() -> "用户0002".equals(text(tab, R.id.tv_nick_name)));
        // The point label combines the verification state with the credit grade.
        assertEquals("未认证·信用极好", text(tab, R.id.tv_point));
        // The check compares the resource id the icon's drawable was created from.
        assertEquals(R.drawable.icon_small_orange, shadowOf(((ImageView) tab.findViewById(R.id.iv_vip)).getDrawable()).getCreatedFromResId());
        TextSwitcher ticker = tab.findViewById(R.id.tv_paomadeng);
        Loopers.idleUntil(() -> "会员升级送红包".equals(((TextView) ticker.getCurrentView()).getText().toString()));
        // The ticker item opens a page and passes its own text as faqName.
        assertEquals("会员升级送红包", opened(ticker.getCurrentView()).getStringExtra("faqName"));

        // Each pair holds a view id and the screen that clicking it must start.
        Object[][] rows = {{R.id.iv_img, PersonActivity.class}, {R.id.tv_edit, PersonActivity.class},
                {R.id.iv_right, SettingActivity.class}, {R.id.iv_vip, VipActivity.class}, {R.id.tv_point, XinYongActivity.class},
                {R.id.tv_contact, KeFuCenterActivity.class}, {R.id.rl_route, MyRouteActivity.class},
                {R.id.rl_wallet, WalletActivity.class}, {R.id.rl_invitation, InviteActivity.class}, {R.id.rl_kajuan, MyCardActivity.class}};
        for (Object[] row : rows) {
            Intent intent = opened(tab.findViewById((Integer) row[0]));
            assertEquals(((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
        }
        // The VIP icon also passes the profile in its "model" extra.
        assertNotNull(opened(tab.findViewById(R.id.iv_vip)).getParcelableExtra("model"));

        Activity old = screens.start(new Intent(user, MineActivity.class));
        // MineActivity has no fragment, so the header is searched from its decor view.
        Loopers.idleUntil(() -> "用户0002".equals(text(old.getWindow().getDecorView(), R.id.tv_nick_name)));
        assertEquals(WalletActivity.class.getName(), opened(old.findViewById(R.id.rl_wallet)).getComponent().getClassName());
    }
}
