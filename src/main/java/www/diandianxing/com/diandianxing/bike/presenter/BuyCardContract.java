/*
 * Defines the card-purchase pairing: an abstract presenter that fetches cards, fetches coupons for
 * a card type and creates orders, and a view whose callbacks receive each of those results.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import java.util.List;

import www.diandianxing.com.diandianxing.bike.bean.BuyCardBean;
import www.diandianxing.com.diandianxing.bike.bean.BuyCardInfoBean;
import www.diandianxing.com.diandianxing.bike.bean.WxBean;

public interface BuyCardContract {

    /**
     * The two loading methods are package-private and the two order methods are public, so code
     * outside this package can start orders but not loads.
     */
    abstract class BuyCardPresenterBase extends BasePresenter<BuyCardView> {

        abstract void loadCards();                              // 加载月卡季卡列表

        abstract void loadCardCoupons(String cardType);         // 加载月卡季卡优惠券

        public abstract void createCardOrder(String cardId, String couponId, String cardType);   // 创建月卡季卡订单

        public abstract void createWxCardOrder(String cardId, String couponId, String cardType);// 创建微信支付月卡季卡订单

    }

    interface BuyCardView extends BaseView<BuyCardPresenter> {

        void showCards(List<BuyCardBean> data);     // 展示月卡季卡列表

        void showLoadCardsError();                  // 展示月卡季卡列表加载失败

        void showCardCoupons(BuyCardInfoBean bean); // 展示月卡季卡优惠券

        void showOrderBody(String body);        // 展示订单信息

        void showWxPayInfo(WxBean bean);    // 展示微信支付信息

    }
}
