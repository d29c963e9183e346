/*
 * Declares the presenter base for recording a search keyword; its view adds no callbacks beyond
 * the shared base view ones.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

public interface HotWordContract {
    abstract class HotWordPresenterBase extends BasePresenter<HotWordView> {
        /** 添加热词 */
        public abstract void addHotWord(String keyWord);
    }

    interface HotWordView extends BaseView<HotWordPresenter> {

    }
}
