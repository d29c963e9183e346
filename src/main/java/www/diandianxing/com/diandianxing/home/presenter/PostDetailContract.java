/*
 * Declares the contract for the post detail screen. The presenter loads a post by id, likes it,
 * pages through its comments and adds a comment. Each request answers through its own view
 * callback: showDetail, onLikeSuccess, showComments or onCommentSuccess.
 */
package www.diandianxing.com.diandianxing.home.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import www.diandianxing.com.diandianxing.home.bean.ShengHuoFuWuItemBean;
import www.diandianxing.com.diandianxing.home.bean.TieZiCmtDetailBean;

public interface PostDetailContract {
    abstract class PostDetailPresenter extends BasePresenter<PostDetailView> {
        public abstract void likePost(String postId);
        /**
         * replier may be empty; the implementation sends it only when it is non-empty.
         */
        public abstract void addComment(String content,String replier,String postId);
        public abstract void loadDetail(String detailId);
        public abstract void loadComments(SmartRefreshLayout refreshLayout, int page, String postId);
    }

    interface PostDetailView extends BaseView<PostDetailPresenterImpl> {
        void showDetail(ShengHuoFuWuItemBean item);
        void onCommentSuccess();
        void showComments(List<TieZiCmtDetailBean> list);
        void onLikeSuccess();
    }
}
