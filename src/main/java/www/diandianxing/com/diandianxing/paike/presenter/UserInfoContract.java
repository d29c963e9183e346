/*
 * Links a view that shows one PaiKeOtherData object with a presenter base whose single
 * parameterless method loads it.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import www.diandianxing.com.diandianxing.paike.bean.PaiKeOtherData;

public interface UserInfoContract {

    interface UserInfoView extends BaseView<UserInfoPresenterImpl> {
        void showUserInfo(PaiKeOtherData data);
    }

    abstract class UserInfoPresenterBase extends BasePresenter<UserInfoView> {
        public abstract void loadUserInfo();

    }
}
