/*
 * Declares the purchase-history pairing: an abstract presenter that loads one page of records and
 * settles a refresh layout, and a view that receives the parsed list.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import www.diandianxing.com.diandianxing.bike.bean.BuyHisBean;

// 购买记录相关Contract

public interface BuyHistoryContract {

    abstract class BuyHistoryPresenterBase extends BasePresenter<BuyHistoryView> {

       abstract void loadBuyHistory(int page, RefreshLayout refreshLayout);    // 查询购买记录

    }

    interface BuyHistoryView extends BaseView<MouthCardRecordPresenter> {

        void showBuyHistory(List<BuyHisBean> data);

    }
}
