package com.dortefen.financial.borrow.utlis.encrypt;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests for request signatures.
 */
public class EncryptUtil {

    private static final EncryptUtil instance = new EncryptUtil();

    private EncryptUtil() {
    }

    public static EncryptUtil getInstance() {
        return instance;
    }

    /**
     * MD5 of the content followed by the key (UTF-8), Base64 encoded; null when MD5 is not
     * available.
     */
    public String md5Encode(String content, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((content + (key == null ? "" : key)).getBytes(Charset.forName("UTF-8")));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
