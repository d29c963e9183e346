/*
 * Pairs RealNameAuthContractPresenter, typed on RealNameAuthContractView, with that view for
 * identity verification. The presenter uploads a card image for a given side and submits front and
 * back image references by one of two routes. The view then gets the uploaded image URL, or a
 * success or failure signal.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;

public interface RealNameAuthContract {
    /**
     * 响应proxy事件的方法
     */
    abstract class RealNameAuthContractPresenter extends BasePresenter<RealNameAuthContractView> {
        /**
         * 上传身份证图片
         * @param path
         */
        abstract void uploadImage(String path, int side);

        /**
         * 提交实名认证
         * @param idFront
         * @param idBack
         */
        abstract void submitNameAuth(String idFront, String idBack);

        public abstract void submitNameAuthGateway(String idFront, String idBack);
    }


    /**
     * proxy通知view的方法
     */
    interface RealNameAuthContractView extends BaseView<RealNameAuthPresenter> {
        /**
         * side is the same value the caller passed to uploadImage, so the view can tell which
         * image the URL belongs to.
         */
        void showImageUrl(String imageUrl, int side);

        /**
         * 认证成功后
         */
        void onAuthSuccess();

        void onAuthFailed();
    }
}
