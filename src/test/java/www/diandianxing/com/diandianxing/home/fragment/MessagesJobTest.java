package www.diandianxing.com.diandianxing.home.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.backend.BackendServer;
import testing.HookActivity;
import testing.Loopers;
import testing.Views;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.config.AppConstants;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.home.activity.ShengHuoFuWuDetailActivity;
import www.diandianxing.com.diandianxing.home.bean.ShengHuoFuWuItemBean;
import www.diandianxing.com.diandianxing.home.presenter.PostDetailContract;
import www.diandianxing.com.diandianxing.home.presenter.PostDetailPresenterImpl;
import www.diandianxing.com.diandianxing.home.presenter.PostListContract;
import www.diandianxing.com.diandianxing.home.presenter.PostListPresenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testing.HomeUi.logIn;
import static testing.HomeUi.publish;
import static testing.HomeUi.row;
import static testing.HomeUi.tapRow;

/** J12: the likes and comments a user's posts received (no screen hosts these fragments: a plain activity does here). */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobTest {

    private final BackendServer backend = BackendServer.start();

    private static HookActivity activity() {
        return Robolectric.buildActivity(HookActivity.class).setup().get();
    }

    /** Another user likes and comments on the post, through the feed's and the detail's presenters. */
    @SuppressWarnings("unchecked")
    private static String likeAndComment(HookActivity as, String text) throws Exception {
        ServiceHub hub = new ServiceHub(as, AppConstants.SERVER_URL_3);
        Views<PostListContract.View2> feed = new Views<>(PostListContract.View2.class);
        PostListPresenter posts = new PostListPresenter(as, hub);
        posts.onAttach(feed.view);
        posts.loadPosts(new SmartRefreshLayout(as, null), 1);
        String id = null;
        for (ShengHuoFuWuItemBean post : (List<ShengHuoFuWuItemBean>) feed.await("showPosts")) {
            if (text.equals(post.getTzContent())) id = post.getTzId();
        }
        posts.likePost(id);
        feed.await("onLikeSuccess");
        Views<PostDetailContract.PostDetailView> detail = new Views<>(PostDetailContract.PostDetailView.class);
        PostDetailPresenterImpl comments = new PostDetailPresenterImpl(as, hub);
        comments.onAttach(detail.view);
        comments.addComment("J12 拍得真好", "", id);
        detail.await("onCommentSuccess");
        return id;
    }

    private static RecyclerView host(HookActivity activity, Fragment fragment) throws Exception {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.rv_list);
        Loopers.idleUntil(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1);
        return list;
    }

    @Test
    public void likesAndCommentsReceivedOpenThePost() throws Exception {
        logIn("13900060019");
        publish(activity(), 1, "J12 晨跑路线");
        logIn("13900060020");
        String post = likeAndComment(activity(), "J12 晨跑路线");

        logIn("13900060019");
        HookActivity likes = activity();
        RecyclerView liked = host(likes, new DianZanMsgFragment());
        assertEquals("用户0020", ((TextView) row(liked, 0).findViewById(R.id.text_name)).getText().toString());
        tapRow(liked, 0);
        Intent opened = shadowOf(likes).getNextStartedActivity();
        assertEquals(ShengHuoFuWuDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(post, opened.getStringExtra("id"));
        assertEquals(1, opened.getIntExtra("type", 0));

        HookActivity comments = activity();
        RecyclerView commented = host(comments, new PinLunMsgFragment());
        View row = row(commented, 0);
        assertEquals("用户0020", ((TextView) row.findViewById(R.id.text_name)).getText().toString());
        assertEquals("评论：J12 拍得真好", ((TextView) row.findViewById(R.id.tv_pl)).getText().toString());
        tapRow(commented, 0);
        assertEquals(post, shadowOf(comments).getNextStartedActivity().getStringExtra("id"));
    }
}
