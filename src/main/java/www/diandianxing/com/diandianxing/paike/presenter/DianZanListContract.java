/*
 * Declares a view that displays DianZanListBean lists and is typed on LikeListPresenter, together
 * with a presenter base whose single operation loads one page of those entries for a refresh
 * layout.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.support.v4.widget.SwipeRefreshLayout;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import java.util.List;

import www.diandianxing.com.diandianxing.paike.bean.DianZanListBean;

public interface DianZanListContract {
    interface DianZanListView extends BaseView<LikeListPresenter> {
        void showDianZanList(List<DianZanListBean> list);
    }

    abstract class DianZanListPresenterBase extends BasePresenter<DianZanListView> {
        public abstract void loadDianZanList(SwipeRefreshLayout refreshLayout, int pageNo);
    }
}
