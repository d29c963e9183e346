/*
 * Fault report form on BaseReportActivity with the bike-number field shown. Instead of asking the
 * server for types, it adds one checkbox per entry of FAULTS and keeps them in faultBoxes. Upload
 * and submission go through FeedbackPresenterImpl, whose callbacks pass results back to
 * onImagesUploaded and onSubmitted.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.widget.CheckBox;

import com.demo.hjj.library.base.BasePresenter;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import www.diandianxing.com.diandianxing.bike.presenter.FeedbackContract;
import www.diandianxing.com.diandianxing.bike.presenter.FeedbackPresenterImpl;

/**
 * 故障申报：车辆编号（extra "num"）、位置和固定的故障类型；类型按勾选框的顺序编号提交。
 */
public class ShenBaoActivity extends BaseReportActivity implements FeedbackContract.FeedbackView {

    private static final String[] FAULTS = {"车锁损坏", "刹车失灵", "车铃损坏", "链条脱落", "二维码污损", "其他"};
    /**
     * Filled in FAULTS order by loadTypes, so index 0 is the first fault. submit passes the boxes
     * themselves, not their labels.
     */
    private final List<CheckBox> faultBoxes = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return new FeedbackPresenterImpl(this, serviceHub);
    }

    @Override
    protected String title() {
        return "故障申报";
    }

    @Override
    protected boolean asksBike() {
        return true;
    }

    @Override
    protected void loadTypes() {
        for (String fault : FAULTS) {
            faultBoxes.add(addType(fault));
        }
    }

    @Override
    protected boolean hasCheckedType() {
        // Returns at the first checked box. If none is checked, or loadTypes has not run, the
        // result is false.
        for (CheckBox box : faultBoxes) {
            if (box.isChecked()) return true;
        }
        return false;
    }

    @Override
    protected void uploadImages(List<LocalMedia> media) {
        ((FeedbackPresenterImpl) presenter).uploadImages(media);
    }

    /**
     * Sends the untrimmed address, the checkbox list, the trimmed description and bike number, the
     * image URLs and point, in the order FeedbackPresenterImpl.submitFeedback takes them.
     */
    @Override
    protected void submit(String[] imageUrls) {
        ((FeedbackPresenterImpl) presenter).submitFeedback(tvAddress.getText().toString(), faultBoxes,
                etContent.getText().toString().trim(), imageUrls, etNum.getText().toString().trim(), point);
    }

    @Override
    public void showPicUrl(String data) {
        onImagesUploaded(data);
    }

    @Override
    public void showFeedbackSuccess() {
        onSubmitted();
    }
}
