/*
 * Tests the QR scan screen: a code holding a user id opens that user's profile, an empty code
 * gives an error toast, and the tv_ewm button shows a dialog with one's own number and a QR image
 * that decodes back to one's own id. show reaches CameraManager's camera by reflection and feeds
 * it one preview frame drawn from a ZXing-encoded matrix. The test first calls surfaceCreated on
 * every preview callback by hand, and ShadowMediaPlayer gets media info so the scan's beep can
 * play.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import testing.Loopers;
import testing.PaikeScreens;
import testing.Screens;
import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.zxing.ms.qr.CameraManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Scanning a user's QR code, an empty code, and showing one's own code. */
@RunWith(RobolectricTestRunner.class)
public class ScanUserJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The camera's next preview frame (NV21) shows a QR code of this text. */
    static void show(String text) throws Exception {
        // The open Camera sits in CameraManager's private camera field; the test calls show only
        // after every surface callback has had surfaceCreated.
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(CameraManager.get());
        Camera.Size size = camera.getParameters().getPreviewSize();
        ByteMatrix code = Encoder.encode(text, ErrorCorrectionLevel.L).getMatrix();
        // Each module becomes scale by scale pixels, with room for 8 extra modules, 4 per side; a
        // 480-pixel short side and a 21-module code give 480 / 29 = 16, while a side shorter than
        // code width plus 8 gives 0 and x / scale throws ArithmeticException.
        int scale = Math.min(size.width, size.height) / (code.getWidth() + 8);
        // NV21 is a full-size luma plane followed by a half-size chroma plane, so width × height ×
        // 3 / 2 bytes; 640 × 480 gives 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Every byte starts at 128, leaving chroma neutral; the loop then writes only the luma
        // plane.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Pixel coordinates map to module coordinates shifted by 4, so the first 4 × scale
                // pixels on each side, and anything past the code, stay white.
                int mx = x / scale - 4, my = y / scale - 4;
                boolean black = mx >= 0 && my >= 0 && mx < code.getWidth() && my < code.getHeight() && code.get(mx, my) == 1;
                // Dark modules get luma 0 and the rest 255, with the code drawn from the top-left
                // corner rather than centred.
                frame[y * size.width + x] = (byte) (black ? 0 : 255);
            }
        }
        // Hands the frame to the camera's preview callback as a real preview would.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    @Test
    public void aUsersCodeOpensTheProfileAnEmptyOneIsRefusedAndMyCodeShows() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));   // the beep plays
        Screens screens = new Screens();
        PaikeScreens.logIn(screens, "13900110031");
        Activity scan = screens.start(new Intent(app, PaiKeZiXingActivity.class));   // as the message tab's scan button opens it
        SurfaceView preview = scan.findViewById(R.id.preview_view);
        SurfaceHolder holder = preview.getHolder();
        // Each callback registered on the preview's fake holder gets surfaceCreated by hand,
        // standing for the surface the screen waits for before scanning.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) callback.surfaceCreated(holder);

        show("10002");
        // The profile start comes after decoding, so the test waits for it to be queued.
        Loopers.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(OtherPersonActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("10002", profile.getStringExtra("id"));

        // An empty text still encodes to a valid code; the screen answers it with an error toast
        // instead of opening a profile.
        show("");
        Loopers.idleUntil(() -> "扫码错误".equals(ShadowToast.getTextOfLatestToast()));

        // The looper is idled before the tap so the click is not dropped within the same frame.
        shadowOf(Looper.getMainLooper()).idle();
        scan.findViewById(R.id.tv_ewm).performClick();
        Loopers.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_ewm) != null);
        android.app.Dialog mine = ShadowDialog.getLatestDialog();
        assertEquals("拍客号：" + MyApplication.getUserId2(), ((TextView) mine.findViewById(R.id.tv_num)).getText().toString());
        // The dialog image is read back as ARGB pixels and decoded with ZXing's QRCodeReader, so
        // the check is on the code's content, not its look.
        Bitmap qr = ((BitmapDrawable) ((ImageView) mine.findViewById(R.id.iv_ewm)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals(MyApplication.getUserId2(), text);
    }
}
