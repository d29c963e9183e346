/*
 * Declares the contract for a ZiXun list screen. The presenter loads a LunBo list, ZiXun pages by
 * type id and page number, and PaiKe info by type id, plus bike info and a login call. The view
 * receives the matching lists and the bike and PaiKe login beans. The view is typed to
 * HomeInfoPresenter, and loadZiXunList also takes the caller's SmartRefreshLayout.
 */
package www.diandianxing.com.diandianxing.home.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import www.diandianxing.com.diandianxing.home.bean.BikeLoginBean;
import www.diandianxing.com.diandianxing.home.bean.LunBoBean;
import www.diandianxing.com.diandianxing.home.bean.PaiKeLoginBean;
import www.diandianxing.com.diandianxing.paike.bean.ZiXunBean;

public interface ZiXunListContract {

    interface View2 extends BaseView<HomeInfoPresenter> {

        void showZiXunList(List<ZiXunBean> ziXunList);

        void showBikeLogin(BikeLoginBean bikeLoginBean);

        void showPaiKeLogin(PaiKeLoginBean paiKeLoginBean);

        void showLunBoList(List<LunBoBean> lunBoList);

    }

    abstract class Presenter extends BasePresenter<View2> {

        public abstract void loadLunBoList();

        public abstract void loadPaiKeInfo(String typeId);

        public abstract void loadZiXunList(String typeId, int page, SmartRefreshLayout refreshLayout);

        public abstract void loadBikeInfo();

        public abstract void loadLogin();
    }
}
