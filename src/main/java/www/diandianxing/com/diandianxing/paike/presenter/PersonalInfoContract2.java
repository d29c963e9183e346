/*
 * Pairs a no-argument profile load with the view callback that receives the result as one
 * PaiKeOtherData object.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import www.diandianxing.com.diandianxing.paike.bean.PaiKeOtherData;

public interface PersonalInfoContract2 {
    abstract class PersonalInfoBasePresenter extends BasePresenter<PersonalInfoView> {
        /**
         * No user id is passed, so the implementation decides whose data is fetched.
         */
        public abstract void loadPersonalInfo();
    }

    interface PersonalInfoView extends BaseView<PersonalInfoPresenter2> {
        void showPersonalInfo(PaiKeOtherData data);
    }
}
