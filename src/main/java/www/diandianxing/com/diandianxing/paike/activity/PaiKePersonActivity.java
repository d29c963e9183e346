/*
 * Lets the user view and edit a profile: nickname, gender, birthday, school, city, signature and
 * head picture. The profile arrives as the "bean" intent extra, or is requested from the presenter
 * when that extra is absent, and showPersonalInfo copies it into the views and keeps it as
 * personData. The gender dialog and the head upload write straight into personData. The text
 * fields are copied in only when the right-hand title button is pressed; the presenter then saves
 * the profile and onPersonalInfoSaved closes the screen. Camera and gallery picks come back
 * through onActivityResult, which hands the compressed file to the presenter for upload.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.Manifest;
import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;
import com.demo.hjj.library.utils.ToastUtils;
import com.demo.hjj.library.widgets.CircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.socialize.UMShareAPI;

import java.util.Calendar;
import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.base.CommonDialog;
import www.diandianxing.com.diandianxing.paike.presenter.PersonalInfoContract;
import www.diandianxing.com.diandianxing.paike.presenter.PersonalInfoPresenter;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseActivity;
import www.diandianxing.com.diandianxing.paike.bean.PaiKeOtherData;

@InitBase(true)
public class PaiKePersonActivity extends PaikeBaseActivity implements PersonalInfoContract.PersonalInfoView {

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.et_school)
    EditText etSchool;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.et_sign)
    EditText etSign;
    /**
     * Like sexDialog, built on first use and reused on every later tap rather than rebuilt.
     */
    private CommonDialog photoDialog;
    /**
     * Glide options with the default head icon as placeholder and error image; created in
     * showPersonalInfo and reused by showHeadImage.
     */
    private RequestOptions requestOptions;
    private CommonDialog sexDialog;
    private DatePickerDialog datePickerDialog;
    /**
     * Today's date, read once in initCalendar, is where the birthday picker opens; birthMonthIndex
     * is the zero-based Calendar month.
     */
    private Calendar calendar;
    private int birthYear;
    private int birthMonthIndex;
    private int birthDayOfMonth;
    /**
     * Two-digit month and day strings built by the picker callback, e.g. month index 2 gives "03".
     */
    private String birthMonth;
    private String birthDay;
    /**
     * Profile being edited; null until the intent extra or showPersonalInfo supplies it, and each
     * path that writes to it checks for null first.
     */
    private PaiKeOtherData personData;
    /**
     * Assigned only in showHeadImage and passed to savePersonalInfo, so it is null when no head
     * image was uploaded during this visit.
     */
    private String userId;

    @Override
    protected BasePresenter createPresenter() {
        return createPersonPresenter();
    }

    /**
     * Kept apart from createPresenter so a subclass can override it; the casts of presenter below
     * rely on it being a PersonalInfoPresenter.
     */
    protected PersonalInfoPresenter createPersonPresenter() {
        return new PersonalInfoPresenter(this, apiClient);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.bg_black);
        initCalendar();
        personData = getIntent().getParcelableExtra("bean");
        // A profile passed in by the caller is shown directly; without one the presenter is asked
        // to load it.
        if (personData == null) {
            ((PersonalInfoPresenter) presenter).loadPersonalInfo();
        } else {
            showPersonalInfo(personData);
        }
    }

    private void initCalendar() {
        calendar = Calendar.getInstance();
        //当前年月日
        birthYear = calendar.get(Calendar.YEAR);
        birthMonthIndex = calendar.get(Calendar.MONTH);
        birthDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_paike_person;
    }

    /**
     * Dispatches the five clickable views that the view binding routes here.
     */
    @OnClick({R.id.ib_callback, R.id.tv_right, R.id.iv_head, R.id.tv_sex, R.id.tv_birth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_callback:
                finish();
                break;
            case R.id.tv_right:
                // Saving needs a non-blank nickname; whitespace-only input counts as empty because
                // of trim.
                if (TextUtils.isEmpty(etNickname.getText().toString().trim())) {
                    ToastUtils.showAppToast("昵称不能为空");
                    return;
                }
                // Without a loaded profile there is nothing to fill, so the save is dropped
                // without a message.
                if (personData == null) {
                    return;
                }
                // Text fields reach personData only here, while gender and head picture were
                // already written by their own handlers; the birthday is whatever text tvBirth
                // shows, set either by the picker or by the loaded profile.
                personData.setAddress(etCity.getText().toString().trim());
                personData.setBirthday(tvBirth.getText().toString().trim());
                personData.setSchoolName(etSchool.getText().toString().trim());
                personData.setSignature(etSign.getText().toString().trim());
                personData.setNickName(etNickname.getText().toString().trim());
                ((PersonalInfoPresenter) presenter).savePersonalInfo(personData, userId);
                break;
            case R.id.iv_head:
                //6.0以后 权限
                if (Build.VERSION.SDK_INT >= 23) {
                    // On API 23 and above the camera permission is checked first (request 201),
                    // then storage read (request 202). Each request returns without opening the
                    // dialog, so a later tap re-runs the checks, and the dialog appears only once
                    // both are granted.
                    int check = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                    if (check != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 201);
                        return;
                    }
                    check = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (check != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 202);
                        return;
                    } else {
                        showPhotoDialog(Gravity.BOTTOM, R.style.Bottom_Top_aniamtion);
                    }
                } else {
                    // Below API 23 permissions are granted at install, so the dialog opens
                    // straight away.
                    showPhotoDialog(Gravity.BOTTOM, R.style.Bottom_Top_aniamtion);
                }
                break;
            case R.id.tv_sex:
                showSexDialog();
                break;
            case R.id.tv_birth:
                showBirthPicker();
                break;
        }
    }

    /**
     * The picker is created once, seeded with today's date, and the same dialog is shown on later
     * taps.
     */
    private void showBirthPicker() {
        if (datePickerDialog == null) {
            DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                    // The callback month is zero-based, so one is added before padding; e.g. m = 2
                    // and d = 5 give "03" and "05", and the text becomes y-03-05.
                    if (m + 1 < 10) {
                        birthMonth = "0" + (m + 1);
                    } else {
                        birthMonth = "" + (m + 1);
                    }
                    if (d < 10) {
                        birthDay = "0" + d;
                    } else {
                        birthDay = "" + d;
                    }
                    tvBirth.setText(y + "-" + birthMonth + "-" + birthDay);
                }
            };
            // A theme id of 0 makes the dialog use the activity's default date picker theme.
            datePickerDialog = new DatePickerDialog(this,
                    0, onDateSetListener, birthYear, birthMonthIndex, birthDayOfMonth);
        }
        datePickerDialog.show();
    }

    /**
     * Built once; the tv_paizhao option sets the label 帅哥 and gender 1, tv_local sets 美女 and
     * gender 2, and tv_pause only closes the dialog.
     */
    private void showSexDialog() {
        if (sexDialog == null) {
            sexDialog = new CommonDialog.Builder(this)
                    .setLayout(R.layout.dialog_sex)
                    .setPaddingDp(0, 0, 0, 0)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimation(R.style.Bottom_Top_aniamtion)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setCancelOnTouchOutside(true)
                    .build();
            View textView1 = sexDialog.getView(R.id.tv_paizhao);
            textView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvSex.setText("帅哥");
                    // The label changes even when personData is null; the gender is stored only
                    // when a profile exists.
                    if (personData != null) personData.setGender(1);
                    sexDialog.dismiss();
                }
            });
            View textView2 = sexDialog.getView(R.id.tv_local);
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvSex.setText("美女");
                    if (personData != null) personData.setGender(2);
                    sexDialog.dismiss();
                }
            });
            View textView3 = sexDialog.getView(R.id.tv_pause);
            textView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sexDialog.dismiss();
                }
            });
        }
        sexDialog.show();
    }

    /**
     * Gravity and animation take effect only on the first call, which builds the dialog; later
     * calls reuse it unchanged whatever they pass.
     */
    private void showPhotoDialog(int gravity, int style) {
        if (photoDialog == null) {
            photoDialog = new CommonDialog.Builder(this)
                    .setLayout(R.layout.dialog_photo)
                    .setPaddingDp(0, 0, 0, 0)
                    .setGravity(gravity)
                    .setAnimation(style)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setCancelOnTouchOutside(true)
                    .build();
            View textView1 = photoDialog.getView(R.id.tv_paizhao);
            textView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker is launched before the dialog is dismissed; both pickers report
                    // back through onActivityResult.
                    openCamera5();
                    photoDialog.dismiss();
                }
            });
            View textView2 = photoDialog.getView(R.id.tv_local);
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGallery5();
                    photoDialog.dismiss();
                }
            });
            View textView3 = photoDialog.getView(R.id.tv_pause);
            textView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoDialog.dismiss();
                }
            });
        }
        photoDialog.show();
    }

    /**
     * Single-image gallery pick with a circular crop and compression, also offering a camera tile;
     * like openCamera5 it reports under CHOOSE_REQUEST.
     */
    private void openGallery5() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .imageSpanCount(4)      //每行显示个数
                .selectionMode(PictureConfig.SINGLE)        //多选 or 单选
                .previewImage(true)    //是否可预览图片
                .previewVideo(false)   //是否可预览视频
                .enablePreviewAudio(false)  //是否可播放音频
                .isCamera(true)       //是否显示拍照按钮
                .imageFormat(PictureMimeType.PNG)   //拍照保存图片格式后缀
                .isZoomAnim(false)  //图片列表点击 缩放效果
                .setOutputCameraPath("/ZHYJ_IMG")
                .enableCrop(true) //是否裁剪
                .cropCompressQuality(60)    //裁剪压缩质量
                .minimumCompressSize(100)    //小于100kb的图片不压缩
                .freeStyleCropEnabled(true) //裁剪框是否可拖拽
                .circleDimmedLayer(true)    //是否开启圆形裁剪
                .showCropFrame(false)   //是否显示裁剪矩形边框 非圆形裁剪时可用
                .showCropGrid(false)    //是否显示裁剪矩形网格 非圆形裁剪时可用
                .rotateEnabled(false)   //裁剪是否可旋转图片
                .scaleEnabled(true)     //裁剪是否可放大缩小图片
                .compress(true)      //是否压缩
                .sizeMultiplier(0.5f)
                .hideBottomControls(true)    //隐藏uCrop工具栏
                .isGif(false)    //是否显示gif图片
                .openClickSound(false)  //是否开启点击声音
                .previewEggs(true)  //预览图片时是否增强左右滑动图片体验
                .synOrAsy(true)     //同步压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);    //结果回调onActivityResult code
    }

    /**
     * Camera capture with the same crop and compression settings and the same request code as the
     * gallery pick, so onActivityResult handles both in one case.
     */
    private void openCamera5() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())  //拍照模式
                .theme(R.style.picture_default_style)
                .enableCrop(true) //是否裁剪
                .compress(true)      //是否压缩
                .cropCompressQuality(60)    //裁剪压缩质量
                .minimumCompressSize(100)    //小于100kb的图片不压缩
                .freeStyleCropEnabled(true) //裁剪框是否可拖拽
                .circleDimmedLayer(true)    //是否开启圆形裁剪
                .showCropFrame(false)   //是否显示裁剪矩形边框 非圆形裁剪时可用
                .showCropGrid(false)    //是否显示裁剪矩形网格 非圆形裁剪时可用
                .rotateEnabled(false)   //裁剪是否可旋转图片
                .scaleEnabled(true)     //裁剪是否可放大缩小图片
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/ZHYJ_IMG")
                .forResult(PictureConfig.CHOOSE_REQUEST);    //结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; the first selected item's compressed path is
        // uploaded, since both pickers turn compression on.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    ((PersonalInfoPresenter) presenter).uploadHeadImage(selectList.get(0).getCompressPath());
                    break;
                default:
                    break;
            }
        }
        // Every result, successful or not, is also forwarded to the UMeng share API.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Presenter callback that stores the profile as personData and fills every view from it.
     */
    @Override
    public void showPersonalInfo(PaiKeOtherData data) {
        personData = data;
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.header_icon_2).error(R.mipmap.header_icon_2);
        Glide.with(this).load(data.getHeadPic()).apply(requestOptions).into(ivHead);
        etNickname.setText(data.getNickName());
        tvNumber.setText(data.getNumber());
        // Gender 1 and 2 map to the two labels; any other value leaves tvSex with the text from
        // the layout.
        if (data.getGender() == 1) {
            tvSex.setText("帅哥");
        }
        if (data.getGender() == 2) {
            tvSex.setText("美女");
        }
        tvBirth.setText(data.getBirthday());
        etSchool.setText(data.getSchoolName());
        etCity.setText(data.getAddress());
        etSign.setText(data.getSignature());
    }

    /**
     * Runs after a head upload: it records the returned user id for the later save and shows the
     * new picture with the options built in showPersonalInfo.
     */
    @Override
    public void showHeadImage(String userId, String headPicUrl) {
        this.userId = userId;
        Glide.with(this).load(headPicUrl).apply(requestOptions).into(ivHead);
        if (personData != null) personData.setHeadPic(headPicUrl);
    }

    /**
     * Runs once the presenter reports a successful save: it shows a confirmation toast and closes
     * the screen.
     */
    @Override
    public void onPersonalInfoSaved() {
        ToastUtils.showAppToast("修改成功");
        finish();
    }
}
