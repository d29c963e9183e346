/*
 * Declares the fault-report contract: the presenter uploads picked images and submits the report
 * with checked problem types, text, picture URLs, the equipment code and address, and the current
 * map position, while the view receives the uploaded picture URL string and a submit-success
 * signal.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.widget.CheckBox;

import com.amap.api.maps.model.LatLng;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface FeedbackContract {
    abstract class FeedbackPresenter extends BasePresenter<FeedbackView> {
        abstract void submitFeedback(String equipmentAddress, List<CheckBox> itemList, String feedbackContent, String[] picUrl, String equipmentCode, LatLng currentPoint);

        abstract void uploadImages(List<LocalMedia> selectList);
    }

    interface FeedbackView extends BaseView<FeedbackPresenterImpl> {
        void showFeedbackSuccess();

        void showPicUrl(String data);
    }
}
