package com.demo.hjj.library.tianlin.levi;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.Key;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request protocol's encoding, used by the app (client side) and by the backend stand-in
 * (server side).
 * <p>
 * aesSecurity: AES/CBC/PKCS5Padding under a fixed key; the output is b64u(IV || ciphertext).
 * <p>
 * rsaAesSecurity: a fresh AES-128 key k per message; the output is
 * b64u(RSA/ECB/PKCS1Padding(k)) + "." + b64u(IV || AES/CBC(k, text)). The RSA key is the standard
 * Base64 of an X.509 public key (modes 0 and 3) or of a PKCS#8 private key (modes 1 and 2).
 * <p>
 * b64u is URL-safe Base64 without padding, so no output contains '=', '+' or '/'. Text is UTF-8.
 * Every failure (null or malformed key or text, wrong key) gives null.
 */
public class ClassLoad {

    private static final int AES_ENCRYPT = 0;
    private static final int AES_DECRYPT = 1;
    // rsaAesSecurity modes: 0 client request, 1 server reads it, 2 server answer, 3 client reads it.
    private static final int RSA_PUBLIC_ENCRYPT = 0;
    private static final int RSA_PRIVATE_DECRYPT = 1;
    private static final int RSA_PRIVATE_ENCRYPT = 2;
    private static final int RSA_PUBLIC_DECRYPT = 3;

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Must stay 16, 24 or 32 bytes in UTF-8 for AES, and both ends must hold the same bytes.
     */
    private static final byte[] AES_KEY = "DdxBike#2018Levi".getBytes(UTF_8);
    /**
     * NO_WRAP keeps line breaks out, so outputs fit in URLs and headers.
     */
    private static final int B64U = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
    private static final SecureRandom RANDOM = new SecureRandom();

    public String aesSecurity(int mode, String text) {
        try {
            if (mode == AES_ENCRYPT) {
                return b64u(aesEncrypt(AES_KEY, text.getBytes(UTF_8)));
            } else if (mode == AES_DECRYPT) {
                return new String(aesDecrypt(AES_KEY, unb64u(text)), UTF_8);
            }
        } catch (Exception e) {
            // falls through to null
        }
        // Reached for any mode other than the two defined, and after any exception.
        return null;
    }

    public String rsaAesSecurity(int mode, String text, String key) {
        try {
            // PKCS#1 v1.5 padding limits what RSA can seal, so only the 16-byte AES key goes
            // through RSA.
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            if (mode == RSA_PUBLIC_ENCRYPT || mode == RSA_PRIVATE_ENCRYPT) {
                // Mode 0 encrypts with the public key, and mode 2 with the private key.
                rsa.init(Cipher.ENCRYPT_MODE, rsaKey(mode == RSA_PUBLIC_ENCRYPT, key));
                // A new AES-128 key for every message.
                byte[] k = new byte[16];
                RANDOM.nextBytes(k);
                byte[] body = aesEncrypt(k, text.getBytes(UTF_8));
                return b64u(rsa.doFinal(k)) + "." + b64u(body);
            } else if (mode == RSA_PRIVATE_DECRYPT || mode == RSA_PUBLIC_DECRYPT) {
                // Mode 3 opens with the public key what mode 2 sealed with the private one, and
                // mode 1 does the reverse.
                rsa.init(Cipher.DECRYPT_MODE, rsaKey(mode == RSA_PUBLIC_DECRYPT, key));
                // b64u never emits '.', so the first dot is the separator. With no dot, indexOf
                // gives -1, substring throws, and the result is null.
                int dot = text.indexOf('.');
                byte[] k = rsa.doFinal(unb64u(text.substring(0, dot)));
                return new String(aesDecrypt(k, unb64u(text.substring(dot + 1))), UTF_8);
            }
        } catch (Exception e) {
            // falls through to null
        }
        return null;
    }

    private static Key rsaKey(boolean isPublic, String key) throws Exception {
        // The key is standard Base64 (DEFAULT), unlike the URL-safe message parts.
        byte[] der = Base64.decode(key, Base64.DEFAULT);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        return isPublic ? factory.generatePublic(new X509EncodedKeySpec(der))
                : factory.generatePrivate(new PKCS8EncodedKeySpec(der));
    }

    private static byte[] aesEncrypt(byte[] key, byte[] plain) throws Exception {
        byte[] iv = new byte[16];
        // A fresh random IV on every call, so the same text encrypts differently each time.
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal(plain);
        // The layout is the 16-byte IV, then the ciphertext. For example, 5 text bytes pad to 16,
        // giving 32 bytes out.
        byte[] out = new byte[iv.length + sealed.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return out;
    }

    private static byte[] aesDecrypt(byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Data shorter than 16 bytes throws here, and the caller returns null.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(data, 0, 16));
        return cipher.doFinal(data, 16, data.length - 16);
    }

    private static String b64u(byte[] data) {
        return Base64.encodeToString(data, B64U);
    }

    private static byte[] unb64u(String text) {
        // Input must use '-' and '_'. Base64.decode throws IllegalArgumentException on other
        // characters, which callers turn into null.
        return Base64.decode(text, B64U);
    }
}
