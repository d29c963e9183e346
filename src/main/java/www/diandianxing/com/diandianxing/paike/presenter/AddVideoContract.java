/*
 * Pairs the presenter base that submits a video work with the view callback it calls once the
 * server accepts the submission.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

public interface AddVideoContract {
    abstract class AddVideoPresenterBase extends BasePresenter<AddVideoView> {
        /** 提交作品 */
        public abstract void submitVideo(String videoId, String videoText);
    }

    interface AddVideoView extends BaseView<AddVideoPresenter> {
        /** 提交作品成功 */
        void onVideoAdded();
    }
}
