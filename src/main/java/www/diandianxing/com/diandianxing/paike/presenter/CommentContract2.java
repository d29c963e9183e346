/*
 * Declares the contract between a comment screen and its presenter. The view side holds the
 * callbacks the presenter invokes after a request succeeds. The presenter side holds the actions
 * the screen triggers, and each action sends a single network request.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.support.v4.widget.SwipeRefreshLayout;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import java.util.List;

import www.diandianxing.com.diandianxing.paike.bean.CmtBean;
import www.diandianxing.com.diandianxing.paike.bean.VideoListBean;

public interface CommentContract2 {
    interface CommentView extends BaseView<CommentPresenterImpl> {
        /**
         * Receives one page of comments parsed from the server response.
         */
        void showComments(List<CmtBean> parseArray);

        void onCommentAdded(int contentId);

        void showContentInfo(VideoListBean bean, int position);

        void onShared();

        void onCommentDeleted();

        /**
         * Called with 0 after a comment like succeeds and with 1 after an unlike, along with the
         * comment id that was sent.
         */
        void onLikeChanged(int i, String targetId);

        void showContentList(List<VideoListBean> parseArray);

        void onFollowed();

        void onDisliked();
    }

    abstract class CommentPresenter extends BasePresenter<CommentView> {
        public abstract void countView(int contentId);

        public abstract void loadComments(int contentId, SwipeRefreshLayout refreshLayout, int pageNo);

        public abstract void addComment(String content, int contentId, String targetId);

        public abstract void replyComment(int contentId, int targetId, String content, String replyId);

        public abstract void deleteComment(int commentId, int contentId);

        public abstract void loadContentInfo(int contentId, int position);

        public abstract void shareContent(int contentId);

        public abstract void likeComment(String commentId, int contentId);

        public abstract void likeContent(int contentId);

        /**
         * This method is package-private, so only a class in this package can implement it; the
         * implementation widens it to public.
         */
        abstract void loadUserContent(String keyWord, String otherUid, int pageNo, SwipeRefreshLayout refreshLayout, String url);

        public abstract void unlikeComment(String commentId, int contentId);

        public abstract void followUser(int targetId);

        public abstract void dislikeContent(int contentId);
    }
}
