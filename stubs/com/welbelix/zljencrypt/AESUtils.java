/*
 * Stand-in for the app's encryption library (com.welbelix.zljencrypt), whose key and cipher live in
 * a native library that this host does not have. The login and password screens encrypt the phone
 * number and password before they send them: here with AES (ECB, PKCS5 padding) under a key of
 * this stand-in, as Base64 without line breaks.
 */
package com.welbelix.zljencrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AESUtils {

    private static final byte[] KEY = "stand-in-aes-key".getBytes(StandardCharsets.UTF_8);

    private AESUtils() {
    }

    static byte[] crypt(int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"));
        return cipher.doFinal(data);
    }

    public static String encrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Base64.encodeToString(crypt(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
