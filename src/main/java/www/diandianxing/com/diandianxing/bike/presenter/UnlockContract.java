/*
 * Declares the unlock pairing: an abstract presenter that logs a scan-page visit, loads bike
 * details and requests an unlock, and a view that receives the bike info and the unlock result.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import www.diandianxing.com.diandianxing.bike.bean.UnlockBean;
import www.diandianxing.com.diandianxing.bike.bean.ZXingBikeBean;

public interface UnlockContract {

    abstract class UnlockPresenterBase extends BasePresenter<UnlockView> {

        public abstract void recordScanPage();

        abstract void loadBikeInfo(String bikeId, String bikeOrderId); // 加载单车信息

        abstract void createOrder(String bikeNo, String cabinetNo, String isOpen); // 开锁
    }

    interface UnlockView extends BaseView<UnlockPresenter> {

        void showBikeInfo(ZXingBikeBean bikeBean);  // 展示单车信息

        void showUnlockResult(UnlockBean bean); // 展示开锁结果

    }
}
