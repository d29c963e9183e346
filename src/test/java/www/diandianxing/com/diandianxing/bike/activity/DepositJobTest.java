/*
 * Drives the wallet's deposit screens end to end against the backend. A user is made through
 * WalletSetup and screens are opened through Screens; before each click the test idles the main
 * looper until a view shows the text it expects. The first test pays the 99.00 deposit, first with
 * PayTask set to fail and then set to succeed, and follows the refund screens through to the
 * reasons list. The second test backdates the deposit by 400 days, so the refund is routed to the
 * by-hand form. Both tests end by reading the user's is_pay field from the backend.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.demo.hjj.library.utils.JsonUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.backend.BackendServer;
import testing.Loopers;
import testing.Screens;
import testing.WalletSetup;
import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.WalletSetup.click;
import static www.diandianxing.com.diandianxing.bike.activity.RidePayJobTest.text;

/** The deposit paid from the wallet, viewed and refunded with a reason; past the time limit by hand. */
@RunWith(RobolectricTestRunner.class)
public class DepositJobTest {

    /**
     * PayTask's paid flag is static, so it is reset after every test; otherwise a test that set it
     * to true would make the next test's payments succeed.
     */
    @After
    public void unpaid() {
        PayTask.setPaidForTest(false);
    }

    /**
     * Posts the user's id to the user-information endpoint and returns the "is_pay" field of the
     * JSON reply as a string; both tests expect "1" after a refund.
     */
    private static String isPay(Activity user) throws Exception {
        return JsonUtils.getString(WalletSetup.call(user, "user/cas/selectUserInformation", "yhid", MyApplication.getUserId2()), "is_pay");
    }

    /**
     * Confirms once with no reason chosen, to check the validation toast, then picks the row at
     * index 1 and confirms again. It returns the reasons screen so that the caller can wait for it
     * to finish or look for the screen that opens after it.
     */
    private static Activity refundWithAReason(Screens screens, Activity user) throws Exception {
        Activity reasons = screens.start(new Intent(user, TuiYaJinThirdActivity.class));
        click(reasons.findViewById(R.id.bt_confirm));
        assertEquals("请选择退押金原因", ShadowToast.getTextOfLatestToast());
        click(WalletSetup.row((RecyclerView) reasons.findViewById(R.id.rv_list), 1));
        click(reasons.findViewById(R.id.bt_confirm));
        return reasons;
    }

    @Test
    public void payTheDepositFromTheWalletThenRefundIt() throws Exception {
        Activity user = WalletSetup.user("13900080008");
        Screens screens = new Screens();
        Activity wallet = screens.start(new Intent(user, WalletActivity.class));
        // Polls until the deposit row shows the unpaid text, which means the wallet has loaded
        // this user's state from the backend.
        Loopers.idleUntil(() -> "未交纳".equals(text(wallet, R.id.tv_yajin)));
        click(wallet.findViewById(R.id.rl_yajin));
        Activity deposit = screens.next(1000);
        Loopers.idleUntil(() -> "99.00".equals(text(deposit, R.id.tv_money)));
        click(deposit.findViewById(R.id.bt_pay));
        // The paid flag is still false at this point, so the payment fails and the error screen
        // opens.
        Activity error = WalletSetup.next(screens);
        assertEquals("交纳押金失败！", text(error, R.id.tv_center));
        click(error.findViewById(R.id.tv_ride));

        // From here on PayTask reports success, so a second tap on the same pay button on the held
        // deposit screen leads to the success screen.
        PayTask.setPaidForTest(true);
        click(deposit.findViewById(R.id.bt_pay));
        Activity success = WalletSetup.next(screens);
        assertEquals("交纳押金成功！", text(success, R.id.tv_center));
        assertEquals("99.00", text(success, R.id.tv_money));
        click(success.findViewById(R.id.tv_ride));
        Activity walletAgain = screens.next(1000);
        // The wallet that reopens after the success screen must show the paid amount, 99.00, in
        // its deposit label.
        Loopers.idleUntil(() -> "已交纳99.00元".equals(text(walletAgain, R.id.tv_yajin)));
        click(walletAgain.findViewById(R.id.rl_yajin));
        click(screens.next(1000).findViewById(R.id.tv_return));
        click(screens.next(1000).findViewById(R.id.bt_continue));
        assertEquals(TuiYaJinThirdActivity.class, screens.next(1000).getClass());

        Activity reasons = refundWithAReason(screens, user);
        // The reasons screen finishes once the refund call returns, and only then are the toast
        // and the backend field checked.
        Loopers.idleUntil(reasons::isFinishing);
        assertEquals("退押金成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", isPay(user));
    }

    @Test
    public void pastTheTimeLimitTheRefundGoesByHand() throws Exception {
        Activity user = WalletSetup.user("13900080009");
        WalletSetup.depositAndBalance(user, "10");
        // Moves the deposit's payment date 400 days back; the call must return true before the
        // refund is tried.
        assertTrue(BackendServer.start().depositPaidDaysAgo("13900080009", 400));
        Screens screens = new Screens();
        refundWithAReason(screens, user);
        Activity byHand = WalletSetup.next(screens);
        assertEquals(TuiYaJinRenGongActivity.class, byHand.getClass());
        // the by-hand screen's toast and the refund's error are posted from different threads, in no fixed order
        Loopers.idleUntil(() -> Arrays.asList("退款超过平台时限，请选择手动退款", "超出时间限制，请转人工处理").contains(ShadowToast.getTextOfLatestToast()));
        // Each confirm checks one field in turn. With both fields empty it asks for the account,
        // and with only the account filled it asks for the real name.
        click(byHand.findViewById(R.id.bt_confirm));
        assertEquals("请输入微信账号", ShadowToast.getTextOfLatestToast());
        ((EditText) byHand.findViewById(R.id.et_account)).setText("wx-rider");
        click(byHand.findViewById(R.id.bt_confirm));
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) byHand.findViewById(R.id.et_name)).setText("张三");
        click(byHand.findViewById(R.id.bt_confirm));
        // With both fields filled, the submit finishes the by-hand screen.
        Loopers.idleUntil(byHand::isFinishing);
        assertEquals("提交成功，请等待人工处理", ShadowToast.getTextOfLatestToast());
        assertEquals("1", isPay(user));
    }
}
