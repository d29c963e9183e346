/*
 * Defines the search screen's contract. The view receives user results, video results, and
 * confirmations of follow and unfollow. The presenter base declares the two paged keyword searches
 * and the two follow actions that lead to those callbacks.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.support.v4.widget.SwipeRefreshLayout;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import java.util.List;

import www.diandianxing.com.diandianxing.paike.bean.PaiKeUserSearchBean;
import www.diandianxing.com.diandianxing.paike.bean.VideoListBean;

public interface SearchContract {
    interface SearchView extends BaseView<SearchPresenterImpl> {
        void showUsers(List<PaiKeUserSearchBean> list);

        void showVideos(List<VideoListBean> list);

        void onFollowed();

        void onUnfollowed();
    }

    abstract class SearchPresenterBase extends BasePresenter<SearchView> {
        /**
         * followedId identifies the other user; the implementation sends it as bgzId.
         */
        public abstract void unfollow(int followedId);

        public abstract void searchUsers(SwipeRefreshLayout refreshLayout, int pageNo, String keyWord);

        public abstract void searchVideos(SwipeRefreshLayout refreshLayout, int pageNo, String keyWord);

        public abstract void follow(int followedId);


    }
}
