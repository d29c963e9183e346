/*
 * Encodes a string with zxing's QRCodeWriter into a BitMatrix of the requested size and copies it
 * into an ARGB bitmap pixel by pixel.
 */
package www.diandianxing.com.diandianxing.bike.zxing.ms.qr;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws a text as a black-on-white QR code.
 */
public class QrCodeEncoder {

    /** A size x size bitmap of the QR code of content (UTF-8, margin 1). */
    public static Bitmap encode(String content, int size) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A one-module quiet zone around the code instead of the writer's wider default.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        // Row-major pixels: size 400 gives 160000 ints, with point (x, y) at index y*400 + x.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }
}
