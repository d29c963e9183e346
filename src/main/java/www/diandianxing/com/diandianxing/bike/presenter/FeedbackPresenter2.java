/*
 * Drives a feedback report in three network steps. loadFeedbackTypes fetches the selectable types,
 * uploadImages posts images as a multipart upload and reads back a picture URL, and submitFeedback
 * posts the report form. submitFeedback receives image URLs as a plain array, and the presenter
 * keeps none from uploadImages. Selected types are flattened into two comma-joined strings held in
 * typeIds and typeNames, which are reset at the start of every submit. Each step shows a progress
 * dialog and hides it on both success and error.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.http.upload.UploadParam;
import com.demo.hjj.library.utils.JsonUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.bean.FanKuiTabBean;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class FeedbackPresenter2 extends FeedbackContract3.Presenter {
	private Context context;
	private ServiceHub repository;

	public FeedbackPresenter2(Context context, ServiceHub repository) {
		this.context = context;
		this.repository = repository;
	}

	@Override
	public void loadFeedbackTypes() {
		if (view != null) {
			view.showProgressDialog();
		}

		HashMap<String, String> map = new HashMap<>();
		// The fixed "2" here matches the wtdl value that submitFeedback sends.
		map.put("feedbacktype", "2");
		repository.getDataManager().loadEncipherPostJsonInfo("user/cas/selectFeedbackList", map).subscribe(new HttpSubscriber() {
			@Override
			public void onNext(Object o) {
				String json = (String) o;
				handleResponse(json);
			}

			@Override
			public void onError(Throwable e) {
				if (view != null) {
					view.hideProgressDialog();
				}
				super.onError(e);
			}

			public void handleResponse(String json) {
				if (view != null) {
					view.hideProgressDialog();
					List<FanKuiTabBean> beans = JsonUtils.parseList(json, FanKuiTabBean[].class);
					((FeedbackContract3.View2) view).showFeedbackTypes(beans);
				}
			}
		});
	}

	@Override
	public void uploadImages(List<LocalMedia> paths) {
		if (view != null) {
			view.showProgressDialog();
		}

		ArrayList<UploadParam> files = new ArrayList<>();
		// Each file part uses the name commonImg and the compressed path, not the original. An
		// empty list builds no file parts but still sends the request.
		for (LocalMedia path : paths) {
			files.add(new UploadParam("commonImg", path.getCompressPath()));
		}
		ArrayList<UploadParam> params = new ArrayList<>();
		// The form field modelName=faultType travels alongside the files.
		params.add(new UploadParam("modelName", "faultType"));
		repository.getDataManager().uploadFileWithDataBack("http://app.service.example:8080/api/common/commonUpImgs", files, params, 0).subscribe(new HttpSubscriber() {
			@Override
			public void onNext(Object o) {
				String json = (String) o;
				handleResponse(json);
			}

			@Override
			public void onError(Throwable e) {
				if (view != null) {
					view.hideProgressDialog();
				}
				super.onError(e);
			}

			public void handleResponse(String json) {
				if (view != null) {
					view.hideProgressDialog();
					// Only the picUrl field is read, so the view gets one string per call even
					// when several images were sent.
					String image = JsonUtils.getValue(json, "picUrl");
					view.showUploadedImage(image);
				}
			}
		});
	}

	/**
	 * Scratch fields for submitFeedback. They outlive each call but are cleared before each join,
	 * so an earlier submission's types never carry over.
	 */
	private String typeIds = "";
	private String typeNames = "";

	@Override
	public void submitFeedback(String address, List<FanKuiTabBean> selectedTabs, String wtdlms, String[] imgUrls, String clbh, LatLng lngLat) {
		if (view != null) {
			view.showProgressDialog();
		}

		typeIds = "";
		typeNames = "";
		// Each selected tab appends its id and child type name plus a comma, leaving a trailing
		// comma: tabs with ids 3 and 7 give "3,7,". An empty list sends two empty strings.
		for (int i = 0; i < selectedTabs.size(); i++) {
			typeIds += selectedTabs.get(i).getId() + ",";
			typeNames += selectedTabs.get(i).getChildTypeName() + ",";
		}

		HashMap<String, String> map = new HashMap<>();
		map.put("yhid", MyApplication.getUserId2());
		map.put("clbh", clbh);
		map.put("cldz", address);
		// wtdl and wtdlms are fixed values. The wtdlms parameter of this method is sent under the
		// key wtxxms.
		map.put("wtdl", "2");
		map.put("wtdlms", "违规举报");
		map.put("wtxl", typeIds);
		map.put("wtxlms", typeNames);
		map.put("wtxxms", wtdlms);
		// Coordinates are turned into text by string concatenation, so a latitude of 30.5 is sent
		// as "30.5". lngLat must be non-null.
		map.put("latitude", lngLat.latitude + "");
		map.put("longitude", lngLat.longitude + "");
		// Only arrays of one to five URLs add img keys, filled in order from img1. A length of 0
		// or above 5 matches no case, so six URLs add no image keys at all.
		switch (imgUrls.length) {
			case 1:
				map.put("img1", imgUrls[0]);
				break;
			case 2:
				map.put("img1", imgUrls[0]);
				map.put("img2", imgUrls[1]);
				break;
			case 3:
				map.put("img1", imgUrls[0]);
				map.put("img2", imgUrls[1]);
				map.put("img3", imgUrls[2]);
				break;
			case 4:
				map.put("img1", imgUrls[0]);
				map.put("img2", imgUrls[1]);
				map.put("img3", imgUrls[2]);
				map.put("img4", imgUrls[3]);
				break;
			case 5:
				map.put("img1", imgUrls[0]);
				map.put("img2", imgUrls[1]);
				map.put("img3", imgUrls[2]);
				map.put("img4", imgUrls[3]);
				map.put("img5", imgUrls[4]);
				break;
		}
		repository.getDataManager().loadEncipherPostJsonInfo("user/cas/insertFeedbackRecode", map).subscribe(new HttpSubscriber() {
			@Override
			public void onNext(Object o) {
				String json = (String) o;
				handleResponse(json);
			}

			@Override
			public void onError(Throwable e) {
				if (view != null) {
					view.hideProgressDialog();
				}
				super.onError(e);
			}

			// Success just signals completion; the response body is never read.
			public void handleResponse(String json) {
				if (view != null) {
					view.hideProgressDialog();
					view.onFeedbackSubmitted();
				}
			}
		});
	}
}
