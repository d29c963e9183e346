/*
 * Drives the month-card purchase end to end: a wallet user with a deposit and balance opens
 * BuyCardActivity, opens the pay dialog, applies the first coupon from the coupon list, and pays
 * with Alipay. The test makes three pay attempts on the same dialog. The first, with pdCode set to
 * "0", must open no screen. The second, with PayTask still unpaid, must lead to the failure
 * screen. The third, with PayTask paid, must lead to the success screen. Two server calls then
 * check the card's days and the coupon count.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.demo.hjj.library.utils.JsonUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testing.Loopers;
import testing.Screens;
import testing.WalletSetup;
import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.bean.BuyCardInfoBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static testing.WalletSetup.click;

/** Buy a month card with a coupon through Alipay; unpaid, paid, and blocked by a credit of 0. */
@RunWith(RobolectricTestRunner.class)
public class BuyCardJobTest {

    /**
     * Runs after the test, pass or fail. It resets the static paid flag and the pdCode held on the
     * application so that neither carries into other tests in the same run.
     */
    @After
    public void unpaid() {
        PayTask.setPaidForTest(false);
        MyApplication.getInstance().setPdCode("");
    }

    /**
     * Reads a TextView inside the dialog. An id that is not a TextView throws ClassCastException.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void buyAMonthCardWithACoupon() throws Exception {
        Activity user = WalletSetup.user("13900080005");
        WalletSetup.depositAndBalance(user, "10");
        Screens screens = new Screens();
        Activity buy = screens.start(new Intent(user, BuyCardActivity.class));
        Loopers.idleUntil(() -> "悦骑月卡".equals(RidePayJobTest.text(buy, R.id.tv_title)));
        click(buy.findViewById(R.id.buy));
        Loopers.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_pay) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1张可用", text(dialog, R.id.tv_youhuizhekou));
        // Before a coupon is chosen, one usable coupon is offered and the full price is ¥20.0.
        assertEquals("¥20.0元", text(dialog, R.id.tv_money));

        click(dialog.findViewById(R.id.rl_youhuiquan));
        Activity coupons = screens.next(1000);
        click(WalletSetup.row((RecyclerView) coupons.findViewById(R.id.rv_list), 0));
        WalletSetup.returnResult(buy, coupons);
        // The 8.0 coupon on ¥20.0 takes ¥4.0 off (20 × 0.8 = 16), so the total reads ¥16.0.
        assertEquals("8.0折券/¥4.0元", text(dialog, R.id.tv_youhuizhekou));
        assertEquals("¥16.0元", text(dialog, R.id.tv_money));

        click(dialog.findViewById(R.id.rl_pay_type));
        click(dialog.findViewById(R.id.rl_zfb));
        MyApplication.getInstance().setPdCode("0");
        click(dialog.findViewById(R.id.bt_pay));
        // The pay tap must open no screen within 1000 ms.
        assertNull(screens.next(1000));

        MyApplication.getInstance().setPdCode("100");
        click(dialog.findViewById(R.id.bt_pay));
        Activity error = WalletSetup.next(screens);
        assertEquals("单车卡购买扣款失败！", RidePayJobTest.text(error, R.id.tv_center));
        click(error.findViewById(R.id.tv_ride));

        // From here the payment succeeds. Reopening the dialog shows ¥20.0 again, so the earlier
        // coupon choice is not carried into this order.
        PayTask.setPaidForTest(true);
        click(buy.findViewById(R.id.buy));
        Loopers.idleUntil(dialog::isShowing);
        assertEquals("¥20.0元", text(dialog, R.id.tv_money));
        click(dialog.findViewById(R.id.bt_pay));
        Activity success = WalletSetup.next(screens);
        assertEquals("您已经成功购买乐骑单车月卡", RidePayJobTest.text(success, R.id.tv_left));
        assertEquals("去骑行", RidePayJobTest.text(success, R.id.tv_ride));
        String person = WalletSetup.call(user, "user/cas/selectUserInformation", "yhid", MyApplication.getUserId2());
        // countday is divided into whole days of 86,400 and then one is added. Any value from
        // 2,505,600 to 2,591,999 gives 29 + 1 = 30.
        assertEquals(30, Long.parseLong(JsonUtils.getString(person, "countday")) / 86400 + 1);
        String left = WalletSetup.call(user, "user/cas/selectCardCoupon", "yhid", MyApplication.getUserId2(), "cardtype", "1");
        assertEquals(1, JsonUtils.fromJson(left, BuyCardInfoBean.class).getList().size());   // the coupon was not spent on the order without it
    }
}
