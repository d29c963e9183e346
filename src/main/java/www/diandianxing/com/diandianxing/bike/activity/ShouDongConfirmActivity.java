/*
 * Shows a bike number passed in the intent and lets the user edit it on an in-app keyboard. A
 * confirm tap asks UnlockPresenter to create an order. Text typed into etNumber goes through a
 * TextWatcher into the ll_num display and also decides whether the confirm button is enabled. The
 * presenter answers through showUnlockResult, which either starts RidingActivity or shows an alert
 * dialog that is built once and reused. A Camera used as a torch is kept in a field between
 * turnOnTorch and turnOffTorch and is released in onDestroy.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;
import com.demo.hjj.library.http.RxBus;
import com.demo.hjj.library.utils.ToastUtils;

import java.lang.reflect.Method;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.presenter.UnlockContract;
import www.diandianxing.com.diandianxing.bike.presenter.UnlockPresenter;
import www.diandianxing.com.diandianxing.bike.bean.RxBusBean;
import www.diandianxing.com.diandianxing.bike.bean.UnlockBean;
import www.diandianxing.com.diandianxing.bike.bean.ZXingBikeBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.bike.widgets.KeyboardHelper;
import www.diandianxing.com.diandianxing.bike.widgets.MyKeyboardView;
import www.diandianxing.com.diandianxing.bike.widgets.MyNumText;

/**
 * 手动输入
 */

@InitBase(true)
public class ShouDongConfirmActivity extends BaseActivity implements UnlockContract.UnlockView {
    @BindView(R.id.ll_num)
    MyNumText ll_num;
    @BindView(R.id.iv_shoudian)
    ImageView iv_shoudian;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.customKeyboard)
    MyKeyboardView customKeyboard;
    @BindView(R.id.bt_confirm)
    Button bt_confirm;

    /**
     * Manages customKeyboard on behalf of etNumber; onBackPressed reads it to decide whether back
     * hides the keyboard or leaves the screen.
     */
    private KeyboardHelper keyboardHelper;
    /**
     * Starts from the "isTorchOn" extra and defaults to true; each tap on iv_shoudian flips it and
     * picks the icon to show.
     */
    private boolean isTorchOn;
    /**
     * Non-null only while turnOnTorch holds the camera open; turnOffTorch and onDestroy release it
     * and set it back to null.
     */
    private Camera camera;
    /**
     * Never null: a missing "orderId" extra becomes an empty string before it is passed to
     * createOrder.
     */
    private String orderId;
    /**
     * Built on the first call to showDialog or showNoticeDialog, and its dialog and view fields
     * are reused by every later call of either method.
     */
    private AlertDialog.Builder dialogBuilder;
    private AlertDialog dialog;
    private TextView tipText;
    private Button confirmButton, cancelButton;

    @Override
    protected int getContentViewID() {
        return R.layout.ac_shoudong_confirm;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
    protected UnlockPresenter newPresenter() {
        return new UnlockPresenter(this, serviceHub);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.black);
        // The "num" extra must be present, because its length is read a few lines below to place
        // the cursor.
        String strContent = getIntent().getStringExtra("num");
        orderId = getIntent().getStringExtra("orderId") == null ? "" : getIntent().getStringExtra("orderId");
        isTorchOn = getIntent().getBooleanExtra("isTorchOn", true);
        if (isTorchOn) {
            iv_shoudian.setImageResource(R.drawable.shoudian_big);
        } else {
            iv_shoudian.setImageResource(R.drawable.shoudian_big_s);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // keep the system keyboard hidden; the custom keyboard is used instead
        try {
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[] {Boolean.TYPE});
            method.setAccessible(true);
            method.invoke(etNumber, new Object[]{false});
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The display and the edit field start with the same text, and the cursor goes after its
        // last character, so new digits are appended. For example, "12345" puts the cursor at
        // index 5.
        ll_num.setData(strContent);
        etNumber.setText(strContent);
        etNumber.setSelection(strContent.length());
        // The keyboard is opened right away, so the user can type without tapping the field first.
        keyboardHelper = new KeyboardHelper(this, customKeyboard, etNumber);
        keyboardHelper.show();

        // Returns false so the touch still reaches ll_num after the keyboard is reopened.
        ll_num.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardHelper.show();
                return false;
            }
        });
        // Added after setText, so the prefilled number does not trigger it; the confirm button's
        // starting state comes from the layout.
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ll_num.setData(s.toString());

                // The button is enabled only at 9 or more characters. Eight digits keep it
                // disabled, and the ninth digit enables it.
                if (s.length() >= 9) {
                    bt_confirm.setEnabled(true);
                } else {
                    bt_confirm.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @OnClick({R.id.iv_shoudian, R.id.bt_confirm, R.id.ib_left})
    public void onViewClicked(View view) {
        // Handles the three views that the binding wires to this method.
        switch (view.getId()) {
            case R.id.iv_shoudian:
                // Each tap flips isTorchOn and swaps the icon. When the flag was true it becomes
                // false and turnOnTorch runs; otherwise it becomes true and turnOffTorch runs.
                if (isTorchOn) {
                    isTorchOn = false;
                    iv_shoudian.setImageResource(R.drawable.shoudian_big_s);

                    turnOnTorch();
                } else {
                    isTorchOn = true;
                    iv_shoudian.setImageResource(R.drawable.shoudian_big);
                    turnOffTorch();
                }
                break;
            // Sends the trimmed number and orderId to the presenter, which reports back through
            // showUnlockResult.
            case R.id.bt_confirm:
                ((UnlockPresenter) presenter).createOrder(etNumber.getText().toString().trim(), orderId, "0");
                break;
            case R.id.ib_left:
                finish();
                break;
        }
    }

    /**
     * 关闭闪光灯
     */
    private void turnOffTorch() {
        // Camera failures, such as the camera being busy, are caught and printed, so the tap
        // leaves the screen as it was.
        try {
            if (camera == null) {
                camera = Camera.open();
            }
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            // The camera is released right after the flash is turned off, so no camera stays held
            // after this method.
            camera.release();
            camera = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开闪光灯
     */
    private void turnOnTorch() {
        try {
            if (camera == null) {
                camera = Camera.open();
            }
            // Preview is started before the torch mode is set; the camera stays held in the field
            // until turnOffTorch or onDestroy releases it.
            camera.startPreview();
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the camera if the torch was left on, before the base class tears the screen down.
        if (camera != null) {
            camera.release();
            camera = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The first back press only hides the custom keyboard; the next one leaves the screen.
        if (keyboardHelper.isShowing()) {
            keyboardHelper.hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showBikeInfo(ZXingBikeBean resultBean) {
    }

    /**
     * 展示开锁结果
     */
    @Override
    public void showUnlockResult(UnlockBean resultBean) {
        // A null result is ignored, so no dialog or navigation happens.
        if (resultBean == null) {
            return;
        }
        // The server type code picks the outcome. Only "0" leaves this screen. "3" and "4" show
        // the same message, and any code not listed shows the generic error text.
        switch (resultBean.getType()) {
            case "0":
                ToastUtils.showAppToast("开锁成功");
                Intent intent = new Intent(this, RidingActivity.class);
                // The hdId and bikeNum extras are added only when hdId is not "0" and isActivity
                // is "16". With any other pair, RidingActivity starts without them.
                if (!TextUtils.equals("0", resultBean.getHdId()) && TextUtils.equals("16", resultBean.getIsActivity())) {
                    intent.putExtra("hdId", resultBean.getHdId());
                    intent.putExtra("bikeNum", resultBean.getBikeNum());
                }
                startActivity(intent);

                // Posts an "unlock" event on the app-wide RxBus so other subscribers can react
                // before this screen finishes.
                RxBus.getDefault().post(new RxBusBean("unlock", ""));

                finish();
                break;
            case "2":
                showDialog("2", getString(R.string.bike_riding));
                break;
            case "3":
            case "4":
                showDialog("2", getString(R.string.bike_lock));
                break;
            case "5":
                showDialog("2", getString(R.string.low_ele));
                break;
            case "18":
                showDialog("2", getString(R.string.please_scan_beforebike));
                break;
            default:
                showDialog("2", getString(R.string.bike_error));
                break;
        }

    }

    private void showDialog(String num, String content) {
        // Inflates the dialog layout and finds its views only on the first call. Later calls reuse
        // dialog, tipText and both buttons.
        if (dialogBuilder == null) {
            View vv = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_zxing, null);
            dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setView(vv);

            confirmButton = (Button) vv.findViewById(R.id.bt_confirm);
            cancelButton = (Button) vv.findViewById(R.id.bt_cancel);
            tipText = (TextView) vv.findViewById(R.id.tv_1);

            dialog = dialogBuilder.create();
            dialog.setCanceledOnTouchOutside(false);
        }

        tipText.setText(content);
        // Mode "1" shows the cancel button and puts the recharge label on confirm. Mode "2" hides
        // cancel and shows an acknowledge label. Any other mode leaves the buttons as the previous
        // call set them.
        switch (num) {
            case "1":
                cancelButton.setVisibility(View.VISIBLE);
                confirmButton.setText("去充值");
                break;
            case "2":
                cancelButton.setVisibility(View.GONE);
                confirmButton.setText("知道了");
                break;
        }


        // The listeners are replaced on every call. The confirm action opens ChongZhiActivity only
        // when the button text equals the recharge label, then always closes the dialog.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmButton.getText().equals("去充值")) {
                    startActivity(ChongZhiActivity.class);
                }
                dialog.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().setWindowAnimations(R.style.Bottom_Top_aniamtion);
        dialog.show();
    }

    private void showNoticeDialog(String num) {
        // Builds the same shared dialog as showDialog when neither method has run yet.
        if (dialogBuilder == null) {
            View vv = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_zxing, null);
            dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setView(vv);

            confirmButton = (Button) vv.findViewById(R.id.bt_confirm);
            cancelButton = (Button) vv.findViewById(R.id.bt_cancel);
            tipText = (TextView) vv.findViewById(R.id.tv_1);

            dialog = dialogBuilder.create();
            dialog.setCanceledOnTouchOutside(false);
        }

        // Sets no tip text, label or visibility, so the dialog shows whatever the last showDialog
        // call left in place.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bt_confirm.getText().equals("去充值")) {
                    startActivity(ChongZhiActivity.class);
                }
                dialog.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().setWindowAnimations(R.style.Bottom_Top_aniamtion);
        dialog.show();
    }
}
