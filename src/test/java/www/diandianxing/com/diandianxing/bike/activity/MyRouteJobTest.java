/*
 * Builds one ended and paid ride for a wallet user, then checks the totals, the first list row and
 * the load-more toast in MyRouteActivity. Opening the row starts the detail screen. Its two
 * fragment pages are collected from the fragment manager and read for the money, payment method,
 * member level and ride time. The left arrows flip the pager, and the right button opens the
 * report screen with the bike number. Finally, the same order is shown again with its payTime
 * moved eight days back, which hides the report button.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.demo.hjj.library.utils.JsonUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.Loopers;
import testing.Screens;
import testing.WalletSetup;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.bean.RouteDetailBean;
import www.diandianxing.com.diandianxing.bike.fragment.RouteDetailFragment_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static testing.WalletSetup.click;

/** My trips: totals, the paged list, the detail with its two pages and the report button. */
@RunWith(RobolectricTestRunner.class)
public class MyRouteJobTest {

    /**
     * Works like text but on any view root, so that fragment pages can be read.
     */
    private static String in(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void tripsListDetailPagesAndTheReportButton() throws Exception {
        Activity user = WalletSetup.user("13900090003");
        WalletSetup.depositAndBalance(user, "10");
        String order = WalletSetup.endedRide(user);
        // Pays the ended ride so that the list and the detail show its ¥1.00 charge.
        WalletSetup.call(user, "order/bike/orderPayMoney", "ao", order, "ci", "2");
        Screens screens = new Screens();
        Activity trips = screens.start(new Intent(user, MyRouteActivity.class));
        Loopers.idleUntil(() -> "0.00".equals(RidePayJobTest.text(trips, R.id.tv_hour)));
        View row = WalletSetup.row((RecyclerView) trips.findViewById(R.id.rv_list), 0);
        assertNotNull(WalletSetup.find(row, "1.00元"));
        WalletSetup.pull(trips.findViewById(R.id.refresh), -600);
        Loopers.idleUntil(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));

        click(row.findViewById(R.id.rl_item));
        FragmentActivity detail = (FragmentActivity) screens.next(1000);
        View[] pages = new View[2];
        Loopers.idleUntil(() -> {
            // The loop reruns on each poll. The view of RouteDetailFragment_1 goes to slot 0 and
            // any other fragment's view to slot 1, so a page created late is still picked up.
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) pages[f instanceof RouteDetailFragment_1 ? 0 : 1] = f.getView();
            // Both pages must exist, and page 0 must show the amount, before any field is read.
            return pages[1] != null && in(pages[0], R.id.tv_money).equals("¥1.00");
        });
        assertEquals("余额支付", in(pages[0], R.id.tv_zhifu));
        assertEquals("青铜会员", in(pages[0], R.id.tv_zhekou));
        assertEquals("1", in(pages[1], R.id.tv_ride_time));
        ViewPager pager = detail.findViewById(R.id.vp_pager);
        // Each page's left arrow moves the pager: from page 0 to item 1, and from page 1 back to
        // item 0.
        click(pages[0].findViewById(R.id.iv_left));
        assertEquals(1, pager.getCurrentItem());
        click(pages[1].findViewById(R.id.iv_left));
        assertEquals(0, pager.getCurrentItem());
        click(detail.findViewById(R.id.iv_right));
        Activity report = screens.next(1000);
        assertEquals(ShenBaoActivity.class, report.getClass());
        // The num extra on the report screen must match the bike number shown on page 0.
        assertEquals(in(pages[0], R.id.textView), "单车编号:" + report.getIntent().getStringExtra("num"));

        String orderNo = detail.getIntent().getStringExtra("id");
        JsonObject old = new JsonParser().parse(WalletSetup.call(user, "order/bike/selectOrderNo", "ddbh", orderNo)).getAsJsonObject();
        // 8 × 86,400,000 ms puts payTime 691,200,000 ms before now. It is written as a string
        // property.
        old.addProperty("payTime", "" + (System.currentTimeMillis() - 8 * 86400_000L));
        ((RouteDetailActivity) detail).showRouteDetail(JsonUtils.fromJson(old.toString(), RouteDetailBean.class));
        // The detail is redrawn directly with the changed bean, without another server call, and
        // the report button must then be gone.
        assertEquals(View.GONE, detail.findViewById(R.id.iv_right).getVisibility());
    }
}
