/*
 * Declares a view that displays a goods count as a string, and a presenter that loads that count.
 */
package www.diandianxing.com.diandianxing.home.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

public interface GoodsCountContract {

    interface View2 extends BaseView<GoodsCountPresenter> {

        void showGoodsNum(String num);
    }

    abstract class Presenter extends BasePresenter<View2> {

        abstract void loadGoodsCount();
    }
}
