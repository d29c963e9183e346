/*
 * Tests the ride payment screen end to end and its amount arithmetic. The first test funds a user,
 * ends a ride, applies the first coupon, chooses balance payment and checks the balance left. The
 * second feeds showSubOrderInfo hand-built RidePayBean JSON to pin how dispatch fee, isSD, member
 * discount, month card and coupon count combine. The third shows the screen survives clicks before
 * any order is loaded and an empty route. text is package-visible because ReportJobTest reuses it.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.demo.hjj.library.utils.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.Loopers;
import testing.Screens;
import testing.WalletSetup;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.bean.RidePayBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static testing.WalletSetup.click;

/** Pay for an ended ride on RidePay, with a coupon and the pay-type picker; the amount rules. */
@RunWith(RobolectricTestRunner.class)
public class RidePayJobTest {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void payWithACouponFromTheBalanceThenTheBikeHome() throws Exception {
        Activity user = WalletSetup.user("13900080003");
        WalletSetup.depositAndBalance(user, "10");
        String order = WalletSetup.endedRide(user);
        Screens screens = new Screens();
        Activity pay = screens.start(new Intent(user, RidePayActivity.class).putExtra("orderId", order));
        // The ended ride costs 1.0 and two coupons are usable.
        Loopers.idleUntil(() -> "¥1.0元".equals(text(pay, R.id.tv_money)));
        assertEquals("2张可用", text(pay, R.id.tv_youhuizhekou));

        click(pay.findViewById(R.id.rl_youhuiquan));
        Activity coupons = screens.next(1000);
        click(WalletSetup.row((RecyclerView) coupons.findViewById(R.id.rv_list), 0));
        WalletSetup.returnResult(pay, coupons);
        // The first coupon is 80%: 1.0 × 0.8 = 0.8, so the saving shows as 0.20.
        Loopers.idleUntil(() -> "¥0.8元".equals(text(pay, R.id.tv_money)));
        assertEquals("8折/-¥0.20元", text(pay, R.id.tv_youhuizhekou));

        click(pay.findViewById(R.id.rl_pay_type));
        Activity types = screens.next(1000);
        Loopers.idleUntil(() -> "当前余额10.0元".equals(text(types, R.id.tv_yue)));
        // Red packets cannot cover 0.8, so tapping that row and then the balance row leaves
        // balance payment selected.
        assertEquals("当前红包金额不足,无法支付", text(types, R.id.tv_hongbao));
        click(types.findViewById(R.id.rl_hongbao));
        click(types.findViewById(R.id.rl_yue));
        WalletSetup.returnResult(pay, types);
        assertEquals("余额支付", text(pay, R.id.tv_zhifu));

        click(pay.findViewById(R.id.bt_confirm));
        assertEquals(BikeActivity.class, WalletSetup.next(screens).getClass());
        // 10 − 0.8 leaves 9.20 in the balance.
        assertEquals("9.20", RechargeJobTest.balance(user));
    }

    @Test
    public void amountRulesDispatchFeeMemberLevelDiscountAndMonthCard() throws Exception {
        Activity user = WalletSetup.user("13900080004");
        Screens screens = new Screens();
        RidePayActivity pay = (RidePayActivity) screens.start(new Intent(user, RidePayActivity.class).putExtra("orderId", "0"));
        // Order money is always 10 and discount is in tenths: 9 gives 9.0. A fee of 5 with isSD 0
        // gives 15.0, while isSD 1 gives only the 5.0 fee. Rows with a fee expect no 元 suffix.
        // Month card 2 gives 7.2, consistent with (10 − 2) × 0.9.
        String[][] cases = {
                // ddf, isSD, discount, month card, coupons -> amount due
                {"5", "0", "9", "0", "1", "¥15.0"}, {"5", "1", "9", "0", "1", "¥5.0"},
                {"0", "1", "9", "0", "1", "¥0.0元"}, {"0", "0", "10", "0", "1", "¥10.0元"},
                {"0", "0", "9", "0", "0", "¥9.0元"}, {"0", "0", "9", "2", "1", "¥7.2元"}};
        for (String[] c : cases) {
            pay.showSubOrderInfo(JsonUtils.fromJson("{discount:'" + c[2] + "',levelName:'铂金会员',isSD:'" + c[1]
                    + "',sumUseTime:'600',orderInfo:{money:'10',ddf:'" + c[0] + "',bikeNum:'100000001',monthCardDiscountMoney:'"
                    + c[3] + "',daishiyong:'" + c[4] + "',zszStatus:'0',route:[{lat:'39.97',log:'116.81'}]}}", RidePayBean.class));
            assertEquals(c[5], text(pay, R.id.tv_money));
            // With no discount (10), the label shows the member level name instead of a rate.
            if (c[2].equals("10")) assertEquals("铂金会员", text(pay, R.id.tv_zhekou));
            // With no coupons, the member saving of 1.0 on 10 shows and the coupon row only
            // toasts.
            if (c[4].equals("0")) {
                assertEquals("-¥1.0元", text(pay, R.id.tv_vipzhekou));
                click(pay.findViewById(R.id.rl_youhuiquan));
                assertEquals("暂无可用优惠券", ShadowToast.getTextOfLatestToast());
            }
        }
        // The last row leaves a member saving of 0.8, 10% of the 8 left after the month card; with
        // a coupon available the click still opens no screen here.
        assertEquals("-¥0.8元", text(pay, R.id.tv_vipzhekou));
        click(pay.findViewById(R.id.rl_youhuiquan));
        assertNull(screens.next(500));
    }

    @Test
    public void anOrderNotLoadedOrWithoutRouteKeepsTheScreenUp() throws Exception {
        Activity user = WalletSetup.user("13900080011");
        Screens screens = new Screens();
        RidePayActivity pay = (RidePayActivity) screens.start(new Intent(user, RidePayActivity.class).putExtra("orderId", "0"));
        // Clicks before any order data has been shown must open nothing and not crash.
        click(pay.findViewById(R.id.iv_right));
        click(pay.findViewById(R.id.rl_youhuiquan));
        assertNull(screens.next(500));
        // An empty route still lets the amount render.
        pay.showSubOrderInfo(JsonUtils.fromJson("{discount:'10',levelName:'青铜会员',isSD:'0',sumUseTime:'60',orderInfo:{money:'1',ddf:'0',"
                + "bikeNum:'100000001',monthCardDiscountMoney:'0',daishiyong:'0',zszStatus:'0',route:[]}}", RidePayBean.class));
        assertEquals("¥1.0元", text(pay, R.id.tv_money));
    }
}
