/*
 * Runs one report form shared by subclasses, which supply the title, the form variant, the type
 * list, the upload and the submission. initViewsAndEvents sets up the rows, the scan and location
 * pickers, a five-column image grid and the commit button. It then asks the subclass for types,
 * which are shown through showTabs or addType. commit checks the inputs and either uploads the
 * chosen images, with the subclass expected to call onImagesUploaded, or submits at once with no
 * images; a successful submit ends with onSubmitted.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.demo.hjj.library.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.adapter.GridImageAdapter;
import www.diandianxing.com.diandianxing.bike.bean.FanKuiTabBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;

/**
 * 故障申报、违规举报、问题反馈共用的表单：车辆编号（可扫码带回）、位置（LocationActivity 选取）、
 * 问题类型勾选、描述和最多 5 张图片。图片先上传，拿到地址后再提交。
 */
abstract class BaseReportActivity extends BaseActivity {

    /**
     * Request codes for the scan and location screens, matched in onActivityResult.
     */
    private static final int REQUEST_BIKE_NUM = 101;
    private static final int REQUEST_LOCATION = 102;

    protected EditText etNum, etPhone, etContent;
    protected TextView tvAddress;
    protected LinearLayout llTypes;
    /**
     * Reported location: the last saved fix, (0, 0) when there is none, or the point picked in
     * LocationActivity.
     */
    protected LatLng point;
    /**
     * Replaced, not changed in place, when the picker returns, so the adapter is given the new
     * list each time.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private GridImageAdapter adapter;
    /**
     * Insertion order keeps checkedTabs in the order the server listed the types.
     */
    private final Map<CheckBox, FanKuiTabBean> tabBoxes = new LinkedHashMap<>();

    protected abstract String title();

    /** Which rows the form shows: bike number and location, or a phone number. */
    protected abstract boolean asksBike();

    protected abstract void loadTypes();

    /**
     * With a blank description, commit refuses the form unless this returns true.
     */
    protected abstract boolean hasCheckedType();

    protected abstract void uploadImages(List<LocalMedia> media);

    protected abstract void submit(String[] imageUrls);

    @Override
    protected int getContentViewID() {
        return R.layout.ac_report;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.white);
        setTitleName(title());
        etNum = (EditText) findViewById(R.id.et_number);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etContent = (EditText) findViewById(R.id.et_info);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        llTypes = (LinearLayout) findViewById(R.id.ll_types);
        findViewById(R.id.ll_bike).setVisibility(asksBike() ? View.VISIBLE : View.GONE);
        // Bike reports show the number and location rows and hide the phone field; other reports
        // do the reverse.
        etPhone.setVisibility(asksBike() ? View.GONE : View.VISIBLE);
        // With no "num" extra the field is left empty.
        etNum.setText(getIntent().getStringExtra("num"));
        point = MyApplication.getInstance().getLocation();
        // Fallback coordinates so point is never null when the form is sent.
        if (point == null) {
            point = new LatLng(0, 0);
        }
        findViewById(R.id.iv_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaseReportActivity.this, ZiXingActivity.class);
                // onActivityResult reads the scanned number back from the "num" extra.
                intent.putExtra("type", "GET_BIKE_NUM");
                startActivityForResult(intent, REQUEST_BIKE_NUM);
            }
        });
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(BaseReportActivity.this, LocationActivity.class), REQUEST_LOCATION);
            }
        });
        RecyclerView rvPhotoList = (RecyclerView) findViewById(R.id.rv_photo_list);
        // Five columns match the limit of five images.
        rvPhotoList.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new GridImageAdapter(this, new GridImageAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                pickImages();
            }
        });
        adapter.setSelectList(selectedMedia);
        adapter.setMaxSelectNum(5);
        rvPhotoList.setAdapter(adapter);
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        // Runs last, after llTypes is found, since the subclass fills it through showTabs or
        // addType.
        loadTypes();
    }

    /** Adds one type as a check box under the types row. */
    protected CheckBox addType(String name) {
        CheckBox checkBox = new CheckBox(this);
        checkBox.setText(name);
        checkBox.setTextColor(getResources().getColor(R.color.text_1818));
        llTypes.addView(checkBox);
        return checkBox;
    }

    /** Shows the types the server lists, one check box each, by their child type name. */
    protected void showTabs(List<FanKuiTabBean> tabs) {
        // Clearing both the rows and the map keeps a reload from duplicating boxes or leaving
        // stale entries; a null list shows no types.
        llTypes.removeAllViews();
        tabBoxes.clear();
        if (tabs == null) return;
        for (FanKuiTabBean tab : tabs) {
            tabBoxes.put(addType(tab.getChildTypeName()), tab);
        }
    }

    protected List<FanKuiTabBean> checkedTabs() {
        List<FanKuiTabBean> checked = new ArrayList<>();
        for (Map.Entry<CheckBox, FanKuiTabBean> entry : tabBoxes.entrySet()) {
            // Example: the server lists A, B, C and the user ticks C and A; the result is [A, C],
            // in listed order.
            if (entry.getKey().isChecked()) checked.add(entry.getValue());
        }
        return checked;
    }

    private void commit() {
        // Checks run in order and the first failure shows its toast. The bike number is checked
        // first when the form asks for one. Then either a checked type or a non-blank description
        // is enough.
        if (asksBike() && TextUtils.isEmpty(etNum.getText().toString().trim())) {
            ToastUtils.showAppToast("请输入车辆编号");
        } else if (!hasCheckedType() && TextUtils.isEmpty(etContent.getText().toString().trim())) {
            ToastUtils.showAppToast("请描述您遇到的问题");
        } else if (selectedMedia.size() > 0) {
            // The upload runs only when there is at least one image; otherwise submit gets an
            // empty array.
            uploadImages(selectedMedia);
        } else {
            submit(new String[0]);
        }
    }

    /** Called by the subclass with the comma-joined addresses the upload returned. */
    protected void onImagesUploaded(String urls) {
        // Example: "u1,u2" gives two addresses; null or "" gives an empty array, the same as
        // submitting with no images.
        submit(TextUtils.isEmpty(urls) ? new String[0] : urls.split(","));
    }

    protected void onSubmitted() {
        ToastUtils.showAppToast("提交成功");
        finish();
    }

    private void pickImages() {
        // Permissions are asked one at a time, camera and then storage; the gallery opens only
        // once both are granted, or on versions below 23.
        if (Build.VERSION.SDK_INT >= 23
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 201);
        } else if (Build.VERSION.SDK_INT >= 23
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 202);
        } else {
            // Passing the current selection lets the picker start with those images chosen, and
            // its result replaces the whole list.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(5)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isCamera(true)
                    .compress(true)
                    .selectionMedia(selectedMedia)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the images, number and location as they were.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                adapter.setSelectList(selectedMedia);
                adapter.notifyDataSetChanged();
                break;
            case REQUEST_BIKE_NUM:
                etNum.setText(data.getStringExtra("num"));
                break;
            case REQUEST_LOCATION:
                // Missing extras give 0; the longitude comes from the "log" extra.
                point = new LatLng(data.getDoubleExtra("lat", 0), data.getDoubleExtra("log", 0));
                tvAddress.setText(data.getStringExtra("location"));
                break;
        }
    }
}
