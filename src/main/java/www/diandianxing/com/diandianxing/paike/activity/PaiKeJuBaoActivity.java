/*
 * Lets the user write a report about content, a user or a comment, attach up to five images, and
 * submit it. The ids and the report type arrive as intent extras, and the text box keeps a
 * character counter. With no images the report is sent straight away. With images the presenter
 * uploads them first and calls onImageUploaded, which sends the report with the returned URLs, and
 * onComplainSubmitted then closes the screen. selectedMedia is shared by the grid adapter, the
 * picker and the submit path.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.adapter.GridImageAdapter;
import www.diandianxing.com.diandianxing.paike.presenter.ComplainContract;
import www.diandianxing.com.diandianxing.paike.presenter.ComplainPresenterImpl;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseActivity;

public class PaiKeJuBaoActivity extends PaikeBaseActivity implements ComplainContract.ComplainView {


    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_info)
    EditText etInfo;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rv_photo_list)
    RecyclerView rvPhotoList;
    /**
     * Holds the current image choices. Each picker result replaces it wholesale, and its size
     * decides whether submit uploads first.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private GridImageAdapter adapter;
    private String contentId;
    private String complainUId;
    private String commentId;
    /**
     * Report type id, taken from the "id" extra.
     */
    private String complaintTypeId;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected ComplainPresenterImpl newPresenter() {
        return new ComplainPresenterImpl(this, apiClient);
    }

    //add选择图片监听
    private GridImageAdapter.OnAddClickListener addPicListener = () -> {
        // From API 23 on, permissions are granted at run time, and camera is checked before
        // storage. A tap that has to ask for one only sends that request (codes 201 and 202) and
        // does not open the picker, so the picker opens on a tap made once both are granted. Below
        // API 23 it opens at once.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(PaiKeJuBaoActivity.this, Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(PaiKeJuBaoActivity.this, new String[]{Manifest.permission.CAMERA},
                        201);
            } else if (ContextCompat.checkSelfPermission(PaiKeJuBaoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(PaiKeJuBaoActivity.this, new
                        String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 202);
            } else {
                openPictureSelector();
            }
        } else {
            openPictureSelector();
        }
    };

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setTitleBgColor(R.color.bg_black);
        setTitleTextColor(R.color.white);
        initStateBar(R.color.bg_black);
        setLeftTitleImage(R.drawable.arrow_back_white);
        setTitleName("举报");
        // Any of these ids may be absent and so null here; they are passed to submitComplain
        // unchanged.
        complainUId = getIntent().getStringExtra("complainUId");
        contentId = getIntent().getStringExtra("contentId");
        commentId = getIntent().getStringExtra("commentId");
        complaintTypeId = getIntent().getStringExtra("id");
        // The "name" extra shows the chosen type as parent and child names joined by "-".
        tvType.setText(getIntent().getStringExtra("name"));
        Log.e("hhhhhhhhhhhhhhhh", "complainUId:" + complainUId + "----contentId:" + contentId + "---commentId:" + commentId);
        // Five columns match the limit of five images set below and in the picker.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        rvPhotoList.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, addPicListener);
        adapter.setSelectList(selectedMedia);
        adapter.setMaxSelectNum(5);
        rvPhotoList.setAdapter(adapter);
        adapter.setOnDelListener(new GridImageAdapter.OnDelListener() {
            @Override
            public void onDelete() {

            }
        });
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The guard keeps get(position) off an empty list. The tapped item's mime type
                // picks image preview, video player or audio player, and any other value does
                // nothing.
                if (selectedMedia.size() > 0) {
                    LocalMedia media = selectedMedia.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(PaiKeJuBaoActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectedMedia);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(PaiKeJuBaoActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(PaiKeJuBaoActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });

        etInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length against 200; for example, typing "abc"
                // shows "3/200".
                tvNum.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_paike_jubao;
    }


    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        // The text is trimmed, so input of only spaces counts as empty and just shows a toast.
        if (TextUtils.isEmpty(etInfo.getText().toString().trim())) {
            ToastUtils.showAppToast("请输入举报描述");
            return;
        }
        // With images, sending waits for the upload callback onImageUploaded; without images,
        // imageUrls is null.
        if (selectedMedia.size() > 0)
            ((ComplainPresenterImpl) presenter).uploadImages(selectedMedia);
        else
            ((ComplainPresenterImpl) presenter).submitComplain(etInfo.getText().toString().trim(), contentId, complainUId, commentId, complaintTypeId, null);
    }

    private void openPictureSelector() {
        // Seeds the picker with selectedMedia so earlier picks stay selected, and asks for
        // compressed copies in the directory from createCompressDir. The result returns to
        // onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(PaiKeJuBaoActivity.this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)
                .maxSelectNum(5)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(5)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .setOutputCameraPath("/ZHYJ_IMG")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .compressSavePath(createCompressDir())//压缩图片保存地址
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .selectionMedia(selectedMedia)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick is handled; a cancelled pick or another request code leaves the
        // selection as it was.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        // 图片选择结果回调
                        selectedMedia = PictureSelector.obtainMultipleResult(data);
                        for (LocalMedia media : selectedMedia) {
                            Log.i("图片-----》", media.getCompressPath());
                        }
                        // The field now holds a new list object, so it is handed to the adapter
                        // again before redrawing.
                        adapter.setSelectList(selectedMedia);
                        adapter.notifyDataSetChanged();
                        break;
                }
                break;
        }
    }

    private String createCompressDir() {
        // Builds the path under external storage and tries to create it. The path is returned
        // whether or not mkdirs made anything, since mkdirs returns false when the directory
        // already exists.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    /**
     * The report text is read again here, when the upload completes, so any edits made during the
     * upload are what get sent.
     */
    @Override
    public void onImageUploaded(String imageUrls) {
        ((ComplainPresenterImpl) presenter).submitComplain(etInfo.getText().toString().trim(), contentId, complainUId, commentId, complaintTypeId, imageUrls);
    }


    @Override
    public void onComplainSubmitted() {
        ToastUtils.showAppToast("上传成功！");
        finish();
    }
}
