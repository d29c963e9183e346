/*
 * Declares a report flow. The presenter loads selectable feedback types, uploads chosen images,
 * and submits a report with address, selected types, description text, image URLs, clbh and a map
 * position. The view receives the type list, an uploaded image URL and a completion signal.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import com.amap.api.maps.model.LatLng;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import www.diandianxing.com.diandianxing.bike.bean.FanKuiTabBean;

public interface FeedbackContract3 {

	abstract class Presenter extends BasePresenter<FeedbackContract3.View2> {
		abstract void loadFeedbackTypes();

		abstract void uploadImages(List<LocalMedia> images);

		abstract void submitFeedback(String address, List<FanKuiTabBean> typeList, String wtdlms, String[] imgUrl, String clbh, LatLng lngLat);
	}

	interface View2 extends BaseView<FeedbackPresenter2> {
		void showFeedbackTypes(List<FanKuiTabBean> list);

		void showUploadedImage(String imageUrl);

		void onFeedbackSubmitted();
	}

}
