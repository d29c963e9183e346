/*
 * Holds one process-wide camera for the scanner: init creates the singleton, openDriver opens the
 * camera and starts a portrait preview, and closeDriver releases it. CaptureHandler drives it
 * frame by frame through requestPreviewFrame, which hands a single preview frame to a Handler and
 * starts an auto focus when none is pending. previewing and focusing track the camera's state, so
 * repeated calls neither restart the preview nor stack focus requests. The static torch methods
 * act on the open camera and do nothing otherwise.
 */
package www.diandianxing.com.diandianxing.bike.zxing.ms.qr;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * The back camera of the QR scanner (portrait): preview into a SurfaceHolder, single preview
 * frames for decoding, auto focus and the torch.
 */
public class CameraManager {

    private static CameraManager instance;

    private Camera camera;
    private boolean previewing;
    private volatile boolean focusing;

    private CameraManager() {
    }

    public static void init(Context context) {
        if (instance == null) instance = new CameraManager();
    }

    /**
     * Returns null until init has been called.
     */
    public static CameraManager get() {
        return instance;
    }

    /** Opens the camera and starts its preview in the holder's surface. */
    public void openDriver(SurfaceHolder holder) throws IOException {
        // The camera is opened only once; a later call with another holder keeps the first surface
        // and only restarts a stopped preview.
        if (camera == null) {
            camera = Camera.open();
            // Camera.open returns null on a device without a back-facing camera.
            if (camera == null) throw new IOException("no camera");
            camera.setPreviewDisplay(holder);
            // Rotates the sensor image 90 degrees for the portrait screen; frames passed on for
            // decoding stay unrotated.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Auto focus is set only where the device lists it; otherwise the default focus mode
            // stays.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                camera.setParameters(parameters);
            }
        }
        if (!previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    void stopPreview() {
        if (camera != null && previewing) {
            // Clearing the one-shot callback keeps a frame from being sent after the preview
            // stops; focusing is reset so the next scan can start a focus.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
            focusing = false;
        }
    }

    /** The next preview frame is sent to handler as message what (arg1 = width, arg2 = height, obj = NV21 bytes). */
    void requestPreviewFrame(final Handler handler, final int what) {
        if (camera == null || !previewing) return;
        // One-shot: each request delivers at most one frame, so the caller must ask again for the
        // next.
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                // Size is read per frame, e.g. a 1280x720 preview sends arg1 1280 and arg2 720
                // with 1280*720*3/2 bytes of NV21.
                Camera.Size size = camera.getParameters().getPreviewSize();
                handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
            }
        });
        // Only one auto focus runs at a time; its callback clears the flag whatever the outcome.
        if (focusing) return;
        try {
            focusing = true;
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    focusing = false;
                }
            });
        } catch (RuntimeException e) {
            focusing = false;
            // focus is not supported or busy: decode the frame as it is
        }
    }

    public static void enableTorch() {
        setTorch(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public static void disableTorch() {
        setTorch(Camera.Parameters.FLASH_MODE_OFF);
    }

    private static void setTorch(String flashMode) {
        // Does nothing before init or while the camera is closed.
        if (instance == null || instance.camera == null) return;
        Camera.Parameters parameters = instance.camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        // A mode the device does not list is skipped silently, e.g. on a camera without a flash.
        if (modes != null && modes.contains(flashMode)) {
            parameters.setFlashMode(flashMode);
            instance.camera.setParameters(parameters);
        }
    }
}
