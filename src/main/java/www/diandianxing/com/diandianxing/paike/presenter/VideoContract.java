/*
 * Pairs a paged content-list load, optionally for another user, and deletion by contentId with
 * view callbacks for the parsed VideoListBean list and for a confirmed deletion.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.support.v4.widget.SwipeRefreshLayout;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import java.util.List;

import www.diandianxing.com.diandianxing.paike.bean.VideoListBean;

public interface VideoContract {
    abstract class VideoBasePresenter extends BasePresenter<VideoView2> {
        public abstract void loadContentList(String otherUid, SwipeRefreshLayout refreshLayout, int pageNo);

        public abstract void deleteContent(int contentId);
    }

    interface VideoView2 extends BaseView<VideoPresenter> {
        void showContentList(List<VideoListBean> videos);

        void onContentDeleted();
    }
}
