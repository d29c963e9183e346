/*
 * Defines the comment list contract: a presenter whose loadComments takes the SmartRefreshLayout
 * in use plus a page number, and a view that receives the resulting comments as a list.
 */
package www.diandianxing.com.diandianxing.home.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import www.diandianxing.com.diandianxing.home.bean.MhPlBean;

public interface CommentContract {

    abstract class Presenter extends BasePresenter<CommentContract.View2> {
        public abstract void loadComments(SmartRefreshLayout refreshLayout, int page);
    }

    interface View2 extends BaseView<MessageListPresenter> {
        void showComments(List<MhPlBean> comments);
    }
}
