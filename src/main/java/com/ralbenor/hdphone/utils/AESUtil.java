/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding. Ciphertext becomes unpadded,
 * unwrapped Base64 whose '+' and '/' are swapped for '-' and '_'. encrypt and decrypt take the key
 * and IV as strings and use their bytes directly, and the default-key wrappers supply AES_KEY.
 * toUrlSafe and fromUrlSafe are inverses, so decrypt accepts what encrypt returns. Each method
 * first lets PatchProxy return a redirected result.
 */
package com.ralbenor.hdphone.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES算法工具类， base64编码方式采用Base64.NO_PADDING，并将'+'、'/'替换为URL安全字符
 */
public class AESUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both default-key wrappers pass this as the key and IV arguments, so its byte length must be
     * 16, the one size valid for both an AES key and a CBC IV; any other length makes cipher.init
     * throw.
     */
    private static final String AES_KEY = "YOUR_AES_KEY_16B";

    /**
     * 使用默认KEY对字符串进行加密
     *
     * @param source 被加密字符串文本
     * @return 加密后的字节数组, 返回字节数组转换成base64编码过的字符串
     */
    public static String encryptWithDefaultKey(String source) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, UnsupportedEncodingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 19889, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return encrypt(source, AES_KEY, AES_KEY);
    }

    /**
     * 使⽤用默认KEY解密, 返回的是字符串文本
     *
     * @param encrypt 已加密字符串
     * @return 已解密文本字符串
     */
    public static String decryptWithDefaultKey(String encrypt) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{encrypt}, null, changeQuickRedirect, true, 19891, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String content = "";
        // Null or empty input returns an empty string without touching the cipher; a decryption
        // failure also leaves the empty string in place after the stack trace is printed.
        if (TextUtils.isEmpty(encrypt)) {
            return content;
        }
        try {
            content = decrypt(encrypt, AES_KEY, AES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    public static String encrypt(String source, String encryptKey,
                                 String encryptIv) throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException, UnsupportedEncodingException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException,
            BadPaddingException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{source, encryptKey, encryptIv}, null, changeQuickRedirect, true, 19890, new Class[]{String.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The plaintext is encoded as UTF-8 explicitly, matching the UTF-8 decode in decrypt; a
        // null source throws NullPointerException here.
        byte[] srcBytes = source.getBytes("utf-8");
        byte[] kb = encryptKey.getBytes();
        SecretKeySpec key = new SecretKeySpec(kb, "AES");
        byte[] ivb = encryptIv.getBytes();
        IvParameterSpec iv = new IvParameterSpec(ivb);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        // PKCS5 padding always adds 1 to 16 bytes, so a 5-byte input yields one 16-byte block and
        // a 16-byte input yields 32 bytes.
        byte[] doFinal = cipher.doFinal(srcBytes);
        // NO_PADDING drops the trailing '=' characters: 16 ciphertext bytes give 22 characters
        // instead of 24, and 32 bytes give 43 instead of 44; NO_WRAP keeps the output on one line.
        String baseStringBase64 = Base64.encodeToString(doFinal,
                Base64.NO_PADDING | Base64.NO_WRAP);
        return toUrlSafe(baseStringBase64);
    }

    public static String decrypt(String encrypt, String encryptKey,
                                 String encryptIv) throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException,
            UnsupportedEncodingException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{encrypt, encryptKey, encryptIv}, null, changeQuickRedirect, true, 19892, new Class[]{String.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String encryptUrl = fromUrlSafe(encrypt);
        // Decoding with NO_PADDING accepts the unpadded text produced by encrypt, after
        // fromUrlSafe has restored the standard Base64 alphabet.
        byte[] srcBytes = Base64.decode(encryptUrl, Base64.NO_PADDING);
        byte[] kb = encryptKey.getBytes();
        SecretKeySpec key = new SecretKeySpec(kb, "AES");
        byte[] ivb = encryptIv.getBytes();
        IvParameterSpec iv = new IvParameterSpec(ivb);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        // Ciphertext whose length is not a multiple of 16 throws IllegalBlockSizeException here.
        byte[] doFinal = cipher.doFinal(srcBytes);
        return new String(doFinal, "UTF-8");
    }

    public static String toUrlSafe(String urlString) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{urlString}, null, changeQuickRedirect, true, 19893, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // replaceAll takes a regex, so '+' must be escaped; for example "a+b/c" becomes "a-b_c".
        return urlString.replaceAll("\\+", "-").replaceAll("/", "_");
    }

    public static String fromUrlSafe(String urlString) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{urlString}, null, changeQuickRedirect, true, 19894, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // In a replaceAll replacement a backslash escapes the next character, so the replacement
        // \\+ inserts a plain '+', turning "a-b_c" back into "a+b/c".
        return urlString.replaceAll("-", "\\+").replaceAll("_", "/");
    }
}
