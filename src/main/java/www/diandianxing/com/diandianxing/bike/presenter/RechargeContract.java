/*
 * Defines the recharge contract: the view shows the recharge options, an Alipay order string or a
 * WeChat Pay order bean. The presenter loads the options and creates either kind of order from an
 * option id czid and an amount je.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import java.util.List;

import www.diandianxing.com.diandianxing.bike.bean.ChongZhiBean;
import www.diandianxing.com.diandianxing.bike.bean.WxBean;

public interface RechargeContract {

    interface View2 extends BaseView<RechargePresenter> {
        void showRechargeList(List<ChongZhiBean> chongZhiBeans);
        void showAlipayOrder(String orderStr);
        void showWxPayOrder(WxBean wxBean);
    }

    abstract class Presenter extends BasePresenter<View2> {

        abstract void loadRechargeList();
        public abstract void createWxPayOrder(int czid, String je);
        public abstract void createAlipayOrder(int czid, String je);
    }
}
