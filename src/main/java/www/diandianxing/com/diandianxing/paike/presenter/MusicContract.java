/*
 * Pairs a paged, optionally name-filtered music list load and a per-track use counter with the
 * single view callback that receives the parsed MusicBean list.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.support.v4.widget.SwipeRefreshLayout;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import java.util.List;

import www.diandianxing.com.diandianxing.paike.bean.MusicBean;

public interface MusicContract {
    abstract class MusicBasePresenter extends BasePresenter<MusicView> {
        public abstract void loadMusicList(SwipeRefreshLayout refreshLayout, int pageNo, String mscName);
        /**
         * The view interface offers no callback for the result of this call.
         */
        public abstract void addMusicUseTimes(int musicId);
    }

    interface MusicView extends BaseView<MusicPresenter> {
        void showMusicList(List<MusicBean> data);
    }
}
