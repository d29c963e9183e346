package www.diandianxing.com.diandianxing.paike.presenter;

import android.support.v4.widget.SwipeRefreshLayout;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import java.util.List;

import www.diandianxing.com.diandianxing.paike.bean.PaiKeUserSearchBean;

/**
 * Declares a paged user search, plus follow and unfollow actions on a single user identified by
 * bgzId, each with its own view callback.
 */
public interface UserSearchContract {
    abstract class UserSearchPresenterBase extends BasePresenter<UserSearchView> {
        public abstract void searchUsers(SwipeRefreshLayout refreshLayout, int pageNo, String keyWord);
        /**
         * Both attention methods take the same bgzId and differ only in the endpoint they post to
         * and the callback they end in.
         */
        public abstract void cancelAttention(int bgzId);
        public abstract void addAttention(int bgzId);
    }

    interface UserSearchView extends BaseView<UserSearchPresenter> {
        void showUsers(List<PaiKeUserSearchBean> list);
        void onAttentionCancelled();
        void onAttentionAdded();
    }
}
