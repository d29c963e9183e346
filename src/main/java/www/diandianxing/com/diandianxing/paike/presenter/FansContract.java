/*
 * Pairs the paged fan-list load and the add/remove attention actions by bgzId with view callbacks
 * for the parsed PaiKeFenSiBean list and for each confirmed change.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.support.v4.widget.SwipeRefreshLayout;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import java.util.List;

import www.diandianxing.com.diandianxing.paike.bean.PaiKeFenSiBean;

public interface FansContract {
    abstract class FansBasePresenter extends BasePresenter<FansView> {
        /**
         * The refresh layout is handed over so that the presenter can stop its indicator.
         */
        public abstract void loadFans(String otherUid, SwipeRefreshLayout refreshLayout, int pageNo);

        public abstract void removeAttention(int bgzId);

        public abstract void addAttention(int bgzId);
    }

    interface FansView extends BaseView<FansPresenter> {
        void showFans(List<PaiKeFenSiBean> data);

        void onAttentionRemoved();

        void onAttentionAdded();
    }
}
