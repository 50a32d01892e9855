/*
 * Static helpers for the file-transfer module: null-safe string and list checks, file create,
 * delete, length and existence checks, extension and number parsing, and hex digests. Most methods
 * turn failures into neutral results (false, 0, an empty string, null or a default) instead of
 * throwing. The string md5 method is the exception and rethrows as an unchecked exception. The
 * file digest methods stream the whole file through a buffer into a MessageDigest, so they block
 * for the file's full read time.
 */
package com.ralsavex.module.filetransfer;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsavex.module.filetransfer.util.ZZFileTransferLog;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;
import okio.Source;

/**
 * @desc 工具类
 */
public class XUtils {

    /**
     * The split point getExtension searches for, taking the last occurrence.
     */
    public static final char EXTENSION_SEPARATOR = '.';

    /**
     * Logs an IOException as a warning instead of throwing, so this can sit in finally blocks;
     * null is ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                ZZFileTransferLog.w("Exception on close " + closeable + " ,reason: " + e.getMessage());
            }
        }
    }

    /**
     * 创建文件
     */
    public static boolean createNewFile(String path) {
        if (isEmpty(path)) {
            return false;
        }
        try {
            File file = new File(path);
            // The boolean result is not checked, so true comes back both when the file is created
            // and when it already existed; only an IOException, such as a missing parent
            // directory, gives false.
            file.createNewFile();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String filePath) {
        if (isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        if (file.exists()) {
            return file.delete();
        }
        // A path that does not exist counts as deleted, so callers get true for both removal and
        // absence.
        return true;
    }

    /**
     * @param name url or fileName
     * @return 扩展名  没有则返回defaultValue
     */
    public static @NonNull
    String getExtension(String name, @NonNull String defaultValue) {
        if (TextUtils.isEmpty(name)) {
            return defaultValue;
        }
        String ret = defaultValue;
        // Only the last segment counts: "a.tar.GZ" gives "gz"; "name." leaves an empty suffix and
        // falls back to defaultValue, as does a name with no dot.
        int index = name.lastIndexOf(EXTENSION_SEPARATOR);
        if (index != -1) {
            String temp = name.substring(index + 1);
            if (!TextUtils.isEmpty(temp)) {
                ret = temp.toLowerCase();
            }
        }
        return ret;
    }

    /**
     * @return 文件长度 返回0 则是执行异常
     */
    public static long getFileLength(String filePath) {
        // An existing empty file also returns 0, and a directory counts as missing because
        // isFileExist requires a regular file.
        if (!isFileExist(filePath)) {
            return 0L;
        } else {
            return new File(filePath).length();
        }
    }



    /**
     * @return 文件的MD5值   获取异常则返回空字符串
     */
    public static String getFileMd5(String filePath) {
        long startTime = System.currentTimeMillis();
        ZZFileTransferLog.i("开始计算md5 ---> ");
        if (!isFileExist(filePath)) {
            return "";
        }
        File file = new File(filePath);
        if (!file.isFile()) {
            return "";
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        // A 10 MiB buffer is allocated on each call; each pass feeds only the len bytes actually
        // read into the digest.
        byte buffer[] = new byte[1024 * 1024 * 10];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            // Signum 1 keeps the 16-byte digest positive; toString(16) drops leading zero nibbles,
            // so the loop pads back to 32 characters, e.g. a digest starting 0x0F first prints as
            // "f…" and is padded to "0f…".
            BigInteger bigInt = new BigInteger(1, digest.digest());
            String md5 = bigInt.toString(16);
            while (md5.length() < 32) {
                md5 = "0" + md5;
            }
            return md5;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs after every path inside the try, including failures; the early returns above
            // never log an end time.
            ZZFileTransferLog.i("md5计算结束 ---> 花费时间为（ms）： " + (System.currentTimeMillis() - startTime));
        }
    }

    /**
     * 获取文件的 Sha1 校验码
     *
     * 由于Sha1计算耗时很长  建议放在线程里面进行
     *
     */
    public static @NonNull String getFileSha1(String filePath) {
        // The empty result returned both for a missing file and for any read or digest failure.
        String noFoundRet = new String();
        File file = new File(filePath);
        if (!file.exists() || !file.isFile()) {
            return noFoundRet;
        }
        MessageDigest digest;
        Source source = null;
        BufferedSource bufferedSource = null;
        try {
            digest = MessageDigest.getInstance("SHA-1");
            // 定义一个16k的buffer
            byte[] buffer = new byte[16 * 1024];
            // Create a new Source instance.
            source = Okio.source(file);
            bufferedSource = Okio.buffer(source);
            int size = bufferedSource.read(buffer);
            while (size != -1) {
                digest.update(buffer, 0, size);
                size = bufferedSource.read(buffer);
            }
            // Closed here on success; the finally block also closes it on every path, including
            // exceptions.
            bufferedSource.close();
            // Okio's hex keeps leading zeros, giving a fixed 40-character lowercase string.
            return ByteString.of(digest.digest()).hex();
        } catch (Exception e) {
            ZZFileTransferLog.w(e.getMessage());
            return noFoundRet;
        } finally {
            closeQuietly(bufferedSource);
        }
    }

    @Nullable
    public static <V> V getItem(List<V> list, int index) {
        if (isEmptyList(list)) {
            return null;
        }
        // An out-of-range index returns null instead of throwing.
        return (index < 0 || index >= list.size()) ? null : list.get(index);
    }

    /**
     * @return list 的 size
     */
    public static int getSize(List list) {
        return isEmptyList(list) ? 0 : list.size();
    }

    public static boolean isEmpty(String str) {
        return str == null || "".equals(str);
    }

    public static boolean isEmptyList(List list) {
        return list == null ? true : list.size() == 0;
    }

    public static boolean isFileExist(String filePath) {
        if (isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        return file.exists() && file.isFile();
    }

    /**
     * 检测是否为有效的在线url地址
     */
    public static boolean isOnlineUrl(String url) {
        // Only a prefix check on the text; the rest of the URL is not validated.
        return !isEmpty(url) && (url.startsWith("http") || url.startsWith("https"));
    }

    /**
     * 获取小写的md5值
     */
    public static String md5(final String key) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            // Encoding as UTF-8 keeps the digest independent of the platform's default charset.
            byte[] bytes = messageDigest.digest(key.getBytes("UTF-8"));
            StringBuilder stringBuilder = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking turns a negative byte into 0..255, and values under 16 get a leading
                // zero so each byte takes two characters, e.g. 0x0A gives "0a" and 0xF3 gives
                // "f3".
                int value = (int) b & 0xFF;
                if (value < 16) {
                    stringBuilder.append("0");
                }
                stringBuilder.append(Integer.toHexString(value));
            }
            return stringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
    }


    public static long parseLong(String value, long defaultValue) {
        // Null or empty text returns defaultValue directly; non-numeric or overflowing text is
        // caught below and also returns defaultValue.
        if (value == null || value.length() == 0) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }
}
