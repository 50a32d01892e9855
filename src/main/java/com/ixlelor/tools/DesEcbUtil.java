/*
 * Encrypts and decrypts with DES in ECB mode and PKCS5 padding, taking the key from the key
 * string's bytes in the default charset. encode gives Base64 text with no padding and no line
 * wraps, encodeByte gives raw ciphertext, and decodeValue reverses encode's text form. decodeValue
 * returns an empty string on any failure instead of throwing; the other cipher methods wrap
 * failures in a plain Exception. sms3 hands its input to Sms3Encoder.
 */
package com.ixlelor.tools;

import android.util.Base64;
import android.util.Log;

import com.ixlelor.security.Sms3Encoder;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加解密算法，ECB模式，PKCS5Padding方式填充
 */
public class DesEcbUtil {

    public static final String ALGORITHM_DES = "DES/ECB/PKCS5Padding";

    /**
     * DESKeySpec uses the first 8 key bytes and throws if there are fewer; every failure is
     * rethrown wrapped in a plain Exception.
     */
    private static byte[] decode(String key, byte[] data)
            throws Exception {
        try {
            DESKeySpec dks = new DESKeySpec(key.getBytes());

            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(dks);

            Cipher deCipher = Cipher.getInstance(
                    ALGORITHM_DES);

            deCipher.init(
                    Cipher.DECRYPT_MODE,
                    secretKey);

            return deCipher.doFinal(data);
        } catch (Exception e) {
            throw new Exception(e);
        }
    }

    /**
     * Any failure is logged as a warning and gives an empty string; the plaintext bytes are turned
     * into text with the default charset.
     */
    public static String decodeValue(String key, String value) {
        String result = "";
        try {
            byte[] bles = null;

            if (System.getProperty("os.name") != null
                    && (System.getProperty("os.name").equalsIgnoreCase("sunos") || System
                    .getProperty("os.name").equalsIgnoreCase("linux"))) {
                // Uses the same Base64 flags as encode, so encode's output can be read back here.
                bles = decode(key, Base64.decode(value, Base64.NO_PADDING | Base64.NO_WRAP));
            } else {
                bles = decode(key, Base64.decode(value, Base64.NO_PADDING | Base64.NO_WRAP));
            }

            result = new String(bles);

        } catch (Exception e) {
            Log.w("DesEcbUtil", "decodeValue failed", e);
        }
        return result;
    }

    /**
     * The text is turned into bytes with the default charset before encryption.
     */
    public static String encode(String key, String data) throws Exception {
        return encode(key, data.getBytes());
    }

    /**
     * Returns raw ciphertext with no Base64 step; PKCS5 pads to the next multiple of 8, so 5 input
     * bytes give 8 and 8 give 16.
     */
    public static byte[] encodeByte(String key, byte[] data) throws Exception {
        try {
            DESKeySpec dks = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(dks);

            Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] bt = cipher.doFinal(data);
            return bt;
        } catch (Exception e) {
            throw new Exception(e);
        }
    }

    public static String sms3(String data) {
        return Sms3Encoder.encode(data);
    }

    /**
     * 传入自定义密钥使用此函数加密
     *
     * @param key       密钥
     * @param cleartext 内容
     */
    public static String encode(String key, byte[] cleartext) throws Exception {
        try {
            DESKeySpec dks = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(dks);

            Cipher cipher = Cipher.getInstance(ALGORITHM_DES);

            cipher.init(Cipher.ENCRYPT_MODE, secretKey);

            //内部使用Base64转义
            byte[] enCodeBytes = cipher.doFinal(cleartext);
            // Without padding, 16 ciphertext bytes become 22 characters instead of 24.
            String enStr = Base64.encodeToString(enCodeBytes, Base64.NO_PADDING | Base64.NO_WRAP);
            return enStr;
        } catch (Exception e) {
            throw new Exception(e);
        }
    }
}
