/*
 * Declares the personal-account pairing: an abstract presenter that loads the user's profile and
 * one page of credit records, settling a refresh layout for the latter. The matching view, typed
 * to UserInfoPresenter, receives each result.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import www.diandianxing.com.diandianxing.bike.bean.PersonBean;
import www.diandianxing.com.diandianxing.bike.bean.XinYongBean;

// 用户信息(个人账户)相关Contract

public interface PersonInfoContract {

    abstract class PersonInfoPresenterBase extends BasePresenter<PersonInfoView> {

        abstract void loadUserInfo();   // 加载用户信息

        abstract void loadCreditRecords(int page, RefreshLayout refreshLayout); // 加载信用记录
    }

    interface PersonInfoView extends BaseView<UserInfoPresenter> {

        void showUserInfo(PersonBean bean);     // 展示用户信息

        void showCreditRecords(List<XinYongBean> data); // 展示信用记录

    }
}
