/*
 * Pairs the presenter operations for one user's attention list (paged loading, plus adding and
 * removing by bgzId) with the view callbacks that receive the parsed PaiKeFenSiBean list or
 * confirm each change.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.support.v4.widget.SwipeRefreshLayout;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import java.util.List;

import www.diandianxing.com.diandianxing.paike.bean.PaiKeFenSiBean;

public interface AttentionContract {
    abstract class AttentionBasePresenter extends BasePresenter<AttentionView> {
        /**
         * The caller supplies the refresh layout so that the presenter can stop its indicator.
         */
        public abstract void loadAttentionList(String otherUid, SwipeRefreshLayout refreshLayout, int pageNo);

        public abstract void removeAttention(int bgzId);

        public abstract void addAttention(int bgzId);
    }

    interface AttentionView extends BaseView<AttentionPresenter> {
        void showAttentions(List<PaiKeFenSiBean> data);

        void onAttentionRemoved();

        void onAttentionAdded();
    }
}
