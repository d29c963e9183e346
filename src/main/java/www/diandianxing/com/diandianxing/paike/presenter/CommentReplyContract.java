/*
 * Declares one operation, posting a reply to comment cmtId that mentions atuId, and the single
 * view callback that confirms it.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

public interface CommentReplyContract {
    abstract class CommentReplyBasePresenter extends BasePresenter<CommentReplyView> {
        public abstract void addCommentReply(int cmtId, String replyContent, String atuId);
    }

    interface CommentReplyView extends BaseView<CommentReplyPresenter> {
        void onReplyAdded();
    }
}
