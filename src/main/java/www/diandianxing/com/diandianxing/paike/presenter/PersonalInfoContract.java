package www.diandianxing.com.diandianxing.paike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import www.diandianxing.com.diandianxing.paike.bean.PaiKeOtherData;

/**
 * Groups three independent profile operations (load, head-image upload and save) with the view
 * callback each one ends in.
 */
public interface PersonalInfoContract {
    abstract class PersonalInfoPresenterBase extends BasePresenter<PersonalInfoView> {
        /** 加载个人信息 */
        public abstract void loadPersonalInfo();
        /** 上传头像 */
        public abstract void uploadHeadImage(String path);
        /** 保存个人信息 */
        public abstract void savePersonalInfo(PaiKeOtherData data, String headPicUrl);
    }

    interface PersonalInfoView extends BaseView<PersonalInfoPresenter> {
        /** 显示头像 */
        void showHeadImage(String url, String totalUrl);
        /** 展示个人信息 */
        void showPersonalInfo(PaiKeOtherData data);
        /** 保存个人信息成功 */
        void onPersonalInfoSaved();
    }
}
