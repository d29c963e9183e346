/*
 * Static helpers for the route overlays: conversions between the route search's LatLonPoint and
 * the map's LatLng, draining an InputStream into a byte array, and scaling a bitmap. It is
 * package-private, so only classes in this route package can call it.
 */
package www.diandianxing.com.diandianxing.bike.route;

import android.graphics.Bitmap;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 地图工具类
 *
 */
class MapUtils {

    /**
     * Public and non-final, so other code can change it; readBytes reads it once per call.
     */
    public static int BUFFER_SIZE = 2048;

    /**
     * Reads until read returns -1, writing only len bytes each time, so a short read never copies
     * stale buffer contents. The stream is not closed here; the caller keeps ownership.
     */
    public static byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = BUFFER_SIZE;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer, 0, bufferSize)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    public static LatLonPoint toLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    public static LatLng toLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * Returns a new list in the same order; a null list throws NullPointerException.
     */
    public static ArrayList<LatLng> toLatLngList(List<LatLonPoint> list) {
        ArrayList<LatLng> latLngs = new ArrayList<LatLng>();
        for(LatLonPoint p: list) {
            LatLng latLng = toLatLng(p);
            latLngs.add(latLng);
        }
        return latLngs;
    }

    /**
     * Target sizes are truncated: a 101 px side scaled by 0.5 becomes 50. The source bitmap is not
     * recycled here.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        if (bitmap == null) {
            return null;
        } else {
            return Bitmap.createScaledBitmap(bitmap,
                    (int)(bitmap.getWidth() * scale),
                    (int)(bitmap.getHeight() * scale),
                    true);
        }
    }
}
