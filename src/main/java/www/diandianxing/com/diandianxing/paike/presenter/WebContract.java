package www.diandianxing.com.diandianxing.paike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import www.diandianxing.com.diandianxing.paike.bean.PaiKeWebBean;

/**
 * Declares loading a server-provided text page of a given type; the view receives it as one
 * PaiKeWebBean to display.
 */
public interface WebContract {
    abstract class WebPresenterBase extends BasePresenter<WebView> {
        /** 加载类型为textType的网页 */
        public abstract void loadTextByType(String textType);
    }

    interface WebView extends BaseView<WebPresenter> {
        void showWebPage(PaiKeWebBean bean);
    }
}
