/*
 * Pairs a view, notified through onSubmitted, with an abstract presenter that submits by content
 * id and detail text, and cancels by comment id and content id.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

public interface CommentContract {

    public interface CommentView extends BaseView<MusicRecommendPresenter> {

        void onSubmitted();
    }

    public abstract class CommentPresenter extends BasePresenter<CommentView> {

        public abstract void submit(String contentId, String detail);

        public abstract void  cancel(String commentId,String contentId);
    }

}
