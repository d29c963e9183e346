/*
 * Declares the help list screen's pair: a presenter that loads help entries while driving the
 * caller's SwipeRefreshLayout, and a view that receives them as HelpBean objects.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.support.v4.widget.SwipeRefreshLayout;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import java.util.List;

import www.diandianxing.com.diandianxing.paike.bean.HelpBean;

public interface HelpListContract {

    public interface HelpListView extends BaseView<HelpListPresenterImpl> {
        void showHelpList(List<HelpBean> list);
    }

    public abstract static class HelpListPresenter extends BasePresenter<HelpListView> {
        public abstract void loadHelpList(SwipeRefreshLayout refreshLayout);
    }

}
