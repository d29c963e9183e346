/*
 * Feedback form built on BaseReportActivity that answers the base class's hooks with a title, no
 * bike-number field and issue types supplied by the server. Type loading, image upload and
 * submission go through FeedbackPresenter, whose callbacks pass results back to showTabs,
 * onImagesUploaded and onSubmitted.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import com.demo.hjj.library.base.BasePresenter;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import www.diandianxing.com.diandianxing.bike.bean.FanKuiTabBean;
import www.diandianxing.com.diandianxing.bike.presenter.FeedbackContract2;
import www.diandianxing.com.diandianxing.bike.presenter.FeedbackPresenter;

/**
 * 问题反馈：联系电话、服务器给出的问题类型、描述和图片。
 */
public class FanKuiActivity extends BaseReportActivity implements FeedbackContract2.View2 {

    @Override
    protected BasePresenter createPresenter() {
        return new FeedbackPresenter(this, serviceHub);
    }

    @Override
    protected String title() {
        return "问题反馈";
    }

    @Override
    protected boolean asksBike() {
        return false;
    }

    @Override
    protected void loadTypes() {
        ((FeedbackPresenter) presenter).loadFeedbackTypes();
    }

    @Override
    protected boolean hasCheckedType() {
        // True once at least one server-supplied tab is checked; an empty tab list counts as none
        // checked.
        return !checkedTabs().isEmpty();
    }

    @Override
    protected void uploadImages(List<LocalMedia> media) {
        ((FeedbackPresenter) presenter).uploadImages(media);
    }

    /**
     * Sends the trimmed phone and description, the checked tabs, the uploaded image URLs and the
     * base class's point, in the order FeedbackPresenter.submitFeedback takes them.
     */
    @Override
    protected void submit(String[] imageUrls) {
        ((FeedbackPresenter) presenter).submitFeedback(etPhone.getText().toString().trim(), checkedTabs(),
                etContent.getText().toString().trim(), imageUrls, point);
    }

    @Override
    public void showFeedbackTypes(List<FanKuiTabBean> feedbackTypes) {
        showTabs(feedbackTypes);
    }

    @Override
    public void showUploadedPicUrl(String url) {
        onImagesUploaded(url);
    }

    @Override
    public void onFeedbackSubmitted() {
        onSubmitted();
    }
}
