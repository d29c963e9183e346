/*
 * Declares the detail contract for ZiXun items and LunBo entries. The presenter loads either
 * detail by id and can like a ZiXun item. The view receives a LunBoDetail, a ZiXunDetailBean or a
 * like-success signal. loadLunBoDetail is package-private, while the other two methods are public.
 */
package www.diandianxing.com.diandianxing.home.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

import www.diandianxing.com.diandianxing.home.bean.LunBoDetail;
import www.diandianxing.com.diandianxing.home.bean.ZiXunDetailBean;

public interface ZiXunDetailContract {

    interface View2 extends BaseView<ZiXunDetailPresenter> {

        void showLunBoDetail(LunBoDetail lunBoDetail);

        void showZiXunDetail(ZiXunDetailBean ziXunDetail);

        void showLikeSuccess();
    }

    abstract class Presenter extends BasePresenter<View2> {

        abstract void loadLunBoDetail(String lunBoId);

        public abstract void loadZiXunDetail(String ziXunId);

        public abstract void likeZiXun(String ziXunId);
    }
}
