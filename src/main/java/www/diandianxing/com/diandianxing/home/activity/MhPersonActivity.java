/*
 * Shows and edits the signed-in user's profile. On start it asks ProfilePresenter for the user's
 * info, and the presenter answers through the View2 callbacks (showMyInfo, showHandImg,
 * showGender, showBindStatus), which fill the labels. Taps arrive in onViewClicked, which either
 * closes the sliding gender panel or starts that row's action: avatar capture through
 * PictureSelector, the nickname and verification screens through startActivityForResult,
 * third-party binding through the share SDK, or logout. Results come back in onActivityResult
 * under request codes 188, 256 and 257 and go to the presenter or straight to the labels. The
 * bind/unbind choice reads the label text the show methods wrote, and the auth callback reads the
 * bindType that the tap set.
 */
package www.diandianxing.com.diandianxing.home.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.utils.DensityUtils;
import com.demo.hjj.library.utils.ToastUtils;
import com.demo.hjj.library.widgets.CircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.activity.ChangeNameActivity;
import www.diandianxing.com.diandianxing.bike.activity.RenZhengActivity;
import www.diandianxing.com.diandianxing.bike.bean.BindStatusBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.bike.common.base.CommonDialog;
import www.diandianxing.com.diandianxing.home.presenter.ProfileContract;
import www.diandianxing.com.diandianxing.home.presenter.ProfilePresenter;
import www.diandianxing.com.diandianxing.bike.bean.PersonBean;

/**
 * 个人信息页
 */
public class MhPersonActivity extends BaseActivity implements ProfileContract.View2 {
    @BindView(R.id.iv_photo)
    CircleImageView ivPhoto;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_wb)
    TextView tvWb;
    @BindView(R.id.tv_renzheng)
    TextView tvRenzheng;
    @BindView(R.id.rl_renzheng)
    RelativeLayout rl_renzheng;
    /**
     * Reused by every screen launched from onViewClicked; it holds only the most recent Intent.
     */
    private Intent intent;
    /**
     * Built on first use in showPhoneDialog and reused afterwards, as photoDialog is in
     * showPhotoDialog.
     */
    private CommonDialog phoneDialog;
    private CommonDialog photoDialog;
    /**
     * Created by whichever of showMyInfo or showHandImg runs first and shared by both, so the
     * avatar placeholder and error image stay the same.
     */
    private RequestOptions requestOptions;
    @BindView(R.id.ll_sex)
    LinearLayout ll_sex;

    /**
     * Built on the first show or hide and reused; both move the gender panel horizontally by 130
     * dp.
     */
    private TranslateAnimation showAnim, hideAnim;
    private AnticipateOvershootInterpolator interpolator;
    /**
     * Set from the "uid" entry of the auth result just before the bind request is sent.
     */
    private String openId;
    /**
     * Platform code sent to the presenter: "1" for WeChat, "2" for Sina and "3" for QQ, as
     * assigned in onViewClicked. authListener reads it later, when the SDK answers, so it must be
     * assigned before getPlatformInfo is called.
     */
    private String bindType;
    /**
     * Receives the share SDK's answer to getPlatformInfo. On success it forwards the platform uid
     * and name, with the current bindType, to the presenter. On error or cancel it only shows a
     * toast.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // A key missing from the map yields null, which is passed on to bindThirdParty
            // unchanged.
            openId = map.get("uid");
            String name = map.get("name");
            ((ProfilePresenter) presenter).bindThirdParty(openId, bindType, name);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            ToastUtils.showAppToast("绑定失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUtils.showAppToast("取消绑定");
        }
    };

    /**
     * Delegates to newPresenter so that a subclass can supply another presenter. Every call site
     * casts presenter to ProfilePresenter, so an override must still return one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected ProfilePresenter newPresenter() {
        return new ProfilePresenter(this, serviceHub);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.white);
        // The profile request is sent right after this. The labels keep their layout defaults
        // until showMyInfo arrives.
        setTitleName("个人信息");
        ((ProfilePresenter) presenter).loadMyInfo();
        // Measures the gender panel with unconstrained width and height, so it has measured
        // dimensions before it is first shown.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        ll_sex.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_person;
    }

    /**
     * gravity and anim take effect only on the first call, when the dialog is built; later calls
     * reuse that dialog and ignore them. Camera and gallery both end in onActivityResult under
     * request code 188.
     */
    private void showPhotoDialog(int gravity, int anim) {
        if (photoDialog == null) {
            photoDialog = new CommonDialog.Builder(this)
                    .setLayout(R.layout.dialog_photo)
                    .setPadding(0, 0, 0, 0)
                    .setGravity(gravity)
                    .setAnimation(anim)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setCancelable(true)
                    .build();

            photoDialog.getView(R.id.tv_paizhao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openCamera4();
                    photoDialog.dismiss();
                }
            });
            photoDialog.getView(R.id.tv_local).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openGallery4();
                    photoDialog.dismiss();
                }
            });
            photoDialog.getView(R.id.tv_pause).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    photoDialog.dismiss();
                }
            });
        }
        photoDialog.show();
    }

    /**
     * Opens a single-select image gallery. Picks are cropped under a circular mask and compressed,
     * and the result returns under code 188, where only the compressed path of the first item is
     * used.
     */
    private void openGallery4() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(1)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(false)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/ZHYJ_IMG")// 自定义拍照保存路径
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .hideBottomControls(true)// 是否隐藏uCrop工具栏 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false    true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(true)// 预览时底部是否显示完成、编辑、删除按钮 true or false
                .cropCompressQuality(60)// 裁剪压缩质量 int
                .minimumCompressSize(100)// 小于100kb的图片不压缩  int
                .synOrAsy(true)//同步true或异步false 压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * Uses the same crop and compression settings as openGallery4 but goes straight to the camera.
     * It shares request code 188, so both sources end in the same upload branch.
     */
    private void openCamera4() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)// 主题样式设置
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩  true or false
                .cropCompressQuality(60)// 裁剪压缩质量 int
                .minimumCompressSize(100)// 小于100kb的图片不压缩  int
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false    true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/ZHYJ_IMG")// 自定义拍照保存路径
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * Only RESULT_OK is handled, so a cancelled picker, rename or verification screen leaves the
     * labels as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:// 选择头像
                    // Single selection means one element is expected, and index 0 is taken; an
                    // empty list would throw here. The compressed path exists because
                    // compress(true) is set in both pickers.
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    ((ProfilePresenter) presenter).uploadHeadImg(list.get(0).getCompressPath());
                    break;
                case 257:// 修改昵称
                    // ChangeNameActivity must return the new name under "nickname". It is shown
                    // directly, without reloading the profile.
                    String nickname = data.getStringExtra("nickname");
                    tvNickname.setText(nickname);
                    break;
                case 256:// 认证
                    // Shows "verified" at once, then reloads the profile. The following showMyInfo
                    // overwrites the label with whatever isAuth the server reports; for example,
                    // "2" gives 认证中.
                    tvRenzheng.setText("已认证");
                    ((ProfilePresenter) presenter).loadMyInfo();
                    break;
            }
        }
        // Runs for every result, whatever the code or result, so the share SDK can complete the
        // auth flow started by getPlatformInfo and call authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 更新认证状态
     */
    private void updateAuthStatus(PersonBean bean) {
        // The switch on isAuth throws if it is null. Any value other than "0" to "3" changes
        // nothing. Only "0" touches the row's enabled state, so a later value never re-enables the
        // row. Only "1" also writes into tvName.
        switch (bean.getIsAuth()) {
            case "0":// 认证
                tvRenzheng.setText("已认证");
                rl_renzheng.setEnabled(false);
                break;
            case "1":// 否
                tvRenzheng.setText("未认证");
                tvName.setText("未认证");
                break;
            case "2":// 审核中
                tvRenzheng.setText("认证中");
                break;
            case "3":// 未通过
                tvRenzheng.setText("认证失败");
                break;
        }
    }

    /**
     * Fills every profile label from one PersonBean. getUserMobile and getGender must be non-null,
     * and the mobile must have at least 11 characters for the masking below.
     */
    @Override
    public void showMyInfo(PersonBean bean) {
        tvNickname.setText(bean.getNickName());
        if (requestOptions == null) {
            requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.img_tou_small).error(R.drawable.img_tou_small);
        }
        Glide.with(this).load(bean.getHandImg()).apply(requestOptions).into(ivPhoto);
        // 更新认证状态
        updateAuthStatus(bean);

        // Keeps the first three characters and those at positions 7 to 10: "13812345678" becomes
        // "138****5678". Any characters after the eleventh are dropped.
        tvPhone.setText(bean.getUserMobile().substring(0, 3) + "****" + bean.getUserMobile().substring(7, 11));

        // Any value other than "1", including "2" or an empty string, shows female.
        if (bean.getGender().equals("1")) {
            tvSex.setText("男");
        } else {
            tvSex.setText("女");
        }

        // A status counts as bound here when it is non-empty and not "1", so "0" or any other
        // value shows bound. showBindStatus instead treats only "0" as bound.
        if (!TextUtils.isEmpty(bean.getQqStatus()) && !bean.getQqStatus().equals("1")) {
            tvQq.setText("已绑定");
            tvQq.setTextColor(getResources().getColor(R.color.orange_back));
        } else {
            tvQq.setText("未绑定");
            tvQq.setTextColor(getResources().getColor(R.color.text_8888));
        }
        if (!TextUtils.isEmpty(bean.getWechatStatus()) && !bean.getWechatStatus().equals("1")) {
            tvWx.setText("已绑定");
            tvWx.setTextColor(getResources().getColor(R.color.orange_back));
        } else {
            tvWx.setText("未绑定");
            tvWx.setTextColor(getResources().getColor(R.color.text_8888));
        }
        if (!TextUtils.isEmpty(bean.getSinaStatus()) && !bean.getSinaStatus().equals("1")) {
            tvWb.setText("已绑定");
            tvWb.setTextColor(getResources().getColor(R.color.orange_back));
        } else {
            tvWb.setText("未绑定");
            tvWb.setTextColor(getResources().getColor(R.color.text_8888));
        }
    }

    /**
     * Called with the new image URL once the avatar upload has succeeded. It reuses the shared
     * requestOptions, then clears PictureSelector's cached files before confirming with a toast.
     */
    @Override
    public void showHandImg(String imgUrl) {
        if (requestOptions == null) {
            requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.img_tou_small).error(R.drawable.img_tou_small);
        }
        Glide.with(this).load(imgUrl).apply(requestOptions).into(ivPhoto);
        // 删除缓存文件
        PictureFileUtils.deleteCacheDirFile(this);
        ToastUtils.showAppToast("上传成功！");
    }

    @Override
    public void showGender(String gender) {
        // The panel is closed whatever the value. Only "1" and "2" change the label; any other
        // gender leaves the previous text.
        hideSexPanel();
        switch (gender) {
            case "1": // 男
                tvSex.setText("男");
                break;
            case "2": // 女
                tvSex.setText("女");
                break;
        }
    }

    @Override
    public void showBindStatus(BindStatusBean bindStatusBean) {

        // Unlike showMyInfo, a status is bound only when it equals "0". Every status must be
        // non-null, or equals throws.
        if (bindStatusBean.getQqStatus().equals("0")) {
            tvQq.setText("已绑定");
            tvQq.setTextColor(getResources().getColor(R.color.orange_back));
        } else {
            tvQq.setText("未绑定");
            tvQq.setTextColor(getResources().getColor(R.color.text_8888));
        }
        if (bindStatusBean.getWechatStatus().equals("0")) {
            tvWx.setText("已绑定");
            tvWx.setTextColor(getResources().getColor(R.color.orange_back));
        } else {
            tvWx.setText("未绑定");
            tvWx.setTextColor(getResources().getColor(R.color.text_8888));
        }
        if (bindStatusBean.getSinaStatus().equals("0")) {
            tvWb.setText("已绑定");
            tvWb.setTextColor(getResources().getColor(R.color.orange_back));
        } else {
            tvWb.setText("未绑定");
            tvWb.setTextColor(getResources().getColor(R.color.text_8888));
        }
    }

    /**
     * While the gender panel is visible, a tap on any row except male, female and exit only closes
     * the panel. ll_sex stays VISIBLE until the hide animation ends, so taps during those 500 ms
     * are treated the same way.
     */
    @OnClick({R.id.rl_nickname, R.id.rl_sex, R.id.rl_phone, R.id.rl_wx, R.id.rl_qq,
            R.id.rl_wb, R.id.rl_renzheng, R.id.tv_male, R.id.tv_female, R.id.exit, R.id.rl_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_photo:// 头像
                if (ll_sex.getVisibility() == View.VISIBLE) {
                    hideSexPanel();
                } else {
                    // Below API 23 the dialog opens directly. From 23 on, the camera permission is
                    // requested first (code 201) and storage on a later tap (code 202). The dialog
                    // opens only once both are granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 201);
                        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 202);
                        } else {
                            showPhotoDialog(Gravity.BOTTOM, R.style.Bottom_Top_aniamtion);
                        }
                    } else {
                        showPhotoDialog(Gravity.BOTTOM, R.style.Bottom_Top_aniamtion);
                    }
                }
                break;
            case R.id.rl_nickname:
                if (ll_sex.getVisibility() == View.VISIBLE) {
                    hideSexPanel();
                } else {
                    intent = new Intent(this, ChangeNameActivity.class);
                    intent.putExtra("name", tvNickname.getText().toString().trim());
                    intent.putExtra("type", "MH");
                    startActivityForResult(intent, 257);
                }
                break;
            // The phone row has no action of its own; it only closes the gender panel.
            case R.id.rl_phone:
                if (ll_sex.getVisibility() == View.VISIBLE) {
                    hideSexPanel();
                }
                break;
            case R.id.rl_wx:
                // bindType is assigned before the visibility check, so even a tap that only closes
                // the panel changes it. The next bind or unbind tap sets it again before it is
                // used.
                bindType = "1";
                if (ll_sex.getVisibility() == View.VISIBLE) {
                    hideSexPanel();
                } else {
                    // Whether to bind or unbind depends on the exact label text written by
                    // showMyInfo or showBindStatus, so those strings must stay in step.
                    if (tvWx.getText().equals("未绑定")) {
                        UMShareAPI.get(MhPersonActivity.this).getPlatformInfo(MhPersonActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                    } else {
                        ((ProfilePresenter) presenter).unbindThirdParty(bindType);
                    }
                }
                break;
            case R.id.rl_qq:
                bindType = "3";
                if (ll_sex.getVisibility() == View.VISIBLE) {
                    hideSexPanel();
                } else {
                    if (tvQq.getText().equals("未绑定")) {
                        UMShareAPI.get(MhPersonActivity.this).getPlatformInfo(MhPersonActivity.this, SHARE_MEDIA.QQ, authListener);
                    } else {
                        ((ProfilePresenter) presenter).unbindThirdParty(bindType);
                    }
                }
                break;
            case R.id.rl_wb:
                bindType = "2";
                if (ll_sex.getVisibility() == View.VISIBLE) {
                    hideSexPanel();
                } else {
                    if (tvWb.getText().equals("未绑定")) {
                        UMShareAPI.get(MhPersonActivity.this).getPlatformInfo(MhPersonActivity.this, SHARE_MEDIA.SINA, authListener);
                    } else {
                        ((ProfilePresenter) presenter).unbindThirdParty(bindType);
                    }
                }
                break;
            case R.id.rl_renzheng://认证
                if (ll_sex.getVisibility() == View.VISIBLE) {
                    hideSexPanel();
                } else {
                    // Once the label reads 已认证 this tap does nothing. For isAuth "0",
                    // updateAuthStatus has also disabled the row.
                    if (!TextUtils.equals(tvRenzheng.getText().toString(), "已认证")) {
                        // 实名认证
                        intent = new Intent(this, RenZhengActivity.class);
                        intent.putExtra("type", "MH");
                        startActivityForResult(intent, 256);
                    }
                }
                break;
            case R.id.rl_sex:
                if (ll_sex.getVisibility() == View.VISIBLE) {
                    hideSexPanel();
                } else {
                    // Gender can't be changed once the user is verified. The inner GONE check
                    // means an INVISIBLE panel is also left alone.
                    if (!TextUtils.equals(tvRenzheng.getText().toString(), "已认证")) {
                        if (ll_sex.getVisibility() == View.GONE) {
                            showSexPanel();
                        }
                    }
                }
                break;
            // The label changes only when the presenter answers through showGender, which also
            // closes the panel.
            case R.id.tv_male:// 性别、男
                ((ProfilePresenter) presenter).updateGender("1");
                break;
            case R.id.tv_female:// 性别、女
                ((ProfilePresenter) presenter).updateGender("2");
                break;
            // The exit row opens a confirmation dialog rather than logging out at once.
            case R.id.exit:
                showPhoneDialog(Gravity.CENTER, R.style.Scale_aniamtion);
                break;
        }
    }

    /**
     * Built once; gravity and anim apply only then. Confirming dismisses the dialog, logs out
     * through MyApplication and opens LoginActivity. Cancel only closes the dialog.
     */
    private void showPhoneDialog(int gravity, int anim) {
        if (phoneDialog == null) {
            phoneDialog = new CommonDialog.Builder(this)
                    .setLayout(R.layout.dialog_phone)
                    .setPadding(0, 0, 0, 0)
                    .setGravity(gravity)
                    .setAnimation(anim)
                    .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setCancelable(true)
                    .build();
            ((TextView) phoneDialog.getView(R.id.tv_canel)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    phoneDialog.close();
                }
            });
            ((TextView) phoneDialog.getView(R.id.tv_yes)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    phoneDialog.dismiss();
                    MyApplication.getInstance().logout();
                    startActivity(LoginActivity.class);
                }
            });
        }
        phoneDialog.show();
    }

    /**
     * The panel is made visible before animating so the slide is drawn. It moves in from 130 dp to
     * the right over 500 ms on an anticipate-overshoot curve, which is created once along with the
     * animation.
     */
    private void showSexPanel() {
        ll_sex.setVisibility(View.VISIBLE);
        if (showAnim == null) {
            showAnim = new TranslateAnimation(DensityUtils.dpToPx(this, 130), 0, 0, 0);
            showAnim.setDuration(500);
            interpolator = new AnticipateOvershootInterpolator();
        }
        showAnim.setInterpolator(interpolator);
        ll_sex.startAnimation(showAnim);
    }

    /**
     * Slides the panel 130 dp to the right over 500 ms on the default curve. It sets the panel
     * GONE only in onAnimationEnd, so the panel stays VISIBLE while it moves.
     */
    private void hideSexPanel() {
        if (hideAnim == null) {
            hideAnim = new TranslateAnimation(0, DensityUtils.dpToPx(this, 130), 0, 0);
            hideAnim.setDuration(500);
            hideAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ll_sex.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        ll_sex.startAnimation(hideAnim);
    }
}
