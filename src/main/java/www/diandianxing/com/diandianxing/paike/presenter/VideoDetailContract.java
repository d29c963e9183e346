/*
 * Declares the video detail screen's contract. The view receives the content record, its comment
 * pages, and one callback for each user action. The presenter base lists the network operations
 * that trigger those callbacks. loadContentInfo is package-private here, so only code in this
 * package can call it through the base type.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.support.v4.widget.SwipeRefreshLayout;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import java.util.List;

import www.diandianxing.com.diandianxing.paike.bean.CmtBean;
import www.diandianxing.com.diandianxing.paike.bean.VideoListBean;

public interface VideoDetailContract {

    interface VideoDetailView extends BaseView<VideoDetailPresenterImpl> {
        void showContentInfo(VideoListBean bean);

        void showCmtList(List<CmtBean> list);

        /**
         * 对内容的评论回调
         */
        void onCommentPosted(int contentId);

        /**
         * action is 0 after a like is added and 1 after one is removed; commentId is the value the
         * caller passed, and it may be empty.
         */
        void onZanChanged(int action, String commentId);

        void onCommentDeleted();

        void onFollowed();

        void onDisliked();

        void onShared();

    }

    abstract class VideoDetailPresenterBase extends BasePresenter<VideoDetailView> {
        public abstract void addComment(String content, int contentId, String atUserId);

        public abstract void addCommentReply(int position, int commentId, String replyContent, String atUserId);

        public abstract void addDislike(int contentId);

        public abstract void addShare(int id);

        public abstract void addLike(int id);

        public abstract void addCommentZan(String commentId, int contentId);

        public abstract void removeCommentZan(String commentId, int contentId);

        /**
         * commentId is forwarded only with the first page, and only when it is non-empty.
         */
        public abstract void loadCommentList(int contentId, SwipeRefreshLayout refreshLayout, int pageNo, String commentId);

        public abstract void insertAttention(int followedId);

        public abstract void updateViewCount(int contentId);

        public abstract void deleteComment(int commentId, int contentId);

        abstract void loadContentInfo(String id, SwipeRefreshLayout refreshLayout);
    }
}
