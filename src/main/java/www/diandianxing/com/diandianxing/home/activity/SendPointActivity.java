/*
 * Lets the user compose a post in one of two modes chosen by the intent extra "type". With 1 it
 * hides the title, category label, tags and the extra view, and needs only body text. Any other
 * value shows them, asks the presenter for categories, and needs title, text and a chosen
 * category. A right-side "发布" label checks the input and hands categoryId, the selected images,
 * text, title and type to LifeServicePresenterImpl.publishPost; onPublishSuccess closes the
 * screen. Images come from PictureSelector after permission checks, return in onActivityResult and
 * show in a three-column grid whose adapter shares the selectedMedia list.
 */
package www.diandianxing.com.diandianxing.home.activity;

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
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.home.adapter.MenHuGridImageAdapter;
import www.diandianxing.com.diandianxing.home.bean.ShengHuoFuWuBean;
import www.diandianxing.com.diandianxing.home.presenter.LifeServiceContract;
import www.diandianxing.com.diandianxing.home.presenter.LifeServicePresenterImpl;

/**
 * 发布到郊点和帖子
 */
public class SendPointActivity extends BaseActivity implements LifeServiceContract.LifeServiceView {
    @BindView(R.id.et_title_jd)
    EditText etTitleJd;
    @BindView(R.id.et_des)
    EditText etDes;
    /**
     * Plain view that is hidden together with the category label, tags and title field when type
     * is 1.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.rv_img)
    RecyclerView rvPhotoList;
    @BindView(R.id.tf_flowlayout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.tv_fl)
    TextView tv_fl;
    //发布的标签
    private TagAdapter<ShengHuoFuWuBean> tagAdapter;
    // 1 郊点，其他 帖子
    private int type;
    /**
     * Images chosen so far. The picker receives it as its preselection, so reopening keeps earlier
     * picks, and the picker result replaces it as a whole.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private MenHuGridImageAdapter imageAdapter;
    /**
     * Id of the last selected category tag; it is null until a tag is selected, and unSelected
     * leaves it as it is.
     */
    private String categoryId;

    @Override
    protected BasePresenter createPresenter() {
        return createSendPresenter();
    }

    /**
     * createPresenter returns this instance, which is what lets later code cast presenter to
     * LifeServicePresenterImpl.
     */
    protected LifeServicePresenterImpl createSendPresenter() {
        return new LifeServicePresenterImpl(this, serviceHub);
    }

    @Override
    protected void initViewsAndEvents(Bundle bundle) {
        // A missing extra gives 0, which takes the post branch, the same as 2.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            setTitleName("发布到郊点");
            tv_fl.setVisibility(View.GONE);
            mFlowLayout.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            etTitleJd.setVisibility(View.GONE);
        } else {
            // Categories load only in post mode, and the result comes back through showTypeList.
            setTitleName("发布到帖子");
            ((LifeServicePresenterImpl) presenter).loadTypeList();
        }
        TextView tvFabu = new TextView(this);
        tvFabu.setText("发布");
        tvFabu.setTextColor(getResources().getColor(R.color.color_orange));
        setRightTitleView(tvFabu);
        // The listener reads type at click time, and every check trims first, so input made only
        // of whitespace counts as empty.
        getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scenic mode checks only the body; categoryId is still null here because tags are
                // never loaded, and the hidden title is sent with whatever it holds.
                if (type == 1) {
                    if (TextUtils.isEmpty(etDes.getText().toString().trim())) {
                        ToastUtils.showAppToast("文字不能为空");
                    } else {
                        ((LifeServicePresenterImpl) presenter).publishPost(categoryId, selectedMedia, etDes.getText().toString().trim(), etTitleJd.getText().toString().trim(),type);
                    }
                } else {
                    // Post mode checks title, then body, then category, and shows only the first
                    // failing message.
                    if (TextUtils.isEmpty(etTitleJd.getText().toString().trim())) {
                        ToastUtils.showAppToast("标题不能为空");
                    } else if (TextUtils.isEmpty(etDes.getText().toString().trim())) {
                        ToastUtils.showAppToast("文字不能为空");
                    } else {
                        if(TextUtils.isEmpty(categoryId)){
                            ToastUtils.showAppToast("请选择发布类型");
                        }else{
                            ((LifeServicePresenterImpl) presenter).publishPost(categoryId, selectedMedia, etDes.getText().toString().trim(), etTitleJd.getText().toString().trim(),type);

                        }
                    }
                }

            }
        });

        // Three-column grid; the adapter gets the same list object and calls back through
        // addPhotoListener when adding is requested.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvPhotoList.setLayoutManager(manager);
        imageAdapter = new MenHuGridImageAdapter(SendPointActivity.this, addPhotoListener);
        imageAdapter.setMedias(selectedMedia);
        rvPhotoList.setAdapter(imageAdapter);
    }

    private MenHuGridImageAdapter.OnAddClickListener addPhotoListener
            = new MenHuGridImageAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {
            // Below Android 6.0 permissions are granted at install, so the picker opens directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Each tap asks for at most one missing permission: camera first (code 201), then
                // storage (202). This class has no permission-result handler, so the picker opens
                // on a later tap once both are granted.
                if ((ContextCompat.checkSelfPermission(SendPointActivity.this, Manifest.permission.CAMERA))
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(SendPointActivity.this,
                            new String[]{Manifest.permission.CAMERA}, 201);
                } else if ((ContextCompat.checkSelfPermission(SendPointActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE))
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(SendPointActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 202);
                } else {
                    openPictureSelector();
                }
            } else {
                openPictureSelector();
            }
        }
    };


    private void openPictureSelector() {
        // Opens the gallery for images only, with multi-select up to 9 and a camera entry; the
        // request code 188 must match the case in onActivityResult.
        PictureSelector.create(SendPointActivity.this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)// 主题样式设置
                .maxSelectNum(9)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(5)// 每行显示个数
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮 true or   false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .setOutputCameraPath("/ZHYJ_IMG")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)// 同步true或异步false 压缩
                .compressSavePath(createCompressSavePath())//压缩图片保存地址
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .selectionMedia(selectedMedia)// 传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);//结果回调onActivityResult code
    }


    /**
     * 自定义压缩存储地址
     */
    private String createCompressSavePath() {
        // Directory under the external storage root. The mkdirs result is ignored, so the path is
        // returned whether the directory already existed, was just created or could not be made.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) ;
        return path;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves selectedMedia and the grid unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // The picker returns a new list object, so it is handed to the adapter again
                    // below; otherwise the grid would keep showing the old selection while publish
                    // sends the new one.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectedMedia) {
                        Log.i("图片-----》", media.getCompressPath());
                    }
                    imageAdapter.setMedias(selectedMedia);
                    imageAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_send_point;
    }

    @Override
    public void showTypeList(List<ShengHuoFuWuBean> list) {
        // The inflater is captured by the anonymous adapter and reused for every tag.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        tagAdapter = new TagAdapter<ShengHuoFuWuBean>(list) {
            private TextView tagView;

            @Override
            public View getView(FlowLayout parent, int position, ShengHuoFuWuBean tag) {
                // Inflates the tag layout without attaching it, passing the flow layout only for
                // layout params, and returns just the inner TextView.
                View view = inflater.inflate(R.layout.send_point_tab,
                        mFlowLayout, false);
                tagView = (TextView) view
                        .findViewById(R.id.flowlayout_tv);
                tagView.setText(tag.getShTitle());
                return tagView;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Reads the category back from the adapter by position, and each selection
                // overwrites categoryId with that tag's shId.
                categoryId = tagAdapter.getItem(position).getShId();

            }

            @Override
            public void unSelected(int position, View view) {
                // Unselecting does not clear categoryId.
                super.unSelected(position, view);
            }

        };
        mFlowLayout.setAdapter(tagAdapter);

    }

    @Override
    public void onPublishSuccess() {
        ToastUtils.showAppToast("发布成功");
        // Closes the composer only after the presenter reports success; on failure the screen
        // stays open with its input.
        finish();
    }
}
