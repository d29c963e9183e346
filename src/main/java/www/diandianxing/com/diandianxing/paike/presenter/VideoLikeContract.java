/*
 * Declares a paged load of VideoListBean items tied to a user id, plus the view callback that
 * receives them. The presenter takes the caller's refresh layout so that it can stop the
 * indicator.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.support.v4.widget.SwipeRefreshLayout;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import java.util.List;

import www.diandianxing.com.diandianxing.paike.bean.VideoListBean;

public interface VideoLikeContract {
    abstract class VideoLikeBasePresenter extends BasePresenter<VideoLikeView> {
        public abstract void loadVideoList(String otherUid, SwipeRefreshLayout refreshLayout, int pageNo);
    }

    interface VideoLikeView extends BaseView<VideoLikePresenter> {
        void showVideos(List<VideoListBean> videos);
    }
}
