/*
 * Real-name verification screen that collects a front and a back ID image, uploads each through
 * the presenter and then submits both. A tap on either image slot records the side in imageSide,
 * checks camera and storage permissions on Android M and later, and opens a bottom dialog offering
 * camera or gallery. Both pickers return under request code 188 to onActivityResult, which
 * previews the compressed file locally and starts an upload tagged with that side. showImageUrl
 * stores each returned url and enables the submit button once both sides hold one. The "type"
 * extra chooses which presenter submit call is used; success finishes the screen with RESULT_OK,
 * failure shows a reusable error dialog.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.presenter.RealNameAuthContract;
import www.diandianxing.com.diandianxing.bike.presenter.RealNameAuthPresenter;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.bike.common.base.CommonDialog;

/**
 * 实名认证
 */
public class RenZhengActivity extends BaseActivity implements RealNameAuthContract.RealNameAuthContractView {

    /**
     * Submit button: onActivityResult disables it and showImageUrl re-enables it, so it reflects
     * whether both uploaded urls are present.
     */
    @BindView(R.id.bt_bind)
    TextView tvBind;
    /**
     * Hint text over the front slot, hidden once a front image has been picked.
     */
    @BindView(R.id.tv_before)
    TextView tv_before;
    @BindView(R.id.tv_after)
    TextView tv_after;
    @BindView(R.id.iv_img_after)
    ImageView iv_img_after;
    @BindView(R.id.iv_img_before)
    ImageView iv_img_before;
    /**
     * Cleared right after picking, then holds the uploaded url once showImageUrl runs for side 1.
     */
    private String beforePath;//正面
    /**
     * Holds the uploaded back url from showImageUrl for side 2, and is set back to null whenever a
     * new back image is picked.
     */
    private String afterPath;//反面
    /**
     * 1 means the front image, 2 the back; set on tap and read again when the picker result comes
     * back, which hands it on to the upload.
     */
    private int imageSide;//是哪一面
    /**
     * Both dialogs are built lazily on first use and then reused for later shows.
     */
    private CommonDialog errorDialog;
    private CommonDialog photoDialog;
    /**
     * Read once from the "type" intent extra; only the exact string "DDX" selects submitNameAuth,
     * and any other value, including a missing extra (null), selects submitNameAuthGateway.
     */
    private String certType;

    /**
     * Delegates to newPresenter; the casts in this class require the presenter to be a
     * RealNameAuthPresenter, which newPresenter's return type guarantees.
     */
    @Override protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Protected, so a subclass can supply its own RealNameAuthPresenter (or subtype) built with
     * this view and serviceHub.
     */
    protected RealNameAuthPresenter newPresenter() {
        return new RealNameAuthPresenter(this, serviceHub);
    }

    @Override protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.white);
        setTitleName("实名认证");
        // Read only once here, so certType keeps the value from the launching intent.
        certType = getIntent().getStringExtra("type");
    }

    @Override protected int getContentViewID() {
        return R.layout.ac_certification;
    }

    @OnClick({ R.id.bt_bind, R.id.iv_img_before, R.id.iv_img_after }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_bind:
                // TextUtils.equals treats a null certType as unequal to "DDX", so a missing extra
                // falls to the gateway branch.
                if(TextUtils.equals(certType, "DDX")) {
                    ((RealNameAuthPresenter) presenter).submitNameAuth(beforePath, afterPath);
                } else {
                    ((RealNameAuthPresenter) presenter).submitNameAuthGateway(beforePath, afterPath);
                }
                break;
            case R.id.iv_img_before:
                // The side is recorded before any permission check, so it is already set even on a
                // tap that only triggers a permission request.
                imageSide = 1;
                // Below API 23 permissions are granted at install time, so the dialog opens
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // At most one permission is requested per tap and the dialog does not open on
                    // that tap: with both missing, camera is asked first (code 201), storage (202)
                    // on a later tap, and the dialog opens only once both are granted.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA }, 201);
                    } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, 202);
                    } else {
                        showPhotoDialog(Gravity.BOTTOM, R.style.Bottom_Top_aniamtion);
                    }
                } else {
                    showPhotoDialog(Gravity.BOTTOM, R.style.Bottom_Top_aniamtion);
                }
                break;
            case R.id.iv_img_after:
                // Same flow as the front slot; only the side value differs, which later decides
                // which preview and path are updated.
                imageSide = 2;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA }, 201);
                    } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, 202);
                    } else {
                        showPhotoDialog(Gravity.BOTTOM, R.style.Bottom_Top_aniamtion);
                    }
                } else {
                    showPhotoDialog(Gravity.BOTTOM, R.style.Bottom_Top_aniamtion);
                }
                break;
        }
    }

    /**
     * Uses the side that the upload was started for, not imageSide at arrival. The
     * button is enabled only when the other side is already non-empty; it is never disabled here.
     */
    @Override public void showImageUrl(String url, int side) {
        // A side value other than 1 or 2 changes nothing. Example: afterPath already holds a url
        // and side 1 arrives, so beforePath is set and the button becomes enabled.
        if (side == 1) {
            beforePath = url;
            if (!TextUtils.isEmpty(afterPath)) {
                tvBind.setEnabled(true);
            }
        }
        if (side == 2) {
            afterPath = url;
            if (!TextUtils.isEmpty(beforePath)) {
                tvBind.setEnabled(true);
            }
        }
    }

    @Override
    public void onAuthFailed() {
        // The dialog's only action is dismissing it; the picked images and urls stay as they were,
        // so the user can submit again.
        showErrorDialog();
    }

    @Override
    public void onAuthSuccess() {
        ToastUtils.showAppToast("认证成功");
        // Lets a caller that started this screen for a result see RESULT_OK before the screen
        // closes.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 实名认证失败
     */
    private void showErrorDialog() {
        // After the first build, later calls only show the existing dialog, and its listener keeps
        // referring to the same instance.
        if (errorDialog == null) {
            errorDialog =
                    new CommonDialog.Builder(this).setLayout(R.layout.dialog_renzhen_error).setPadding(50, 0, 50, 0).setGravity(Gravity.CENTER).setAnimation(
                            R.style.Dialog_Audio_StyleAnim).setSize(-1, -2).setCancelable(true).build();
            errorDialog.getView(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    errorDialog.dismiss();
                }
            });
        }
        errorDialog.show();
    }

    /**
     * 显示手机存储和拍照对话框
     *
     * @param gravity 位置
     * @param animStyleJu 动画
     */
    private void showPhotoDialog(int gravity, int animStyleJu) {
        // gravity and animStyleJu take effect only on the first call, because later calls reuse
        // the dialog built then; both callers pass the same values.
        if (photoDialog == null) {
            photoDialog = new CommonDialog.Builder(this).setLayout(R.layout.dialog_photo).setPadding(0, 0, 0, 0).setGravity(gravity).setAnimation(animStyleJu).setSize(-1, -2).setCancelable(true).build();
            //相机
            photoDialog.getView(R.id.tv_paizhao).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // Each option dismisses the dialog after acting; the picker then answers in
                    // onActivityResult under code 188.
                    openCamera3();
                    photoDialog.dismiss();
                }
            });
            //相册
            photoDialog.getView(R.id.tv_local).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    openGallery3();
                    photoDialog.dismiss();
                }
            });
            //取消
            photoDialog.getView(R.id.tv_pause).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    photoDialog.dismiss();
                }
            });
        }
        photoDialog.show();
    }

    /**
     * 打开图库
     */
    private void openGallery3() {
        // Gallery picker with cropping and compression; it reports back under the same code 188 as
        // the camera, so onActivityResult handles both alike and uses only the first returned
        // item.
        PictureSelector.create(this)
                       .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                       .theme(R.style.picture_default_style)// 主题样式设置
                       .imageSpanCount(4)// 每行显示个数
                       .selectionMode(1)// 多选 or 单选
                       .previewImage(true)// 是否可预览图片
                       .previewVideo(false)// 是否可预览视频
                       .enablePreviewAudio(false)// 是否可播放音频
                       .isCamera(true)// 是否显示拍照按钮
                       .imageFormat(".png")// 拍照保存图片格式后缀
                       .isZoomAnim(false)// 图片列表点击 缩放效果
                       .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                       .setOutputCameraPath("/ZHYJ_IMG")// 自定义拍照保存路径
                       .enableCrop(true)// 是否裁剪
                       .compress(true)// 是否压缩
                       .hideBottomControls(true)// 是否隐藏uCrop工具栏
                       .isGif(false)// 是否显示gif图片
                       .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                       .circleDimmedLayer(false)// 是否圆形裁剪
                       .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                       .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时设为false
                       .openClickSound(false)// 是否开启点击声音
                       .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                       .cropCompressQuality(60)// 裁剪压缩质量
                       .minimumCompressSize(100)// 小于100kb的图片不压缩
                       .synOrAsy(true)//同步true或异步false 压缩
                       .rotateEnabled(false) // 裁剪是否可旋转图片
                       .scaleEnabled(true)// 裁剪是否可放大缩小图片
                       .forResult(188);//结果回调onActivityResult code
    }

    /**
     * Camera-only capture with the same crop and compression settings as the gallery and the same
     * request code 188, so the result path is shared.
     */
    private void openCamera3() {
        //单独拍照
        PictureSelector.create(this)
                       .openCamera(PictureMimeType.ofImage())// 单独拍照，也可录像或也可音频 看你传入的类型是图片or视频
                       .theme(R.style.picture_default_style)// 主题样式设置
                       .enableCrop(true)// 是否裁剪
                       .compress(true)// 是否压缩
                       .cropCompressQuality(60)// 裁剪压缩质量
                       .minimumCompressSize(100)// 小于100kb的图片不压缩
                       .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                       .circleDimmedLayer(false)// 是否圆形裁剪
                       .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                       .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时设为false
                       .rotateEnabled(false)// 裁剪是否可旋转图片
                       .scaleEnabled(true)// 裁剪是否可放大缩小图片
                       .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                       .setOutputCameraPath("/ZHYJ_IMG")// 自定义拍照保存路径
                       .forResult(188);//结果回调onActivityResult code
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled picker leaves the previews, paths, button and
        // imageSide unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // imageSide here is the value from the most recent slot tap, and the upload is
                // started with that same side.
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    ((RealNameAuthPresenter) presenter).uploadImage(selectList.get(0).getCompressPath(), imageSide);
                    // The side's path stays empty until showImageUrl stores the returned url.
                    tvBind.setEnabled(false);
                    // Any side other than 1 is treated as the back image.
                    if (imageSide == 1) {
                        // The preview comes from the local compressed file rather than from the
                        // uploaded url.
                        iv_img_before.setImageURI(Uri.fromFile(new File(selectList.get(0).getCompressPath())));
                        beforePath = null;
                        // Hides the slot's hint text once it shows an image.
                        tv_before.setVisibility(View.GONE);
                    } else {
                        iv_img_after.setImageURI(Uri.fromFile(new File(selectList.get(0).getCompressPath())));
                        afterPath = null;
                        tv_after.setVisibility(View.GONE);
                    }
                    break;

                default:
                    // Other request codes, including the 201 and 202 permission codes, need no
                    // handling here.
                    break;
            }
        }
    }
}
