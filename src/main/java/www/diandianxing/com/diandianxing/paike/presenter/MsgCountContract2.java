/*
 * Pairs a message-count fetch with the view callback that shows the resulting MsgNumBean.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.support.v4.widget.SwipeRefreshLayout;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import www.diandianxing.com.diandianxing.paike.bean.MsgNumBean;

public interface MsgCountContract2 {
    abstract class MsgCountBasePresenter extends BasePresenter<MsgCountView> {
        /**
         * This method has no public modifier, so callers outside this package cannot invoke it
         * through the base type.
         */
        abstract void loadMsgCount(SwipeRefreshLayout refreshLayout);
    }

    interface MsgCountView extends BaseView<MsgCountPresenter> {
        void showMsgCount(MsgNumBean msgNumBean);
    }
}
