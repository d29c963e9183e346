/*
 * Runs a QR scanning screen. The camera preview opens on the SurfaceView once its surface exists,
 * and a CaptureHandler passes each result to handleDecode, which beeps and opens
 * OtherPersonActivity with the decoded text as the id. One button switches the camera torch.
 * Another asks UserInfoPresenterImpl for user info, which is shown in a dialog with avatar,
 * nickname, number and a QR code of the user id. The surface callbacks, initCamera and onPause
 * share hasSurface and captureHandler; onPause stops decoding and closes the camera.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.utils.DensityUtils;
import com.demo.hjj.library.utils.ToastUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.WriterException;

import java.io.IOException;
import java.util.Vector;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseActivity;
import www.diandianxing.com.diandianxing.paike.bean.PaiKeOtherData;
import www.diandianxing.com.diandianxing.paike.presenter.UserInfoContract;
import www.diandianxing.com.diandianxing.paike.presenter.UserInfoPresenterImpl;
import www.diandianxing.com.diandianxing.bike.zxing.ms.qr.CameraManager;
import www.diandianxing.com.diandianxing.bike.zxing.ms.qr.CaptureHandler;
import www.diandianxing.com.diandianxing.bike.zxing.ms.qr.QrCodeEncoder;
import www.diandianxing.com.diandianxing.bike.zxing.ms.qr.ViewfinderView;

public class PaiKeZiXingActivity extends PaikeBaseActivity implements SurfaceHolder.Callback, CaptureHandler.Callback, UserInfoContract.UserInfoView {
    /**
     * Applied to both channels, so the beep plays at a tenth of full volume.
     */
    private static final float BEEP_VOLUME = 0.10f;
    @BindView(R.id.preview_view) SurfaceView previewView;
    @BindView(R.id.viewfinder_view)
    ViewfinderView viewfinderView;
    @BindView(R.id.iv_shoudian) ImageView iv_shoudian;

    /**
     * True between surfaceCreated and surfaceDestroyed; the camera is opened when it first turns
     * true or when a surface already exists at setup.
     */
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    /**
     * True means the torch is off and the next tap turns it on; onViewClicked flips the flag and
     * swaps the icon.
     */
    private boolean torchOn = true;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected UserInfoPresenterImpl newPresenter() {
        return new UserInfoPresenterImpl(this, apiClient);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setTitleBgColor(R.color.bg_black);
        setTitleTextColor(R.color.white);
        initStateBar(R.color.bg_black);
        setLeftTitleImage(R.drawable.arrow_back_white);
        setTitleName("扫二维码");
        CameraManager.init(this);
        SurfaceHolder surfaceHolder = previewView.getHolder();
        // On first launch hasSurface is false, so the camera opens later from surfaceCreated.
        // PUSH_BUFFERS is the legacy surface type for camera preview, and newer platforms ignore
        // it.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        playBeepSound();
    }

    /**
     * Prepares one MediaPlayer for the raw beep and keeps it; later calls do nothing while
     * mediaPlayer is set. If setting the data source or preparing fails, mediaPlayer goes back to
     * null.
     */
    private void playBeepSound() {
        if (playBeep && mediaPlayer == null) {
            // Lets the hardware volume keys control the music stream that the beep plays on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException ioe) {
                mediaPlayer = null;
            }
        }
    }

    /**
     * Rewinds after each play, so the next start in handleDecode plays the beep from its
     * beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    protected int getContentViewID() {
        return R.layout.ac_paike_scan;
    }

    @OnClick({R.id.iv_shoudian, R.id.tv_ewm}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shoudian:
                if (torchOn){
                    torchOn=false;
                    iv_shoudian.setImageResource(R.drawable.icon_paike_shoudian_s);
                    CameraManager.enableTorch();
                }else{
                    torchOn=true;
                    iv_shoudian.setImageResource(R.drawable.icon_paike_shoudian);
                    CameraManager.disableTorch();
                }
                break;
            // The presenter's answer comes back through showUserInfo, which opens the dialog.
            case R.id.tv_ewm:
                ((UserInfoPresenterImpl)presenter).loadUserInfo();
                break;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Prevents a second camera open when this callback fires after setup has already opened
        // it.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(surfaceHolder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        hasSurface = false;
    }

    /**
     * Camera open errors are printed, not rethrown. The handler is created in either case, but
     * only if none exists, so one handler serves until onPause clears it.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (captureHandler == null) {
            captureHandler = new CaptureHandler(this, decodeFormats, characterSet);
        }
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Returns the CaptureHandler, which is null before the camera is first set up and after
     * onPause.
     */
    public Handler getHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        if (viewfinderView != null) {
            viewfinderView.drawViewfinder();
        }

    }

    private CaptureHandler captureHandler;

    /**
     * Starts the beep before the text is checked and restarts decoding at once. Null or empty text
     * shows an error toast; any other text goes to OtherPersonActivity under the "id" extra.
     */
    public void handleDecode(Result rawResult, Bitmap barcode) {
        mediaPlayer.start();
        String ma = rawResult.getText();
        Log.d("tag","ma"+ma);
        captureHandler.restartPreviewAndDecode();
        if (TextUtils.isEmpty(ma)){
            ToastUtils.showAppToast("扫码错误");
        }else{
            Intent otherInfo=new Intent(this, OtherPersonActivity.class);
            otherInfo.putExtra("id",ma);
            startActivity(otherInfo);
        }
    }

    private AlertDialog.Builder dialogBuilder;
    private AlertDialog dialog;
    private ImageView ivQrCode,ivHead;
    private TextView tvNickname,tvNumber;
    private RequestOptions glideOptions;
    /**
     * The dialog and its views are built on the first call and then reused, so later calls only
     * refresh the avatar, nickname, number and QR code.
     */
    private void showPersonDialog(PaiKeOtherData paiKeUserInfo) {
        if (null == dialogBuilder) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View contentView = inflater.inflate(R.layout.pop_paike_zxing, null);
            dialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialog);
            dialogBuilder.setView(contentView);
            ivHead= (ImageView) contentView.findViewById(R.id.iv_head);
            tvNickname= (TextView) contentView.findViewById(R.id.tv_nickname);
            tvNumber= (TextView) contentView.findViewById(R.id.tv_num);
            ivQrCode= (ImageView) contentView.findViewById(R.id.iv_ewm);
            dialog = dialogBuilder.create();
            contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            //头像设置
            glideOptions = new RequestOptions();
            glideOptions.placeholder(R.mipmap.video11)
                    .error(R.mipmap.video11);
        }
        Glide.with(this).load(paiKeUserInfo.getHeadPic()).apply(glideOptions).into(ivHead);
        tvNickname.setText(paiKeUserInfo.getNickName());
        tvNumber.setText("拍客号："+paiKeUserInfo.getNumber());
        try {
            // The user id is made a string and encoded at 160 dp converted to pixels for this
            // screen. On WriterException the image view is left unchanged.
            Bitmap qrcode = QrCodeEncoder.encode(paiKeUserInfo.getUserId()+"", DensityUtils.dp2px(this, 160f));
            ivQrCode.setImageBitmap(qrcode);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        dialog.getWindow().setWindowAnimations(R.style.Bottom_Top_aniamtion);
        dialog.show();

    }

    /**
     * Closes the camera driver and releases the beep player. mediaPlayer is set to null so later
     * code does not reuse the released player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CameraManager.get().closeDriver();
        if (mediaPlayer!= null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Turns the torch off first, stops the handler with quitSynchronously and drops it so
     * initCamera builds a new one, closes the camera, and resets the torch icon.
     */
    @Override
    protected void onPause() {
        /** * 关闭闪光灯 */
        CameraManager.disableTorch();
        super.onPause();

        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
        iv_shoudian.setImageResource(R.drawable.icon_paike_shoudian);
    }

    @Override
    public void showUserInfo(PaiKeOtherData paiKeUserInfo) {
        showPersonDialog(paiKeUserInfo);
    }
}
