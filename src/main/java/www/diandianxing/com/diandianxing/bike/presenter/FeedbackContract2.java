/*
 * Defines the feedback screen's contract: the view receives feedback types, an uploaded picture
 * URL and a submit confirmation, while the presenter loads types, uploads images and submits
 * feedback. The view is typed to the concrete FeedbackPresenter.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.amap.api.maps.model.LatLng;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import www.diandianxing.com.diandianxing.bike.bean.FanKuiTabBean;

public interface FeedbackContract2 {

    interface View2 extends BaseView<FeedbackPresenter> {
        void showFeedbackTypes(List<FanKuiTabBean> feedbackTypes);
        void showUploadedPicUrl(String url);
        void onFeedbackSubmitted();
    }

    abstract class Presenter extends BasePresenter<View2> {
        abstract void loadFeedbackTypes();
        abstract void uploadImages(List<LocalMedia> imageUrl);
        /**
         * imageUrls holds URL strings that were uploaded earlier, not local files, and the
         * implementation sends at most five of them.
         */
        abstract void submitFeedback(String phoneNumber, List<FanKuiTabBean> tabBeans, String content, String[] imageUrls, LatLng chooseLng);
    }
}
