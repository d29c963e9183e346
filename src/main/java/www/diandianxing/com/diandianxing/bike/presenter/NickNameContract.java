/*
 * Defines the nickname contract: the view displays a nickname, and the presenter updates it either
 * through the user service or through the gateway. Only the gateway update is public.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

public interface NickNameContract {

    interface View2 extends BaseView<NickNamePresenter> {
        void showNickName(String nickName);
    }

    abstract class Presenter extends BasePresenter<View2> {
        abstract void updateNickName(String nickName);
        public abstract void updateGatewayNickName(String nickName);
    }
}
