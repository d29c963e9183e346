/*
 * Prepares one account with a red-packet call, a deposit and a balance of 10, then opens the
 * wallet and checks its card, balance, red-packet and deposit labels. From the same wallet
 * instance it opens the balance, red-packet and deposit screens in turn. It ends on the
 * transaction list, which it pages until the end-of-data toast appears.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import static www.diandianxing.com.diandianxing.bike.activity.RidePayJobTest.text;

/** The wallet with its recommended card, balance, red packets, deposit row and transactions. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {

    @Test
    public void walletOpensBalanceRedPacketsDepositAndPagedTransactions() throws Exception {
        Activity user = WalletSetup.user("13900080007");
        // updateRedbaoGet is called before the wallet opens. The wallet later shows 2.00元 in red
        // packets.
        WalletSetup.call(user, "user/cas/updateRedbaoGet");
        WalletSetup.depositAndBalance(user, "10");
        Screens screens = new Screens();
        Activity wallet = screens.start(new Intent(user, WalletActivity.class));
        // The test waits for the deposit label, then reads the other labels from the same load.
        Loopers.idleUntil(() -> "已交纳99.00元".equals(text(wallet, R.id.tv_yajin)));
        assertEquals("悦骑月卡", text(wallet, R.id.tv_yueka));
        assertEquals("20.00元", text(wallet, R.id.tv_yueka_info));
        assertEquals("10.00元", text(wallet, R.id.tv_yue));
        assertEquals("2.00元", text(wallet, R.id.tv_hongbao));

        click(wallet.findViewById(R.id.rl_yue));
        Activity yuE = screens.next(1000);
        // Each sub-screen loads its own figure and shows it without the 元 suffix, so each gets its
        // own wait.
        Loopers.idleUntil(() -> "10.00".equals(text(yuE, R.id.tv_yue)));
        click(wallet.findViewById(R.id.rl_hongbao));
        Activity hongBao = screens.next(1000);
        Loopers.idleUntil(() -> "2.00".equals(text(hongBao, R.id.tv_money)));
        click(wallet.findViewById(R.id.rl_yajin));
        assertEquals(YaJinActivity.class, screens.next(1000).getClass());

        click(wallet.findViewById(R.id.tv_right));
        Activity records = screens.next(1000);
        // The newest transaction is the top-up of 10, shown as +10.00元.
        View first = WalletSetup.row((RecyclerView) records.findViewById(R.id.rv_list), 0);
        assertNotNull(WalletSetup.find(first, "余额充值"));
        assertNotNull(WalletSetup.find(first, "+10.00元"));
        // Pulling the refresh layout upward by 600 asks for the next page. There is none, so the
        // list reports 暂无更多数据.
        WalletSetup.pull(records.findViewById(R.id.refresh), -600);
        Loopers.idleUntil(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
    }
}
