/*
 * Declares the message count pair: the presenter loads counts, and the view receives them as one
 * MsgNumBean.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import www.diandianxing.com.diandianxing.paike.bean.MsgNumBean;

public interface MsgCountContract {

    public interface MsgCountView extends BaseView<MsgCountPresenterImpl> {
        void showMsgCount(MsgNumBean obj);
    }

    public abstract static class MsgCountPresenter extends BasePresenter<MsgCountView> {
        /**
         * Package-private; the implementation makes it public.
         */
        abstract void loadMsgCount();
    }

}
