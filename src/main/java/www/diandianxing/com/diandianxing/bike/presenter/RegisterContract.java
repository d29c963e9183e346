/*
 * Pairs RegisterContractPresenter, typed on RegisterContractView, with that view for sign-up. The
 * presenter sends a verification code to a mobile number and registers an account, and the view is
 * told, without any data, when each step succeeds.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

public interface RegisterContract {
    /**
     * 响应proxy事件的方法
     */
    abstract class RegisterContractPresenter extends BasePresenter<RegisterContractView> {
        /**
         * 发送验证码
         * @param mobile
         */
        abstract void sendSms(String mobile);

        /**
         * 用户注册
         * @param mobile
         * @param pass
         * @param code
         */
        abstract void register(String mobile, String pass, String code);
    }


    /**
     * proxy通知view的方法
     */
    interface RegisterContractView extends BaseView<RegisterPresenter> {

        /**
         * 验证码发送成功后
         */
        void onSmsSent();

        /**
         * 注册成功后
         */
        void onRegisterSuccess();
    }
}
