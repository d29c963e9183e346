/*
 * Round-trips ClassLoad's two ciphers: aesSecurity with modes 0 and 1, and rsaAesSecurity, which
 * takes a Base64 key and pairs modes 0/1 for requests and 2/3 for answers.
 */
package com.demo.hjj.library.tianlin.levi;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ClassLoadTest {

    private final ClassLoad jni = new ClassLoad();

    private static String b64(byte[] key) {
        return Base64.encodeToString(key, Base64.NO_WRAP);
    }

    @Test
    public void aesModeOneGivesBackWhatModeZeroEncrypts() {
        String enc = jni.aesSecurity(0, "user/login/login&phone=13800000000");
        // The encrypted text is checked to carry no "=" characters, though the plain text has one.
        assertFalse(enc.contains("="));
        assertEquals("user/login/login&phone=13800000000", jni.aesSecurity(1, enc));
    }

    @Test
    public void rsaAesRoundTripsBothWaysAndFailsWithAnotherKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        KeyPair other = generator.generateKeyPair();
        // Keys go in as Base64 of their encoded forms, on one line (NO_WRAP).
        String pub = b64(pair.getPublic().getEncoded());
        String priv = b64(pair.getPrivate().getEncoded());

        // Mode 0 with the public key encrypts and mode 1 with the private key decrypts; modes 2
        // and 3 below swap the keys for the reply direction.
        String request = jni.rsaAesSecurity(0, "order/bike/createOrder&bikeNo=10001", pub);
        assertFalse(request.contains("="));
        assertEquals("order/bike/createOrder&bikeNo=10001", jni.rsaAesSecurity(1, request, priv));

        String answer = jni.rsaAesSecurity(2, "{\"status\":0}", priv);
        assertEquals("{\"status\":0}", jni.rsaAesSecurity(3, answer, pub));
        // Decrypting with the public key of another pair gives null rather than throwing.
        assertNull(jni.rsaAesSecurity(3, answer, b64(other.getPublic().getEncoded())));
    }
}
