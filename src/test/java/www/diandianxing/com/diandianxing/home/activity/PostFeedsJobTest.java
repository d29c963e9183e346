/*
 * Exercises the daily highlights feed, the life services pager and a post's detail screen the way
 * a logged-in user would. The tests find a known post by its text, like it twice, open its
 * pictures and detail, and post and reply to comments as two different users. Each list is read
 * through its adapter's data, and position polls the main looper until the wanted post arrives,
 * because the lists fill asynchronously. The type extra passed to the next screen separates a
 * highlight (1) from a life service post (2), whether the screen is opened from a row or from the
 * title bar's right button.
 */
package www.diandianxing.com.diandianxing.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.demo.hjj.library.base.BasePagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.backend.BackendServer;
import testing.Loopers;
import testing.Screens;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.home.adapter.ShengHuoFuWuAdapter;
import www.diandianxing.com.diandianxing.home.adapter.TieZiCmtDetailAdapter;
import www.diandianxing.com.diandianxing.home.bean.ShengHuoFuWuItemBean;

import static org.junit.Assert.assertEquals;
import static testing.HomeUi.awaitToast;
import static testing.HomeUi.logIn;
import static testing.HomeUi.pull;
import static testing.HomeUi.row;
import static testing.HomeUi.tap;
import static testing.HomeUi.tapRow;
import static testing.HomeUi.started;
import static testing.HomeUi.text;
import static testing.HomeUi.toast;

/** Daily highlights, life services by category, a post's detail with likes, comments and replies. */
@RunWith(RobolectricTestRunner.class)
public class PostFeedsJobTest {

    /**
     * Texts of posts the backend is expected to hold already. Rows are looked up by these texts
     * rather than by a fixed index.
     */
    private static final String HIGHLIGHT = "今天的绿道骑行，风景太美了！", FOR_SALE = "出一辆九成新自行车";

    private final BackendServer backend = BackendServer.start();
    private final Screens screens = new Screens();

    private Activity open(Class<? extends Activity> type) throws Exception {
        return screens.start(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The adapter position of the post whose title or text reads this, once the list shows it. */
    private static int position(RecyclerView list, String text) throws Exception {
        // A one-element array, because the lambda may only capture effectively final locals but
        // must write the found index.
        int[] at = {-1};
        Loopers.idleUntil(() -> {
            List<ShengHuoFuWuItemBean> posts = ((ShengHuoFuWuAdapter) list.getAdapter()).getData();
            for (int i = 0; i < posts.size(); i++) {
                // There is no break, so if several posts match, the last match wins.
                if (text.equals(posts.get(i).getTzContent()) || text.equals(posts.get(i).getTzTitle())) at[0] = i;
            }
            // Returning false keeps idleUntil polling, so the loop repeats until the post shows
            // up.
            return at[0] >= 0;
        });
        return at[0];
    }

    @Test
    public void dailyHighlightsLikePictureAndDetail() throws Exception {
        logIn("13900060011");
        Activity feed = open(MeiRiJiaoDianActivity.class);
        RecyclerView list = feed.findViewById(R.id.rv_list);
        int at = position(list, HIGHLIGHT);
        tap(row(list, at).findViewById(R.id.ll_zan));
        awaitToast("点赞成功");
        // A second like of the same post must be refused, not counted again.
        tap(row(list, at).findViewById(R.id.ll_zan));
        awaitToast("已经点赞过了");

        tap(row(list, at).findViewById(R.id.iv_1));
        Activity pictures = screens.next(0);
        assertEquals(LookPictureActivity.class, pictures.getClass());
        // The counter reads picture 1 of 1, so this post carries exactly one image.
        assertEquals("图片1/1", text(pictures, R.id.tv_center));
        pictures.finish();

        // For this feed, pulling with false must end in the no-more-messages toast.
        pull(feed.findViewById(R.id.refresh), false);
        awaitToast("暂无更多消息");
        tapRow(list, at);
        Intent detail = screens.next(0).getIntent();
        // Both the row and the title bar's right button pass type 1 from this feed.
        assertEquals(1, detail.getIntExtra("type", 0));
        tap(feed, R.id.ll_title_right);
        assertEquals(1, screens.next(0).getIntent().getIntExtra("type", 0));
    }

    @Test
    public void lifeServicesByCategory() throws Exception {
        logIn("13900060012");
        Activity services = open(ShengHuoFuWuActivity.class);
        ViewPager pager = services.findViewById(R.id.vp_pager);
        // Four category tabs. The adapter is set asynchronously, so both null and the count are
        // polled.
        Loopers.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        BasePagerAdapter tabs = (BasePagerAdapter) pager.getAdapter();
        // A pager fragment has no view until it is created, so tab 1's view is awaited before use.
        Loopers.idleUntil(() -> tabs.getItem(1).getView() != null);
        RecyclerView other = tabs.getItem(1).getView().findViewById(R.id.rv_list);
        // Either the tab loaded rows or it reported none. An empty tab passes the loop below
        // trivially.
        Loopers.idleUntil(() -> other.getAdapter().getItemCount() > 0 || "暂无更多消息".equals(toast()));
        for (ShengHuoFuWuItemBean post : ((ShengHuoFuWuAdapter) other.getAdapter()).getData()) {
            // Every post in tab index 1 carries category 2, so tab index i lists category i+1.
            assertEquals("2", post.getTzShenghuotype());
        }
        RecyclerView list = tabs.getItem(0).getView().findViewById(R.id.rv_list);
        int at = position(list, FOR_SALE);
        tap(row(list, at).findViewById(R.id.ll_zan));
        awaitToast("点赞成功");
        tap(row(list, at).findViewById(R.id.ll_zan));
        awaitToast("已经点赞过了");
        tapRow(list, at);
        // Life service posts open their detail with type 2.
        assertEquals(2, screens.next(0).getIntent().getIntExtra("type", 0));
        tap(services, R.id.ll_title_right);
        assertEquals(2, screens.next(0).getIntent().getIntExtra("type", 0));
    }

    /** Opens the highlight's detail from its feed, as a user does. */
    private Activity detail() throws Exception {
        // Always opens a new feed screen, so calling it after another login shows the detail as
        // that user.
        Activity feed = open(MeiRiJiaoDianActivity.class);
        RecyclerView list = feed.findViewById(R.id.rv_list);
        tapRow(list, position(list, HIGHLIGHT));
        return screens.next(0);
    }

    @Test
    public void detailLikesCommentsAndReplies() throws Exception {
        // The first user's id is kept to check later that the reply is addressed to them.
        String commenter = logIn("13900060013").getUserId();
        Activity detail = detail();
        EditText box = detail.findViewById(R.id.et_text);
        // Sending with an empty box is refused with a prompt toast.
        tap(detail, R.id.tv_send);
        awaitToast("请输入您想说的话");
        box.setText("还在吗？");
        tap(detail, R.id.tv_send);
        RecyclerView list = detail.findViewById(R.id.rv_list);
        TieZiCmtDetailAdapter comments = (TieZiCmtDetailAdapter) list.getAdapter();
        // The new comment becomes the first data entry, and the box is cleared once it is sent.
        Loopers.idleUntil(() -> !comments.getData().isEmpty() && comments.getData().get(0).getPlContent().equals("还在吗？"));
        assertEquals("", box.getText().toString());

        logIn("13900060014");
        Activity other = detail();
        EditText reply = other.findViewById(R.id.et_text);
        RecyclerView otherList = other.findViewById(R.id.rv_list);
        // Adapter position 1 holds the first user's comment. Tapping it puts the box into reply
        // mode, with that user's name in the hint.
        Loopers.idleUntil(() -> otherList.getAdapter().getItemCount() > 1);
        tapRow(otherList, 1);
        assertEquals("回复:用户0013", reply.getHint().toString());
        // A delete key on the empty box leaves reply mode and restores the default hint. That is
        // why row 1 is tapped again before replying.
        reply.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("请说说您的看法", reply.getHint().toString());
        tapRow(otherList, 1);
        reply.setText("在的");
        tap(other, R.id.tv_send);
        TieZiCmtDetailAdapter replies = (TieZiCmtDetailAdapter) otherList.getAdapter();
        Loopers.idleUntil(() -> replies.getData().get(0).getPlContent().equals("在的"));
        // The reply becomes the newest entry and records the first user's id as its second user
        // id.
        assertEquals(commenter, replies.getData().get(0).getPlUseridtwo());

        View like = row(otherList, 0).findViewById(R.id.ll_dz);
        tap(like);
        // The like label changes from its default once the like counts, and a second tap is
        // refused.
        Loopers.idleUntil(() -> !text(other, R.id.text_zan).equals("点赞"));
        tap(like);
        awaitToast("您已经赞过了");
        tap(row(otherList, 0).findViewById(R.id.iv_head));
        // Tapping the avatar starts the user's homepage screen.
        assertEquals(MenHuMineActivity.class.getName(), started());
    }
}
