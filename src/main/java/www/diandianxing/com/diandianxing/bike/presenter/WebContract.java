/*
 * Declares the web page contract: the presenter loads a page from two ints, from a url, or from a
 * url with details, and the view shows the result as a WebBean.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import www.diandianxing.com.diandianxing.bike.bean.WebBean;

public interface WebContract {
    abstract class WebPresenter extends BasePresenter<WebView2> {
        public abstract void loadPage(int page, int i);

        abstract void loadUrl(String url);

        public abstract void loadWithParams(String url, String details);
    }

    interface WebView2 extends BaseView<HomePresenter> {
        void showWeb(WebBean webBean);
    }
}
