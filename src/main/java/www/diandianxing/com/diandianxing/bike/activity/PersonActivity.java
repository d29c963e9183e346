/*
 * Shows and edits the signed-in user's profile: avatar, nickname, real-name status, masked phone,
 * gender and the QQ, WeChat and Weibo links. Each action goes through BindPresenter, which reports
 * back through the View2 callbacks (showPersonInfo, showHeadImage, showGenderUpdated,
 * showBindStatus) that update the matching TextViews. Avatar picking and the nickname and
 * verification screens return through onActivityResult. Linking a third-party account runs the
 * UMShareAPI login first and then hands its uid to the presenter. The ll_sex gender picker is
 * shared UI state: while it is visible, a tap on most rows only slides it away.
 */
package www.diandianxing.com.diandianxing.bike.activity;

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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.http.RxBus;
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

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.presenter.BindContract;
import www.diandianxing.com.diandianxing.bike.presenter.BindPresenter;
import www.diandianxing.com.diandianxing.bike.bean.BindStatusBean;
import www.diandianxing.com.diandianxing.bike.bean.PersonBean;
import www.diandianxing.com.diandianxing.bike.bean.RxBusBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.bike.common.base.CommonDialog;

/**
 * 个人信息界面
 */

public class PersonActivity extends BaseActivity implements BindContract.View2 {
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
    /**
     * Disabled by updateAuthStatus once the account is verified, so that row stops reacting to
     * taps.
     */
    @BindView(R.id.rl_renzheng)
    RelativeLayout rl_renzheng;
    /**
     * Gender picker that slides in from the right; its visibility decides whether a row tap acts
     * or only closes the picker.
     */
    @BindView(R.id.ll_sex)
    LinearLayout ll_sex;
    @BindView(R.id.exit)
    Button exit;
    /**
     * Reused for every child screen started from onViewClicked; it holds no state between
     * launches.
     */
    private Intent intent;
    /**
     * Built on the first showPhotoDialog call and kept, so later calls reuse the same dialog and
     * its listeners.
     */
    private CommonDialog dialog;
    /**
     * Created lazily by whichever of showPersonInfo or showHeadImage runs first, then shared so
     * both avatar loads use the same placeholder and error image.
     */
    private RequestOptions requestOptions;
    private TranslateAnimation showAnimation;//显示sex动画
    private TranslateAnimation hideAnimation;//隐藏sex动画
    /**
     * Created together with showAnimation and used only by it; hideAnimation keeps the default
     * interpolator.
     */
    private AnticipateOvershootInterpolator interpolator;
    /**
     * Last uid returned by the social login; it is passed straight to bindThirdParty.
     */
    private String uid;
    /**
     * Set in onViewClicked before the login starts and read later by authListener.onComplete, so
     * it always names the most recently tapped row.
     */
    private String bindType;//绑定类型（1:微信 2:新浪微博 3:qq）

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Separate factory so the presenter is built with this view and the base class serviceHub; the
     * casts to BindPresenter below depend on this type.
     */
    protected BindPresenter newPresenter() {
        return new BindPresenter(this, serviceHub);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.white);
        setTitleName("个人信息");
        // The logout button in the shared layout is not used on this screen.
        exit.setVisibility(View.GONE);
        ((BindPresenter) presenter).loadUserInfo();
        //先测量性别选择栏
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measures the hidden picker with unconstrained specs so it has a measured size before it
        // is first shown.
        ll_sex.measure(widthSpec, heightSpec);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_person;
    }

    /**
     * The gravity and anim arguments only affect the first call, because the dialog is built once
     * and then only shown again.
     */
    private void showPhotoDialog(int gravity, int anim) {
        if (dialog == null) {
            dialog = new CommonDialog.Builder(this)
                    .setLayout(R.layout.dialog_photo)
                    .setPadding(0, 0, 0, 0)
                    .setGravity(gravity)
                    .setAnimation(anim)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setCancelable(true)
                    .build();

            // Each option dismisses the dialog after starting its action; the cancel option only
            // dismisses it.
            dialog.getView(R.id.tv_paizhao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCamera2();
                    dialog.dismiss();
                }
            });
            dialog.getView(R.id.tv_local).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGallery2();
                    dialog.dismiss();
                }
            });
            dialog.getView(R.id.tv_pause).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    private void openGallery2() {// 进入相册
        // Single-image gallery pick with circular crop and compression; the result comes back to
        // onActivityResult under request code 188.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles
                .imageSpanCount(4)
                .selectionMode(1)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(false)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/ZHYJ_IMG")// 自定义拍照保存路径
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)// 裁剪框是否可拖动
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(60)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(188);//结果回调onActivityResult code
    }

    private void openCamera2() {
        // Camera capture with the same crop and compression settings as the gallery, and the same
        // request code 188, so both share one result branch.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())// 单独拍照 压缩 裁剪 同理也可录像或录音
                .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .cropCompressQuality(60)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .freeStyleCropEnabled(true)// 裁剪框是否可拖动
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/ZHYJ_IMG")// 自定义拍照保存路径
                .forResult(188);
    }

    /**
     * 选择图片、实名认证、修改昵称的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens are ignored here, but the result is still forwarded to
        // UMShareAPI below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 188 is the picker result. With single selection only index 0 is read, and the
                // compressed path is uploaded because compress(true) was requested.
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    ((BindPresenter) presenter).uploadAvatar(selectList.get(0).getCompressPath());
                    break;
                // 256 is the verification screen: the label changes at once, then the profile is
                // reloaded so the name and row state follow the server.
                case 256:
                    tvRenzheng.setText("已认证");
                    ((BindPresenter) presenter).loadUserInfo();
                    break;
                // 257 is the nickname screen, which returns the new name in the "nickname" extra;
                // it is shown without reloading the profile.
                case 257:
                    String name = data.getStringExtra("nickname");
                    tvNickname.setText(name);
                    break;
            }
        }
        // Called for every result so the social SDK can finish a getPlatformInfo login started
        // from onViewClicked and reach authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fills every profile field from one server response; it runs on load and again after
     * verification succeeds.
     */
    @Override
    public void showPersonInfo(PersonBean bean) {
        tvNickname.setText(bean.getNickName());
        if (requestOptions == null) {
            requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.img_tou_small)
                    .error(R.drawable.img_tou_small);
        }
        Glide.with(this)
                .load(bean.getHandImg())
                .apply(requestOptions)
                .into(ivPhoto);
        updateAuthStatus(bean);
        // Masks the middle four digits and needs at least 11 characters: "13812345678" becomes
        // "138****5678". A shorter number makes substring throw.
        tvPhone.setText(bean.getUserMobile().substring(0, 3) + "****" + bean.getUserMobile().substring(7, 11));
        // Any gender other than "1" shows as female here, while showGenderUpdated maps only "1"
        // and "2".
        if (bean.getGender().equals("1")) {
            tvSex.setText("男");
        } else {
            tvSex.setText("女");
        }
        // In this response an empty status or "1" means unlinked and anything else means linked.
        // The WeChat and Weibo blocks below apply the same rule.
        if (TextUtils.isEmpty(bean.getQqStatus()) || bean.getQqStatus().equals("1")) {
            tvQq.setText("未绑定");
            tvQq.setTextColor(getResources().getColor(R.color.text_8888));
        } else {
            tvQq.setText("已绑定");
            tvQq.setTextColor(getResources().getColor(R.color.orange_back));
        }
        if (TextUtils.isEmpty(bean.getWechatStatus()) || bean.getWechatStatus().equals("1")) {
            tvWx.setText("未绑定");
            tvWx.setTextColor(getResources().getColor(R.color.text_8888));
        } else {
            tvWx.setText("已绑定");
            tvWx.setTextColor(getResources().getColor(R.color.orange_back));
        }
        if (TextUtils.isEmpty(bean.getSinaStatus()) || bean.getSinaStatus().equals("1")) {
            tvWb.setText("未绑定");
            tvWb.setTextColor(getResources().getColor(R.color.text_8888));
        } else {
            tvWb.setText("已绑定");
            tvWb.setTextColor(getResources().getColor(R.color.orange_back));
        }
    }

    /**
     * Maps isAuth codes: "0" verified, "1" unverified, "2" in review, "3" failed. Any other code
     * leaves the labels unchanged.
     */
    private void updateAuthStatus(PersonBean bean) {
        switch (bean.getIsAuth()) {
            case "0":
                tvRenzheng.setText("已认证");
                tvName.setText(bean.getUserName());
                // Only the verified case disables the row; the other cases never re-enable it.
                rl_renzheng.setEnabled(false);
                break;
            case "1":
                tvRenzheng.setText("未认证");
                tvName.setText("未认证");
                break;
            case "2":
                tvRenzheng.setText("认证中");
                break;
            case "3":
                tvRenzheng.setText("认证失败");
                break;
        }
    }

    /**
     * The upload returns a server-relative path, which is prefixed with the server base URL for
     * both the local load and the broadcast.
     */
    @Override
    public void showHeadImage(String url) {
        if (requestOptions == null) {
            requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.img_tou_small)
                    .error(R.drawable.img_tou_small);
        }
        Glide.with(this)
                .load("http://app.server.example:8080/" + url)
                .apply(requestOptions)
                .into(ivPhoto);
        // Broadcasts the new avatar URL on the "updateHead" RxBus tag so other subscribers can
        // refresh their copy.
        RxBus.getDefault().post(new RxBusBean("updateHead", "http://app.server.example:8080/" + url));
        // Removes PictureSelector's cached crop and compress files once the upload has succeeded.
        PictureFileUtils.deleteCacheDirFile(this);
        ToastUtils.showAppToast("上传成功！");
    }

    @Override
    public void showGenderUpdated(String gender) {
        // Closes the picker first; codes other than "1" and "2" still close it but leave the label
        // as it was.
        hideSexPicker();
        switch (gender) {
            case "1":
                tvSex.setText("男");
                break;
            case "2":
                tvSex.setText("女");
                break;
        }
    }

    @Override
    public void showBindStatus(BindStatusBean bean) {
        // This response uses the opposite convention to showPersonInfo: only "0" means linked, and
        // any other value, empty included, shows unlinked.
        if (bean.getQqStatus().equals("0")) {
            tvQq.setText("已绑定");
            tvQq.setTextColor(getResources().getColor(R.color.orange_back));
        } else {
            tvQq.setText("未绑定");
            tvQq.setTextColor(getResources().getColor(R.color.text_8888));
        }
        if (bean.getWechatStatus().equals("0")) {
            tvWx.setText("已绑定");
            tvWx.setTextColor(getResources().getColor(R.color.orange_back));
        } else {
            tvWx.setText("未绑定");
            tvWx.setTextColor(getResources().getColor(R.color.text_8888));
        }
        if (bean.getSinaStatus().equals("0")) {
            tvWb.setText("已绑定");
            tvWb.setTextColor(getResources().getColor(R.color.orange_back));
        } else {
            tvWb.setText("未绑定");
            tvWb.setTextColor(getResources().getColor(R.color.text_8888));
        }
    }

    /**
     * One handler for all rows, bound through ButterKnife. Every row except the two gender options
     * first checks whether the picker is open and, if so, only closes it.
     */
    @OnClick({R.id.rl_photo, R.id.rl_nickname, R.id.rl_renzheng, R.id.rl_phone, R.id.rl_sex,
            R.id.rl_qq, R.id.rl_wx, R.id.rl_wb, R.id.tv_male, R.id.tv_female})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_photo:
                if (ll_sex.getVisibility() == View.VISIBLE) {
                    hideSexPicker();
                } else {
                    // From API 23, camera and storage are checked one at a time: if either is
                    // missing, one permission is requested and the photo dialog is not shown on
                    // this tap.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            // 201 and 202 are the request codes for the camera and storage
                            // requests.
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 201);
                        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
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
                    hideSexPicker();
                } else {
                    // Passes the current nickname, trimmed, and the "DDX" type; the reply arrives
                    // under request code 257.
                    intent = new Intent(this, ChangeNameActivity.class);
                    intent.putExtra("name", tvNickname.getText().toString().trim());
                    intent.putExtra("type", "DDX");
                    startActivityForResult(intent, 257);
                }
                break;
            case R.id.rl_renzheng:
                if (ll_sex.getVisibility() == View.VISIBLE) {
                    hideSexPicker();
                } else {
                    // The decision is made from the label text, so a verified account never opens
                    // the verification screen.
                    if (!TextUtils.equals(tvRenzheng.getText().toString(), "已认证")) {
                        intent = new Intent(this, RenZhengActivity.class);
                        intent.putExtra("type", "DDX");
                        startActivityForResult(intent, 256);
                    }
                }
                break;
            // The phone row has no action of its own; it only closes an open picker.
            case R.id.rl_phone:
                if (ll_sex.getVisibility() == View.VISIBLE) {
                    hideSexPicker();
                }
                break;
            case R.id.rl_sex:
                if (ll_sex.getVisibility() == View.VISIBLE) {
                    hideSexPicker();
                } else {
                    // Gender can only be changed before verification; the GONE check prevents
                    // restarting the slide-in.
                    if (!TextUtils.equals(tvRenzheng.getText().toString(), "已认证")) {
                        if (ll_sex.getVisibility() == View.GONE) {
                            showSexPicker();
                        }
                    }
                }
                break;
            // The gender options only send the request; the picker closes when showGenderUpdated
            // reports success.
            case R.id.tv_male:
                ((BindPresenter) presenter).updateGender("1");
                break;
            case R.id.tv_female:
                ((BindPresenter) presenter).updateGender("2");
                break;
            case R.id.rl_qq:
                // Codes are 1 WeChat, 2 Weibo, 3 QQ. The code is set before the picker check, so
                // it changes even when the tap only closes the picker.
                bindType = "3";
                if (ll_sex.getVisibility() == View.VISIBLE) {
                    hideSexPicker();
                } else {
                    // The bind or unbind choice is made from the label text: "未绑定" starts the
                    // social login, and any other text unbinds.
                    if (tvQq.getText().equals("未绑定")) {
                        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                    } else {
                        ((BindPresenter) presenter).unbindThirdParty(bindType);
                    }
                }
                break;
            case R.id.rl_wx:
                bindType = "1";
                if (ll_sex.getVisibility() == View.VISIBLE) {
                    hideSexPicker();
                } else {
                    if (tvWx.getText().equals("未绑定")) {
                        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                    } else {
                        ((BindPresenter) presenter).unbindThirdParty(bindType);
                    }
                }
                break;
            case R.id.rl_wb:
                bindType = "2";
                if (ll_sex.getVisibility() == View.VISIBLE) {
                    hideSexPicker();
                } else {
                    if (tvWb.getText().equals("未绑定")) {
                        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
                    } else {
                        ((BindPresenter) presenter).unbindThirdParty(bindType);
                    }
                }
                break;
        }
    }

    /**
     * Makes the picker visible before animating, so it is on screen from the first frame of the
     * slide.
     */
    private void showSexPicker() {
        ll_sex.setVisibility(View.VISIBLE);
        if (showAnimation == null) {
            // Starts 130dp to the right and moves to its laid-out spot; at density 3 that is a
            // 390px offset.
            showAnimation = new TranslateAnimation(DensityUtils.dp2px(this, 130f), 0f, 0f, 0f);//x,y+向右向下，-向左向上
            showAnimation.setDuration(500);
            // AnticipateOvershootInterpolator moves slightly back first, then passes the end point
            // and settles, over the 500 ms duration.
            interpolator = new AnticipateOvershootInterpolator();
        }
        showAnimation.setInterpolator(interpolator);
        ll_sex.startAnimation(showAnimation);
    }

    /**
     * Visibility is not changed here; the picker stays VISIBLE and receives taps until the
     * animation ends.
     */
    private void hideSexPicker() {
        if (hideAnimation == null) {
            hideAnimation = new TranslateAnimation(0f, DensityUtils.dp2px(this, 130f), 0f, 0f);//x,y+向右向下，-向左向上
            hideAnimation.setDuration(500);
            // The listener is attached once, when the animation is first created, and serves every
            // later hide.
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Setting GONE only at the end keeps the picker drawn while it slides out;
                    // after this, the visibility checks in onViewClicked let row taps act again.
                    ll_sex.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        ll_sex.startAnimation(hideAnimation);
    }

    /**
     * Receives the result of getPlatformInfo; on success it links the account using the uid and
     * name from the SDK's map and the bindType saved on tap.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // A missing "uid" or "name" key gives null, which is passed on to bindThirdParty
            // unchanged.
            uid = data.get("uid");
            String name = data.get("name");
            ((BindPresenter) presenter).bindThirdParty(uid, bindType, name);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Errors and cancellation only show a toast; the labels and bindType stay as they
            // were.
            ToastUtils.showAppToast("绑定失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.showAppToast("取消绑定");
        }
    };
}
