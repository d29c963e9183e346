/*
 * Pairs a view that receives a parsed list of AtMeListBean entries with a presenter base whose
 * implementation loads one page of them for a refresh layout.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.support.v4.widget.SwipeRefreshLayout;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import java.util.List;

import www.diandianxing.com.diandianxing.paike.bean.AtMeListBean;

public interface AtMeContract {
    interface AtMeView extends BaseView<AtMePresenterImpl> {
        void showAtMeList(List<AtMeListBean> list);
    }

    abstract class AtMePresenterBase extends BasePresenter<AtMeView> {
        /**
         * The implementation stops this layout's spinner when the page arrives or the request
         * fails.
         */
        public abstract void loadAtMeList(SwipeRefreshLayout refreshLayout, int pageNo);
    }
}
