/*
 * Violation report form on BaseReportActivity that shows the bike-number field and takes its
 * violation types from FeedbackPresenter2 as tabs. Image upload and submission go through that
 * presenter, whose callbacks pass results back to showTabs, onImagesUploaded and onSubmitted.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import com.demo.hjj.library.base.BasePresenter;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import www.diandianxing.com.diandianxing.bike.bean.FanKuiTabBean;
import www.diandianxing.com.diandianxing.bike.presenter.FeedbackContract3;
import www.diandianxing.com.diandianxing.bike.presenter.FeedbackPresenter2;

/**
 * 违规举报：车辆编号、位置和服务器给出的违规类型。
 */
public class JuBaoActivity extends BaseReportActivity implements FeedbackContract3.View2 {

    @Override
    protected BasePresenter createPresenter() {
        return new FeedbackPresenter2(this, serviceHub);
    }

    @Override
    protected String title() {
        return "违规举报";
    }

    @Override
    protected boolean asksBike() {
        return true;
    }

    @Override
    protected void loadTypes() {
        ((FeedbackPresenter2) presenter).loadFeedbackTypes();
    }

    @Override
    protected boolean hasCheckedType() {
        // True once any server-supplied tab is checked; with no tabs it stays false.
        return !checkedTabs().isEmpty();
    }

    @Override
    protected void uploadImages(List<LocalMedia> media) {
        ((FeedbackPresenter2) presenter).uploadImages(media);
    }

    /**
     * The address is sent untrimmed, while the description and bike number are trimmed. The
     * arguments follow the order FeedbackPresenter2.submitFeedback takes, with the number after
     * the image URLs.
     */
    @Override
    protected void submit(String[] imageUrls) {
        ((FeedbackPresenter2) presenter).submitFeedback(tvAddress.getText().toString(), checkedTabs(),
                etContent.getText().toString().trim(), imageUrls, etNum.getText().toString().trim(), point);
    }

    @Override
    public void showFeedbackTypes(List<FanKuiTabBean> list) {
        showTabs(list);
    }

    @Override
    public void showUploadedImage(String imageUrl) {
        onImagesUploaded(imageUrl);
    }

    @Override
    public void onFeedbackSubmitted() {
        onSubmitted();
    }
}
