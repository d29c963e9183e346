/*
 * Ties the complaint view to its presenter. The presenter uploads picked LocalMedia images and
 * submits a complaint. The view hears back through onImageUploaded and onComplainSubmitted.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface ComplainContract {

    public interface ComplainView extends BaseView<ComplainPresenterImpl> {
        void onImageUploaded(String urls);

        void onComplainSubmitted();
    }

    public abstract class ComplainPresenter extends BasePresenter<ComplainView> {
        /**
         * Has no access modifier, so it is package-private here; ComplainPresenterImpl widens it
         * to public.
         */
        abstract void uploadImages(List<LocalMedia> images);

        public abstract void submitComplain(String detail, String contentId, String complainUId,
                                            String commentId, String complainChildId, String picUrl);
    }

}
