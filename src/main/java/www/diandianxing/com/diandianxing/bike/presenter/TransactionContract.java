/*
 * Contract for the transaction detail list: the presenter loads one page at a time and ends the
 * given refresh layout's loading, and the view receives that page as TransactionDetailBean items.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import www.diandianxing.com.diandianxing.bike.bean.TransactionDetailBean;

public interface TransactionContract {
    abstract class TransactionPresenter extends BasePresenter<TransactionView> {
        abstract void loadTransactions(int page, RefreshLayout refreshLayout);
    }

    interface TransactionView extends BaseView<TransactionPresenterImpl> {
        void showTransactions(List<TransactionDetailBean> transactions);
    }
}
