/*
 * Contract for a user's own posts: the presenter lists them by type and page and likes or deletes
 * one by post id, and the view receives the list or a success callback for each action.
 */
package www.diandianxing.com.diandianxing.home.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import java.util.List;

import www.diandianxing.com.diandianxing.home.bean.ShengHuoFuWuItemBean;

public interface MyPostContract {

    abstract class Presenter extends BasePresenter<MyPostContract.View2> {
        public abstract void loadMyPosts(int tzType, String userId, int page);
        public abstract void likePost(String id);
        public abstract void deletePost(String id);
    }

    interface View2 extends BaseView<MyPostPresenter> {
        void showMyPosts(List<ShengHuoFuWuItemBean> posts);
        void onLikeSuccess();
        void onDeleteSuccess();
    }
}
