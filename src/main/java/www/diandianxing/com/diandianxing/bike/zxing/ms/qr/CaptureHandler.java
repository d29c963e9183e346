/*
 * Runs a decode loop across two threads: this handler lives on the main looper, while
 * decodeHandler runs on decodeThread. A frame request goes through CameraManager, the frame
 * reaches decodeHandler as FRAME, and decode runs zxing on it and posts SUCCEEDED or FAILED back
 * here. A failure asks for the next frame, so the loop repeats at decoding speed; a success goes
 * to the Callback and halts the loop until restartPreviewAndDecode is called. The running flag
 * drops results that arrive after quitSynchronously.
 */
package www.diandianxing.com.diandianxing.bike.zxing.ms.qr;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Decodes camera preview frames on a background thread until one holds a code, then hands the
 * result to the scanning screen; restartPreviewAndDecode() scans again.
 */
public class CaptureHandler extends Handler {

    /** The scanning screen. */
    public interface Callback {
        void drawViewfinder();

        void handleDecode(Result result, Bitmap barcode);
    }

    private static final int FRAME = 1;
    private static final int SUCCEEDED = 2;
    private static final int FAILED = 3;

    private final Callback callback;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    /**
     * Set false only by quitSynchronously; checked on the main thread before any result is acted
     * on.
     */
    private boolean running = true;

    /** decodeFormats null = QR codes; characterSet null = zxing's guess. */
    public CaptureHandler(Callback callback, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.callback = callback;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        Vector<BarcodeFormat> formats = decodeFormats;
        // An empty list counts as null, so the reader always has at least QR_CODE to look for.
        if (formats == null || formats.isEmpty()) {
            formats = new Vector<>();
            formats.add(BarcodeFormat.QR_CODE);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        if (characterSet != null) hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        reader.setHints(hints);
        // The thread must be started before getLooper, which waits for its looper to exist.
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == FRAME) decode((byte[]) msg.obj, msg.arg1, msg.arg2);
            }
        };
        // The first request is made here, so CameraManager must already be open and previewing, or
        // requestPreviewFrame returns without a frame and the loop does not start; the Callback is
        // also called here.
        restartPreviewAndDecode();
    }

    private void decode(byte[] data, int width, int height) {
        // Uses the whole frame with no crop: the first width*height bytes of the NV21 data are its
        // luminance plane.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            // decodeWithState reuses the hints set in the constructor instead of setting them per
            // call.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            // The thumbnail is a downscaled grey copy of the frame, passed along with the result.
            Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                    source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
            obtainMessage(SUCCEEDED, new Object[]{result, barcode}).sendToTarget();
        } catch (ReaderException e) {
            obtainMessage(FAILED).sendToTarget();
        } finally {
            // Clears the reader's state after each frame, decoded or not.
            reader.reset();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Late results after quitSynchronously are ignored, e.g. a SUCCEEDED posted while the
        // decode thread was still finishing.
        if (!running) return;
        if (msg.what == SUCCEEDED) {
            Object[] decoded = (Object[]) msg.obj;
            callback.handleDecode((Result) decoded[0], (Bitmap) decoded[1]);
        } else if (msg.what == FAILED) {
            requestFrame();
        }
    }

    private void requestFrame() {
        CameraManager manager = CameraManager.get();
        // Without init there is no manager and no frame is requested.
        if (manager != null) manager.requestPreviewFrame(decodeHandler, FRAME);
    }

    public void restartPreviewAndDecode() {
        running = true;
        requestFrame();
        callback.drawViewfinder();
    }

    /** Stops the preview and the decode thread; no result arrives afterwards. */
    public void quitSynchronously() {
        running = false;
        // Stopping the preview first also clears the pending one-shot callback, so no new frame is
        // queued for the decode thread.
        if (CameraManager.get() != null) CameraManager.get().stopPreview();
        decodeThread.quit();
        try {
            // Waits at most 500 ms for a decode in progress; an interrupt is kept as the current
            // thread's flag.
            decodeThread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops results already posted but not yet handled.
        removeMessages(SUCCEEDED);
        removeMessages(FAILED);
    }
}
