/*
 * Pairs a view that shows a list of CmtListBean items with a presenter base whose implementation
 * loads one page of them and then clears the given refresh layout.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.support.v4.widget.SwipeRefreshLayout;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import java.util.List;

import www.diandianxing.com.diandianxing.paike.bean.CmtListBean;

public interface CmtListContract {
    interface CmtListView extends BaseView<CmtListPresenterImpl> {
        void showCmtList(List<CmtListBean> list);
    }

    abstract class CmtListPresenterBase extends BasePresenter<CmtListView> {
        public abstract void loadCmtList(SwipeRefreshLayout refreshLayout, int pageNo);
    }
}
