/*
 * Stand-in for the native half of the app's encryption library (com.welbelix.zljencrypt), which
 * this host cannot load. The login cache keeps the signed-in user's data encrypted with it:
 * b encrypts and a decrypts, here with the AES of the AESUtils stand-in. A value that does not
 * decrypt gives null. c gives the release certificate's SHA-1 that the APK signature check
 * (ApkSignCheckTools) compares with: this host holds no such certificate, so it gives none and
 * the check refuses.
 */
package com.welbelix.zljencrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

public final class JNITool {

    private JNITool() {
    }

    public static String a(String value) {
        try {
            return new String(AESUtils.crypt(Cipher.DECRYPT_MODE, Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static String b(String value) {
        return AESUtils.encrypt(value);
    }

    public static String c() {
        return null;
    }
}
