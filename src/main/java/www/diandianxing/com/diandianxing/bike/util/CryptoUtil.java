package www.diandianxing.com.diandianxing.bike.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, no padding) on the BLE lock's 16-byte frames, and hex text of byte arrays.
 */
public class CryptoUtil {

    /** The encrypted frame, or null if the data or key is not a valid AES block/key. */
    public static byte[] encrypt(byte[] data, byte[] key) {
        return aes(Cipher.ENCRYPT_MODE, data, key);
    }

    /** The decrypted frame, or null if the data or key is not a valid AES block/key. */
    public static byte[] decrypt(byte[] data, byte[] key) {
        return aes(Cipher.DECRYPT_MODE, data, key);
    }

    private static byte[] aes(int mode, byte[] data, byte[] key) {
        try {
            // With NoPadding the data length must be a multiple of 16 and the key 16, 24 or 32
            // bytes; otherwise init or doFinal throws. ECB encrypts each 16-byte block on its own,
            // with no IV.
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    /** Hex digits without separators, e.g. "0602a1"; null gives "". */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // & 0xff stops sign extension. For example, (byte) -95 becomes 161, printed as "a1"
            // rather than "ffffffa1".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** Readable hex bytes separated by spaces, e.g. "06 02 A1"; null gives null. */
    public static String bytesToString(byte[] bytes) {
        if (bytes == null) return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) sb.append(' ');
            // Uppercase here, unlike the lowercase output of bytesToHex.
            sb.append(String.format("%02X", bytes[i] & 0xff));
        }
        return sb.toString();
    }
}
