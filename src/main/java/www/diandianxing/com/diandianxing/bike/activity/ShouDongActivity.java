/*
 * Takes a bike number through a custom keyboard and can turn on the phone's torch from the same
 * screen. The system keyboard is suppressed, so only KeyboardHelper's view types into et_number. A
 * text watcher enables the confirm button, and confirming hands the number, the forwarded orderId
 * and the torch flag to ShouDongConfirmActivity. The torch holds a Camera that setTorch opens on
 * demand; it is released when the torch goes off, on confirm and in onDestroy.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.bike.widgets.KeyboardHelper;
import www.diandianxing.com.diandianxing.bike.widgets.MyKeyboardView;

/**
 * 手动输入车辆编号：自带数字键盘，输满 9 位可确认，确认后到 ShouDongConfirmActivity 开锁。
 * "isTorchOn" 与确认页同一含义：true 为手电关着。
 */
@InitBase(true)
public class ShouDongActivity extends BaseActivity {
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.iv_shoudian)
    ImageView iv_shoudian;
    @BindView(R.id.customKeyboard)
    MyKeyboardView customKeyboard;
    @BindView(R.id.bt_confirm)
    Button bt_comfirm;
    @BindView(R.id.tv_tixing)
    TextView tv_tixing;

    private KeyboardHelper keyboardHelper;
    /**
     * Starts true because the torch is off when the page opens; it flips on every torch tap.
     */
    private boolean isTorchOn = true;
    /**
     * Non-null only while the torch is on; setTorch opens it and releaseCamera frees it.
     */
    private Camera camera;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_shoudong;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.black);
        // Both steps keep the system keyboard away. The window mode applies on every version, and
        // setShowSoftInputOnFocus, which exists from API 21, stops a tap on the field from
        // bringing the keyboard up.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (Build.VERSION.SDK_INT >= 21) {
            etNumber.setShowSoftInputOnFocus(false);
        }
        keyboardHelper = new KeyboardHelper(this, customKeyboard, etNumber);
        keyboardHelper.show();
        // Disabled until the watcher sees at least 9 characters; deleting below 9 disables it
        // again.
        bt_comfirm.setEnabled(false);
        etNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardHelper.show();
            }
        });
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses >= rather than ==, so a longer entry also enables confirm.
                bt_comfirm.setEnabled(s.length() >= 9);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.iv_shoudian, R.id.bt_confirm, R.id.ib_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shoudian:
                // Example: from the opening state true, a tap sets false, shows shoudian_s and
                // calls setTorch(true). The next tap sets true, restores shoudian and calls
                // setTorch(false).
                isTorchOn = !isTorchOn;
                iv_shoudian.setImageResource(isTorchOn ? R.drawable.shoudian : R.drawable.shoudian_s);
                setTorch(!isTorchOn);
                break;
            case R.id.bt_confirm:
                // 确认页自己开关手电：这里先交出相机（手电随之熄灭），再把熄灭的状态带过去
                releaseCamera();
                // Always true here, so the confirm page starts with the torch off. orderId is
                // passed on unchanged and is null if this page received none.
                isTorchOn = true;
                Intent intent = new Intent(this, ShouDongConfirmActivity.class);
                intent.putExtra("num", etNumber.getText().toString().trim());
                intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                intent.putExtra("isTorchOn", isTorchOn);
                startActivity(intent);
                finish();
                break;
            case R.id.ib_left:
                finish();
                break;
        }
    }

    /**
     * Opens the camera only if none is held. Turning on sets torch mode and starts the preview;
     * turning off sets the flash off and releases the camera, so it is reopened next time.
     */
    private void setTorch(boolean on) {
        try {
            if (camera == null) {
                camera = Camera.open();
            }
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            if (on) {
                camera.startPreview();
            } else {
                releaseCamera();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releaseCamera() {
        // The null check lets this run on confirm, on torch off and again in onDestroy without
        // releasing twice.
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first hides the custom keyboard; only a second back leaves the page.
        if (keyboardHelper.isShowing()) {
            keyboardHelper.hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera if the page closes with the torch still on.
        releaseCamera();
    }
}
