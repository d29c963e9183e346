/*
 * Stand-in for the backend's media store: small placeholder files (plain-colour PNGs, one-frame mp4
 * videos, stub mp3 headers, an apk zip) generated in code for the backend stand-in's seed.
 */
package standin.backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Builds small placeholder media in memory: a 64x64 PNG filled with one colour parsed by
 * Color.decode, an mp4 assembled from nested length-prefixed boxes around one blank JPEG frame, a
 * bare ID3v2 header, and a zip holding one named entry of fixed text. Any IOException from these
 * in-memory writers is rethrown as IllegalStateException.
 */
final class Placeholders {

    private Placeholders() {
    }

    static byte[] png(String color) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(color).getRGB();
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A one-second video of one JPEG frame (64x64) in an mp4: enough to download and for ffmpeg to read. */
    static byte[] mp4() {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", jpeg);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        byte[] frame = jpeg.toByteArray();
        byte[] ftyp = box("ftyp", "isom".getBytes(), ints(0x200), "isommp41".getBytes());
        byte[] mdat = box("mdat", frame);
        byte[] matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
        byte[] entry = cat(new byte[6], new byte[]{0, 1}, new byte[16], new byte[]{0, 64, 0, 64}, ints(0x480000, 0x480000, 0),
                new byte[]{0, 1}, new byte[32], new byte[]{0, 24, -1, -1});
        byte[] stbl = box("stbl", box("stsd", ints(0, 1), box("jpeg", entry)), box("stts", ints(0, 1, 1, 1000)),
                box("stsc", ints(0, 1, 1, 1, 1)), box("stsz", ints(0, 0, 1, frame.length)),
                box("stco", ints(0, 1, ftyp.length + 8)));
        byte[] minf = box("minf", box("vmhd", ints(1, 0, 0)), box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))), stbl);
        byte[] mdia = box("mdia", box("mdhd", ints(0, 0, 0, 1000, 1000), new byte[]{0x55, (byte) 0xc4, 0, 0}),
                box("hdlr", ints(0, 0), "vide".getBytes(), new byte[13]), minf);
        byte[] trak = box("trak", box("tkhd", ints(3, 0, 0, 1, 0, 1000, 0, 0, 0, 0), matrix, ints(64 << 16, 64 << 16)), mdia);
        byte[] moov = box("moov", box("mvhd", ints(0, 0, 0, 1000, 1000, 0x10000), new byte[]{1, 0}, new byte[10], matrix,
                new byte[24], ints(2)), trak);
        return cat(ftyp, mdat, moov);
    }

    private static byte[] ints(int... values) {
        ByteBuffer out = ByteBuffer.allocate(4 * values.length);
        for (int v : values) out.putInt(v);
        return out.array();
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.write(part, 0, part.length);
        return out.toByteArray();
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = cat(parts);
        return cat(ints(8 + body.length), type.getBytes(StandardCharsets.US_ASCII), body);
    }

    /** An empty ID3v2 tag. */
    static byte[] mp3() {
        return new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0};
    }

    static byte[] zip(String entry) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write("placeholder".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
