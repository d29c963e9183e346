/*
 * Contract for the post list screen: the presenter loads posts using the SmartRefreshLayout in use
 * and likes a post by id, and the view receives the parsed posts or a like confirmation.
 */
package www.diandianxing.com.diandianxing.home.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import www.diandianxing.com.diandianxing.home.bean.ShengHuoFuWuItemBean;

public interface PostListContract {

    abstract class Presenter extends BasePresenter<PostListContract.View2> {
        public abstract void loadPosts(SmartRefreshLayout refreshLayout, int tzType);
        public abstract void likePost(String id);
    }

    interface View2 extends BaseView<PostListPresenter> {
        void showPosts(List<ShengHuoFuWuItemBean> posts);
        void onLikeSuccess();
    }
}
