/*
 * Declares the contract for a screen that only lists life-service categories: loadTypeList fetches
 * them, and showTypeList receives the parsed ShengHuoFuWuBean list.
 */
package www.diandianxing.com.diandianxing.home.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import java.util.List;

import www.diandianxing.com.diandianxing.home.bean.ShengHuoFuWuBean;

public interface LifeServiceTypeContract {
    abstract class ServiceTypePresenterBase extends BasePresenter<LifeServiceTypeView> {
        public abstract void loadTypeList();
    }

    interface LifeServiceTypeView extends BaseView<LifeServiceTypePresenter> {
        void showTypeList(List<ShengHuoFuWuBean> typeList);
    }
}
