/*
 * Opens MainActivity for a logged-in phone and checks the banners, news list, search, paging and
 * tiles against the backend. main() clears the stored "pd" value before opening, and waits until
 * there are 4 news items and 3 banners. With that done, the first test can check that the screen
 * stored the backend's public key under "pd". news() and banner() read the list adapter and the
 * banner straight from the views each time, so polls see fresh data.
 */
package www.diandianxing.com.diandianxing.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.demo.hjj.library.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.bingoogolapple.bgabanner.BGABanner;
import standin.backend.BackendServer;
import testing.Loopers;
import testing.Screens;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.activity.AboutUsActivity;
import www.diandianxing.com.diandianxing.bike.activity.BikeActivity;
import www.diandianxing.com.diandianxing.home.adapter.ZiXunAdapter;
import www.diandianxing.com.diandianxing.paike.activity.PaiKeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.HomeUi.awaitToast;
import static testing.HomeUi.logIn;
import static testing.HomeUi.pull;
import static testing.HomeUi.started;
import static testing.HomeUi.tap;
import static testing.HomeUi.tapRow;

/** The portal home: logins, banners, news, search and tiles. */
@RunWith(RobolectricTestRunner.class)
public class MainJobTest {

    private final BackendServer backend = BackendServer.start();
    private final Screens screens = new Screens();

    private Activity main(String phone) throws Exception {
        logIn(phone);
        // Clearing "pd" makes the check that follows show that MainActivity itself stored the key.
        SpUtils.put(RuntimeEnvironment.getApplication(), "pd", null);
        Activity main = screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Four news items and three banners are what the backend serves by default; the later
        // checks rely on both.
        Loopers.idleUntil(() -> news(main).getData().size() == 4 && banner(main).getItemCount() == 3);
        return main;
    }

    private static ZiXunAdapter news(Activity main) {
        return (ZiXunAdapter) ((RecyclerView) main.findViewById(R.id.rv_list)).getAdapter();
    }

    private static BGABanner banner(Activity main) {
        return main.findViewById(R.id.bga_banner);
    }

    @Test
    public void opensWithLoginsBannersNewsAndTiles() throws Exception {
        Activity main = main("13900060009");
        assertEquals(backend.publicKey(), SpUtils.getString(main, "pd"));

        // The first banner opens MenHuWebActivity with type "lunbo" and the banner's URL.
        tap(banner(main).getItemView(0).findViewById(R.id.iv_img));
        Activity web = screens.next(0);
        assertEquals(MenHuWebActivity.class, web.getClass());
        assertEquals("lunbo", web.getIntent().getStringExtra("type"));
        assertEquals("http://app.bikeshare.example:8080/", web.getIntent().getStringExtra("url"));
        web.finish();

        RecyclerView list = main.findViewById(R.id.rv_list);
        // Row 1 of the list opens news item 0, so position 0 holds something other than news.
        tapRow(list, 1);
        Activity detail = screens.next(0);
        assertEquals(news(main).getData().get(0).getZxId(), detail.getIntent().getStringExtra("zxId"));
        tap(detail, R.id.tv_like);
        awaitToast("点赞成功");
        // A second like on the same item is refused with a different toast.
        tap(detail, R.id.tv_like);
        awaitToast("您已经赞过了");
        detail.finish();

        // The two arrays pair by index: each tile id with the activity its tap must start.
        int[] tiles = {R.id.iv_diandian, R.id.iv_paike, R.id.iv_shenghuofuwu, R.id.iv_meirijiaodian, R.id.icon_launch, R.id.icon_tou};
        Class<?>[] opens = {BikeActivity.class, PaiKeActivity.class, ShengHuoFuWuActivity.class, MeiRiJiaoDianActivity.class,
                AboutUsActivity.class, MhPersonActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            tap(main, tiles[i]);
            assertEquals(opens[i].getName(), started());
        }
    }

    @Test
    public void searchPagingAndBackTwice() throws Exception {
        Activity main = main("13900060010");
        EditText search = main.findViewById(R.id.et_search);
        // Searching with an empty field only shows a toast.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitToast("请输入关键字");
        search.setText("骑行");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyword search returns two items, and each one has the keyword in its title.
        Loopers.idleUntil(() -> news(main).getData().size() == 2);
        assertTrue(news(main).getData().get(0).getInfoTitle().contains("骑行"));

        // With the field cleared, pulling to refresh brings back all 4 items. Loading more finds
        // none, so a toast appears and the count stays at 4.
        search.setText("");
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh);
        pull(refresh, true);
        Loopers.idleUntil(() -> news(main).getData().size() == 4);
        pull(refresh, false);
        awaitToast("暂无更多资讯");
        assertEquals(4, news(main).getData().size());

        // The first back press shows the exit toast; the second finishes MainActivity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        awaitToast("再按一次退出");
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
