package testing;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.Arrays;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.zxing.ms.qr.CameraManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's devices under the bike scan screen: Bluetooth LE, the beep's media player, the preview
 * surface and the camera, which hands the app preview frames holding a QR code (made with zxing).
 */
public final class RideScanner {

    private RideScanner() {
    }

    /** The phone has Bluetooth LE and plays the scan beep. */
    public static void devices() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Every media source reports a duration of 200 ms and no preparation delay, so the beep
        // prepares and finishes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /** The scan screen's preview surface comes up (the app then opens the camera). */
    public static void previewUp(Activity scan) {
        SurfaceView preview = scan.findViewById(R.id.preview_view);
        // The fake holder keeps the callbacks the app added. Calling surfaceCreated on each stands
        // in for the surface coming up.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
    }

    /** The scanner's camera (the device under the app's CameraManager). */
    public static Camera camera() throws Exception {
        // The private field is read by name. It holds null until the app has opened the camera.
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(CameraManager.get());
    }

    /** The camera hands the app a preview frame (NV21) that shows a QR code. */
    public static void showCode(String text) throws Exception {
        Camera camera = camera();
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0);   // one pixel a module
        // Each module becomes 4x4 pixels, centred. For a 640x480 preview and a 29-wide matrix the
        // code is 116 pixels wide and left = (640 - 116) / 2 = 262. The scaled code must fit
        // inside the preview.
        int scale = 4, left = (size.width - code.getWidth() * scale) / 2, top = (size.height - code.getHeight() * scale) / 2;
        // An NV21 frame has width*height luma bytes, then half as many chroma bytes. For 640x480
        // that is 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < code.getHeight() * scale; y++) {
            for (int x = 0; x < code.getWidth() * scale; x++) {
                // Dark modules are written as 0 into the luma plane, row by row, at (top + y) *
                // width + left + x.
                if (code.get(x / scale, y / scale)) frame[(top + y) * size.width + left + x] = 0;
            }
        }
        // The frame goes to the preview callback the app set on the camera.
        shadowOf(camera).invokePreviewCallback(frame);
    }
}
