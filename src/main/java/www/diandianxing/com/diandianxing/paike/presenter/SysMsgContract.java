package www.diandianxing.com.diandianxing.paike.presenter;

import android.support.v4.widget.SwipeRefreshLayout;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import java.util.List;

import www.diandianxing.com.diandianxing.paike.bean.PaiKeSysMsgBean;

/**
 * Declares paged loading of system messages. The presenter is handed the pull-to-refresh layout so
 * it can stop the refresh indicator itself when a page arrives or fails.
 */
public interface SysMsgContract {
    abstract class SysMsgPresenterBase extends BasePresenter<SysMsgView> {
        /** 加载系统消息 */
        public abstract void loadSysMsgs(SwipeRefreshLayout refreshLayout, int pageNo);
    }

    interface SysMsgView extends BaseView<SysMsgPresenter> {
        /** 展示系统消息 */
        void showSysMsgs(List<PaiKeSysMsgBean> list);
    }
}
