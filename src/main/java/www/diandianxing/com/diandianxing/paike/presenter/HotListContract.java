/*
 * Declares the hot list pair: loadHotList takes no arguments, and the view receives the result as
 * a list of HotListBean.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import java.util.List;

import www.diandianxing.com.diandianxing.paike.bean.HotListBean;

public interface HotListContract {

    public interface HotListView extends BaseView<HotListPresenterImpl> {
        void showHotList(List<HotListBean> list);
    }

    public abstract static class HotListPresenter extends BasePresenter<HotListView> {
        public abstract void loadHotList();
    }

}
