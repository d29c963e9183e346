/*
 * Declares the feedback presenter base and its view callback. submitFeedback has package access
 * here, so code outside this package must call it through FeedbackPresenter.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

public interface  FeedbackContract {
    abstract class FeedbackPresenterBase extends BasePresenter<FeedbackView> {
        /** 提交反馈 */
        abstract void submitFeedback(String feedbackDetails, String email);
    }

    interface FeedbackView extends BaseView<FeedbackPresenter> {
        /** 反馈提交成功 */
        void onFeedbackSubmitted();
    }
}
