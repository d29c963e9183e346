/*
 * Checks recharging through ChongZhiActivity. The first test pays the preset tier shown in tv_30
 * by Alipay. While PayTask is unpaid, this must show the failure screen and leave the balance at
 * 0.00. Once paid, it must show PaySuccessActivity and raise the balance to 20.00. The second test
 * types an amount on the keypad dialog and pays, and the wallet must not change. The third taps
 * pay with no active network. The balance helper reads the wallet from the server, so the balance
 * checks do not rely on any screen.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.demo.hjj.library.utils.JsonUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.Loopers;
import testing.Screens;
import testing.WalletSetup;
import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testing.WalletSetup.click;

/** Recharge the wallet from ChongZhi with the stand-in's amounts, Alipay and WeChat. */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobTest {

    /**
     * Resets the static paid flag so that a paid state cannot leak into later tests.
     */
    @After
    public void unpaid() {
        PayTask.setPaidForTest(false);
    }

    /**
     * Returns walletBalance from the server reply as text, so it is compared as a string such as
     * 20.00.
     */
    static String balance(Activity a) throws Exception {
        return JsonUtils.getString(WalletSetup.call(a, "user/cas/selectBalanceDeposit", "au", MyApplication.getUserId2()), "walletBalance");
    }

    /**
     * Tapping pay opens a confirm dialog, and the helper clicks its confirm button, so one call
     * makes one payment attempt.
     */
    private static void pay(Activity chongZhi) {
        click(chongZhi.findViewById(R.id.bt_pay));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void alipayUnpaidFailsThenPaidRaisesTheBalance() throws Exception {
        Activity user = WalletSetup.user("13900080001");
        Screens screens = new Screens();
        Activity chongZhi = screens.start(new Intent(user, ChongZhiActivity.class));
        // Waiting for the tier label makes sure the amounts have loaded before a tier is picked.
        Loopers.idleUntil(() -> "充值20元".equals(text(chongZhi, R.id.tv_30)));
        assertEquals("积分+25", text(chongZhi, R.id.tv_30_1));
        click(chongZhi.findViewById(R.id.ll_30));
        click(chongZhi.findViewById(R.id.rl_zfb));
        pay(chongZhi);
        Activity error = WalletSetup.next(screens);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("充值扣款失败！", text(error, R.id.tv_center));
        click(error.findViewById(R.id.tv_ride));
        // The failed attempt leaves the balance untouched.
        assertEquals("0.00", balance(user));

        PayTask.setPaidForTest(true);
        pay(chongZhi);
        Activity success = WalletSetup.next(screens);
        assertEquals(PaySuccessActivity.class, success.getClass());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The success screen shows the amount without decimals, while the server balance has two.
        assertEquals("20", text(success, R.id.tv_money));
        assertEquals("20.00", balance(user));
    }

    @Test
    public void otherAmountIsTypedOnTheKeypadCappedAndWeChatPaysNothing() throws Exception {
        Activity user = WalletSetup.user("13900080002");
        Screens screens = new Screens();
        Activity chongZhi = screens.start(new Intent(user, ChongZhiActivity.class));
        click(chongZhi.findViewById(R.id.ll_other));
        Dialog keypad = ShadowDialog.getLatestDialog();
        // Each key is tapped by its label on the custom keyboard.
        for (String key : new String[]{"0", "3", "5", "0"}) WalletSetup.tap(keypad.findViewById(R.id.customKeyboard), key);
        // The keys 0, 3, 5, 0 must leave 200 in the field, not 0350 or 350.
        assertEquals("200", ((TextView) keypad.findViewById(R.id.et_money)).getText().toString());
        click(keypad.findViewById(R.id.bt_confirm));
        // Confirming copies the keypad amount into the other-amount field.
        assertEquals("200", text(chongZhi, R.id.et_other));
        pay(chongZhi);
        // Pay must open no screen within 2000 ms, and the balance stays at 0.00.
        assertNull(screens.next(2000));
        assertEquals("0.00", balance(user));
    }

    @Test
    public void payBeforeTheAmountsHaveLoadedDoesNothing() throws Exception {
        Activity user = WalletSetup.user("13900080010");
        // The network is removed before the screen starts. The pay tap must then open nothing
        // within 1000 ms.
        shadowOf((ConnectivityManager) user.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Screens screens = new Screens();
        Activity chongZhi = screens.start(new Intent(user, ChongZhiActivity.class));
        click(chongZhi.findViewById(R.id.bt_pay));
        assertNull(screens.next(1000));
    }
}
