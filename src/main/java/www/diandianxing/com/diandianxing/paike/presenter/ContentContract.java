/*
 * Declares the contract between a content feed screen and its presenter. The view side holds
 * callbacks that report finished requests, and the presenter side holds actions that each send one
 * request. It mirrors the comment contract and adds paged loading of the content list from a
 * caller-chosen path.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.support.v4.widget.SwipeRefreshLayout;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import java.util.List;

import www.diandianxing.com.diandianxing.paike.bean.CmtBean;
import www.diandianxing.com.diandianxing.paike.bean.VideoListBean;

public interface ContentContract {
    interface ContentView extends BaseView<ContentPresenterImpl> {
        void showContentList(List<VideoListBean> parseArray);

        void showComments(List<CmtBean> parseArray);

        /**
         * Called after both a new comment and a reply succeed, with the content id the caller
         * passed in.
         */
        void onCommentAdded(int contentId);

        /**
         * position is not sent to the server; it comes back unchanged from loadContentInfo.
         */
        void showContentInfo(VideoListBean bean, int position);

        void onShared();

        void onCommentDeleted();

        void onLikeChanged(int i, String targetId);

        void onFollowed();

        void onDisliked();
    }

    abstract class ContentPresenter extends BasePresenter<ContentView> {
        public abstract void loadComments(int contentId, SwipeRefreshLayout refreshLayout, int pageNo);

        public abstract void addComment(String content, int contentId, String targetId);

        public abstract void replyComment(int contentId, int targetId, String content, String replyId);

        public abstract void deleteComment(int commentId, int contentId);

        public abstract void loadContentInfo(int contentId, int position);

        public abstract void shareContent(int contentId);

        public abstract void countView(int contentId);

        public abstract void likeContent(int contentId);

        public abstract void likeComment(String commentId, int contentId);

        public abstract void unlikeComment(String commentId, int contentId);

        public abstract void followUser(int targetId);

        public abstract void dislikeContent(int contentId);

        /**
         * This abstract method is package-private, so an implementation must sit in this package;
         * the url argument picks which list endpoint is queried.
         */
        abstract void loadContentList(int pageNo, SwipeRefreshLayout refreshLayout, String url);
    }
}
