/*
 * Declares the point-record view and presenter. loadPointList fetches one page and takes the
 * refresh layout it must stop, and showPointList receives the parsed PointListBean list.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import java.util.List;

import www.diandianxing.com.diandianxing.bike.bean.PointListBean;

public interface PointListContract {

    interface View2 extends BaseView<PointListPresenter> {

        void showPointList(List<PointListBean> body);
    }

    abstract class Presenter extends BasePresenter<View2> {

        abstract void loadPointList(int page, com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout);
    }
}
