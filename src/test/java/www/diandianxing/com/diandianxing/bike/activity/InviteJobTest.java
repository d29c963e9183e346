/*
 * Opens InviteActivity for a fresh wallet user and checks that the first two rows of its list hold
 * the two friend coupons, in that order.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Screens;
import testing.WalletSetup;
import www.diandianxing.com.diandianxing.R;

import static org.junit.Assert.assertNotNull;

/** Invite friends shows the coupons the register-coupon call hands out. */
@RunWith(RobolectricTestRunner.class)
public class InviteJobTest {

    @Test
    public void invitePageListsTheFriendCoupons() throws Exception {
        Activity user = WalletSetup.user("13900090010");
        Activity invite = new Screens().start(new Intent(user, InviteActivity.class));
        RecyclerView list = invite.findViewById(R.id.rv_list);
        // Row order matters: the ride-free coupon must be in row 0 and the friend discount coupon
        // in row 1.
        assertNotNull(WalletSetup.find(WalletSetup.row(list, 0), "免骑行券"));
        assertNotNull(WalletSetup.find(WalletSetup.row(list, 1), "好友骑行8折券"));
    }
}
