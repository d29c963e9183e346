/*
 * Checks the credit and VIP screens against accounts prepared through WalletSetup. The credit test
 * fetches the user profile from the backend and passes it to the credit screen as the "model"
 * extra. It then reads the score, a history row and the xyid handed to the next screen. The level
 * test tops the account up twice, then walks through one ordered session: VIP level, the exchange
 * list, a free exchange, a cash exchange whose payment fails, and the points history. Because it
 * is one session, later checks see points spent earlier. The last test feeds a top-grade profile
 * straight into VipActivity.showUserInfo.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.demo.hjj.library.utils.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import cn.bingoogolapple.bgabanner.BGABanner;

import testing.Loopers;
import testing.Screens;
import testing.WalletSetup;
import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.bean.PersonBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static testing.WalletSetup.click;
import static www.diandianxing.com.diandianxing.bike.activity.RidePayJobTest.text;

/** Credit score and its history; VIP level, exchanges (free, and with cash unpaid) and points history. */
@RunWith(RobolectricTestRunner.class)
public class VipJobTest {

    /**
     * Every list screen in this file uses the same rv_list id, so one helper serves them all.
     */
    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.rv_list);
    }

    @Test
    public void creditScoreAndItsHistory() throws Exception {
        Activity user = WalletSetup.user("13900090005");
        // The parsed PersonBean is the object the credit screen receives in its "model" extra.
        PersonBean person = JsonUtils.fromJson(WalletSetup.call(user, "user/cas/selectUserInformation", "yhid", MyApplication.getUserId2()), PersonBean.class);
        Screens screens = new Screens();
        Activity credit = screens.start(new Intent(user, XinYongActivity.class).putExtra("model", person));
        assertEquals("100", text(credit, R.id.tv_score));
        // History entries are checked at adapter position 1. Each find looks for the text anywhere
        // inside that row.
        View row = WalletSetup.row(list(credit), 1);
        assertNotNull(WalletSetup.find(row, "注册赠送"));
        assertNotNull(WalletSetup.find(row, "100"));
        click(credit.findViewById(R.id.bt_pay));
        // The pay button starts a screen whose "xyid" extra is "8".
        assertEquals("8", screens.next(1000).getIntent().getStringExtra("xyid"));
    }

    @Test
    public void levelProgressExchangesAndPointsHistory() throws Exception {
        Activity user = WalletSetup.user("13900090006");
        // Two identical paid top-up orders of 200 are placed before the VIP screen opens. Their
        // effect shows below as 440 points on this screen.
        for (int i = 0; i < 2; i++) WalletSetup.paid(user, "order/bike/insertBeforeOrder2", "ddbt", "充值", "dddw", "5", "ddje", "200");
        Screens screens = new Screens();
        Activity vip = screens.start(new Intent(user, VipActivity.class));
        // The point label fills in after a load, so the test idles until it reads 440 before
        // checking the other labels.
        Loopers.idleUntil(() -> "440".equals(text(vip, R.id.tv_point)));
        assertEquals("黄金会员", text(vip, R.id.tv_vip));
        // The expected date is built from the current year, so the check holds in any year: the
        // membership ends on 12.31 of this year.
        assertEquals("有效期：" + Calendar.getInstance().get(Calendar.YEAR) + ".12.31", text(vip, R.id.tv_time));
        assertEquals("当前黄金会员权益", text(vip, R.id.tv_quanyi_now));

        click(vip.findViewById(R.id.tv_duihuan));
        Activity items = screens.next(1000);
        // The exchange screen shows its own score, 560, which must be loaded before its rows are
        // tapped.
        Loopers.idleUntil(() -> "560".equals(text(items, R.id.tv_score)));
        click(WalletSetup.row(list(items), 2));
        // A null from next means no screen opened: the item at row 2 cannot be opened.
        assertNull(screens.next(300));
        click(WalletSetup.row(list(items), 0));
        Activity free = screens.next(1000);
        // The free item costs 200 points and 0 cash.
        assertEquals("200积分 + 0元", text(free, R.id.tv_money));
        assertNotNull(WalletSetup.find(WalletSetup.row(list(free), 0), "月卡购买可打9.8折"));
        click(free.findViewById(R.id.buy));
        // After buying, the button text turns to 已兑换 and the button is disabled, so the same item
        // cannot be exchanged twice.
        Loopers.idleUntil(() -> "已兑换".equals(text(free, R.id.buy)));
        assertEquals(false, free.findViewById(R.id.buy).isEnabled());
        // The finished exchange screen's result is handed back to the list screen before the next
        // row is tapped.
        WalletSetup.returnResult(items, free);

        click(WalletSetup.row(list(items), 1));
        Activity cash = screens.next(1000);
        click(cash.findViewById(R.id.buy));
        // In the payment dialog the rl_zfb option is chosen and then confirmed. No payment
        // completes here, so a 支付失败 toast appears and the button keeps its 立即兑换 text.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_zfb));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm));
        Loopers.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("立即兑换", text(cash, R.id.buy));

        click(vip.findViewById(R.id.tv_right));
        Activity points = screens.next(1000);
        // Row 0 of the points history is the exchange just made, and row 1 is a gain of 280
        // points.
        assertNotNull(WalletSetup.find(WalletSetup.row(list(points), 0), "权益兑换"));
        assertNotNull(WalletSetup.find(WalletSetup.row(list(points), 1), "积分+280"));
    }

    @Test
    public void theTopLevelHasNoNextGrade() throws Exception {
        Activity user = WalletSetup.user("13900090013");
        PersonBean top = JsonUtils.fromJson(WalletSetup.call(user, "user/cas/selectUserInformation", "yhid", MyApplication.getUserId2()), PersonBean.class);
        // Only the level fields of the fetched profile are changed: level 6, its name and a grade
        // of 100000.
        top.setLevel("6");
        top.setLevel_name("黑钻会员");
        top.setLevel_grade("100000");
        Screens screens = new Screens();
        VipActivity vip = (VipActivity) screens.start(new Intent(user, VipActivity.class));
        // The test waits for the screen's own load to finish before capturing the latest toast.
        // That way any toast raised by showUserInfo can be told apart.
        Loopers.idleUntil(() -> "200".equals(text(vip, R.id.tv_point)));
        String toast = ShadowToast.getTextOfLatestToast();
        vip.showUserInfo(top);   // the profile of a member at the highest grade, with no grade above it
        BGABanner grades = vip.findViewById(R.id.bga_banner);
        // The banner settles on item 5, the sixth grade, which matches level 6 counted from zero.
        Loopers.idleUntil(() -> grades.getCurrentItem() == 5);
        // The latest toast is unchanged, so showing the top grade raised no new toast.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals("黑钻会员", text(vip, R.id.tv_vip));
        assertEquals("当前黑钻会员权益", text(vip, R.id.tv_quanyi_now));
    }
}
