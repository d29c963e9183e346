package www.diandianxing.com.diandianxing.paike.presenter;

import android.support.v4.widget.SwipeRefreshLayout;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import java.util.List;

import www.diandianxing.com.diandianxing.paike.bean.VideoListBean;

/**
 * Declares a paged video search by keyword. Like the other list contracts, it hands the presenter
 * the SwipeRefreshLayout so the presenter can end the refresh itself.
 */
public interface VideoSearchContract {
    abstract class VideoSearchPresenterBase extends BasePresenter<VideoSearchView> {
        public abstract void searchVideos(SwipeRefreshLayout refreshLayout, int pageNo, String keyWord);
    }

    interface VideoSearchView extends BaseView<VideoSearchPresenter> {
        /**
         * Receives one parsed page of results per call.
         */
        void showVideos(List<VideoListBean> list);
    }
}
