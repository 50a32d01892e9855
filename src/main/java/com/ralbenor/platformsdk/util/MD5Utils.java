package com.ralbenor.platformsdk.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 digests as lower-case hex; "" when there is nothing to digest. */
public final class MD5Utils {

    private MD5Utils() {
    }

    public static String md5(String text) {
        if (text == null) {
            return "";
        }
        MessageDigest digest = digest();
        return hex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String getMD5(String text) {
        return md5(text);
    }

    public static String toMd5(String text) {
        return md5(text);
    }

    public static String getStreamMd5(InputStream in) {
        if (in == null) {
            return "";
        }
        MessageDigest digest = digest();
        byte[] buffer = new byte[8192];
        try (InputStream stream = in) {
            int n;
            while ((n = stream.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            return hex(digest.digest());
        } catch (IOException e) {
            return "";
        }
    }

    public static String getFileMd5(String path) {
        try {
            return getStreamMd5(new FileInputStream(path));
        } catch (IOException e) {
            return "";
        }
    }

    private static MessageDigest digest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
