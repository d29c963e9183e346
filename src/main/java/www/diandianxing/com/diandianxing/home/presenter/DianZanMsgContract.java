/*
 * Declares the contract for the DianZan message list. The presenter loads one page and is given
 * the refresh layout to stop. The view receives the parsed message list.
 */
package www.diandianxing.com.diandianxing.home.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import www.diandianxing.com.diandianxing.home.bean.DianZanMsgBean;

public interface DianZanMsgContract {

    interface View2 extends BaseView<DianZanMsgPresenter> {

        void showDianZanMsgs(List<DianZanMsgBean> dianZanMsgs);
    }

    abstract class Presenter extends BasePresenter<View2> {

        public abstract void loadDianZanMsgs(SmartRefreshLayout refreshLayout, int page);
    }
}
