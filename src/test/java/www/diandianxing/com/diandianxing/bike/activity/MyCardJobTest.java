/*
 * Checks MyCardActivity as a user's deposit and card purchases change. The open helper starts the
 * screen and waits for the header button's label, which moves from the deposit label, to the buy
 * label after a deposit and balance, to the renew label after one paid card, and to the ride label
 * after a second. For the first two labels, the screen the button opens is checked. The coupon
 * tabs, the load-more toast and the purchase history are checked along the way.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.Loopers;
import testing.Screens;
import testing.WalletSetup;
import www.diandianxing.com.diandianxing.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static testing.WalletSetup.click;

/** My cards and coupons: the header button by deposit and days left, the coupon tabs, the purchase history. */
@RunWith(RobolectricTestRunner.class)
public class MyCardJobTest {

    /**
     * Returns only after bt_buy shows the expected label, so later clicks reach the button in its
     * settled state.
     */
    private static Activity open(Screens screens, Activity user, String button) throws Exception {
        Activity card = screens.start(new Intent(user, MyCardActivity.class));
        Loopers.idleUntil(() -> button.equals(RidePayJobTest.text(card, R.id.bt_buy)));
        return card;
    }

    @Test
    public void headerFollowsDepositAndCardDaysAndTheTabsPage() throws Exception {
        Activity user = WalletSetup.user("13900080006");
        Screens screens = new Screens();
        Activity card = open(screens, user, "交押金");
        // A fresh user starts with two unused coupons and none used.
        Loopers.idleUntil(() -> "待使用(2)".equals(RidePayJobTest.text(card, R.id.tv_tobe_use)));
        assertEquals("已使用(0)", RidePayJobTest.text(card, R.id.tv_has_used));
        RecyclerView list = card.findViewById(R.id.rv_list);
        assertNotNull(WalletSetup.find(WalletSetup.row(list, 2), "免骑行券"));
        // Dragging the refresh view by -600 asks for more rows, and the toast confirms that
        // nothing further came back.
        WalletSetup.pull(card.findViewById(R.id.refresh), -600);
        Loopers.idleUntil(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        click(card.findViewById(R.id.tv_has_used));
        // The used tab has no coupons, so its empty-state text is looked for in row 1 of the same
        // list.
        assertNotNull(WalletSetup.find(WalletSetup.row(list, 1), "暂无已使用的优惠券"));
        click(card.findViewById(R.id.bt_buy));
        assertEquals(JiaoYaJinActivity.class, screens.next(1000).getClass());

        WalletSetup.depositAndBalance(user, "10");
        click(open(screens, user, "立即购买").findViewById(R.id.bt_buy));
        assertEquals(BuyCardActivity.class, screens.next(1000).getClass());
        // Each paid call with a different ykid records one card purchase for this user, which
        // moves the header label on by one step.
        WalletSetup.paid(user, "order/bike/insertBeforeOrder3", "ykid", "1");
        open(screens, user, "立即续费");
        WalletSetup.paid(user, "order/bike/insertBeforeOrder3", "ykid", "2");
        Activity full = open(screens, user, "去骑行");
        click(full.findViewById(R.id.tv_right));
        Activity history = screens.next(1000);
        assertNotNull(WalletSetup.find(WalletSetup.row((RecyclerView) history.findViewById(R.id.rv_list), 0), "购买悦骑季卡"));
    }
}
