/*
 * Declares how complaint types are loaded: the presenter fetches them while driving a
 * SwipeRefreshLayout, and the view receives them as a list of PaiKeJuBaoTypeBean.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.support.v4.widget.SwipeRefreshLayout;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import java.util.List;

import www.diandianxing.com.diandianxing.paike.bean.PaiKeJuBaoTypeBean;

public interface ComplainTypeContract {

    public interface ComplainTypeView extends BaseView<ComplainTypePresenterImpl> {
        void showComplainTypes(List<PaiKeJuBaoTypeBean> list);
    }

    public abstract static class ComplainTypePresenter extends BasePresenter<ComplainTypeView> {
        /**
         * Has no access modifier, so only this package can call it through the abstract type.
         */
        abstract void loadComplainTypes(SwipeRefreshLayout refreshLayout);
    }

}
