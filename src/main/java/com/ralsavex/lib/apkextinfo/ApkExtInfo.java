package com.ralsavex.lib.apkextinfo;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the extra info that the distribution wrote into the installed APK's signing block: one
 * ID-value entry holding a JSON object of strings, with the install channel and a deep link. An
 * APK without the entry (a local build) answers "".
 */
public final class ApkExtInfo {
    /** The signing-block ID of the extra-info entry. */
    static final int EXT_INFO_ID = 0x71777777;
    private static final long EOCD_SIGNATURE = 0x06054b50L;
    private static final String BLOCK_MAGIC = "APK Sig Block 42";

    private ApkExtInfo() {
    }

    public static String getChannelName(Context context) {
        return getExtInfo(context, "channel");
    }

    public static String getLink(Context context) {
        return getExtInfo(context, "link");
    }

    private static String getExtInfo(Context context, String key) {
        String value = readSigningBlockString(context, EXT_INFO_ID);
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            return new JSONObject(value).optString(key, "");
        } catch (Exception e) {
            return "";
        }
    }

    /** The value stored under id in the installed APK's signing block, as UTF-8 text; "" when absent. */
    public static String readSigningBlockString(Context context, int id) {
        if (context == null || context.getApplicationInfo() == null || context.getApplicationInfo().sourceDir == null) {
            return "";
        }
        try (RandomAccessFile apk = new RandomAccessFile(new File(context.getApplicationInfo().sourceDir), "r")) {
            byte[] value = readSigningBlockValue(apk, id);
            return value == null ? "" : new String(value, StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }

    /**
     * The APK Signing Block lies just before the ZIP central directory: its size, the ID-value
     * pairs (each a length, an ID and the value), its size again and a magic text.
     */
    static byte[] readSigningBlockValue(RandomAccessFile apk, int id) throws IOException {
        long centralDirectory = centralDirectoryOffset(apk);
        if (centralDirectory < 24) {
            return null;
        }
        ByteBuffer footer = read(apk, centralDirectory - 24, 24);
        long blockSize = footer.getLong();
        byte[] magic = new byte[16];
        footer.get(magic);
        if (!BLOCK_MAGIC.equals(new String(magic, StandardCharsets.US_ASCII))
                || blockSize < 24 || blockSize > centralDirectory - 8) {
            return null;
        }
        ByteBuffer pairs = read(apk, centralDirectory - blockSize, (int) (blockSize - 24));
        while (pairs.remaining() >= 12) {
            long length = pairs.getLong();
            if (length < 4 || length > pairs.remaining()) {
                return null;
            }
            int pairId = pairs.getInt();
            byte[] value = new byte[(int) length - 4];
            pairs.get(value);
            if (pairId == id) {
                return value;
            }
        }
        return null;
    }

    /** Finds the End of Central Directory record (searching back over its comment) and reads its offset field. */
    private static long centralDirectoryOffset(RandomAccessFile apk) throws IOException {
        long length = apk.length();
        if (length < 22) {
            return -1;
        }
        int tail = (int) Math.min(length, 22 + 0xFFFF);
        ByteBuffer end = read(apk, length - tail, tail);
        for (int i = tail - 22; i >= 0; i--) {
            if ((end.getInt(i) & 0xFFFFFFFFL) == EOCD_SIGNATURE) {
                return end.getInt(i + 16) & 0xFFFFFFFFL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile apk, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        apk.seek(offset);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
