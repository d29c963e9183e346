/*
 * Declares the contract for a paged post list. The presenter loads one page of posts of a given
 * type into a SmartRefreshLayout and can like a post. The view receives the posts and a signal
 * that refreshing has ended.
 */
package www.diandianxing.com.diandianxing.home.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import www.diandianxing.com.diandianxing.home.bean.ShengHuoFuWuItemBean;

public interface PostListContract2 {
    abstract class PostListPresenter extends BasePresenter<PostListView> {
        public abstract void likePost(String type);
        public abstract void loadPosts(SmartRefreshLayout refreshLayout, String type, int page);
    }

    interface PostListView extends BaseView<LifeInfoListPresenter> {
        void showPosts(List<ShengHuoFuWuItemBean> posts);
        void onRefreshFinished();
    }
}
