/*
 * Declares the contract for the life-service publishing screen. The presenter loads the category
 * list and publishes a post with images, and the view receives the parsed categories and a success
 * signal.
 */
package www.diandianxing.com.diandianxing.home.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import www.diandianxing.com.diandianxing.home.bean.ShengHuoFuWuBean;

public interface LifeServiceContract {
    abstract class LifeServicePresenter extends BasePresenter<LifeServiceView> {
        public abstract void loadTypeList();
        /**
         * publishType selects the post kind, and the implementation treats 2 differently from
         * every other value.
         */
        public abstract void publishPost(String type, List<LocalMedia> medias, String content,String title,
                                         int publishType);
    }

    interface LifeServiceView extends BaseView<LifeServicePresenterImpl> {
        void showTypeList(List<ShengHuoFuWuBean> typeList);
        void onPublishSuccess();
    }
}
