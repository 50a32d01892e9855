/*
 * Keeps a file cache bounded by size and by count. Each stored value carries a text header: a
 * 13-digit save time in milliseconds, a '-', a lifetime in seconds, then a space before the value.
 * Utils parses that header to test expiry and to strip it. ACacheManager maps each key to a file
 * named by the key's hash code and tracks total bytes, file count and a timestamp per file. When a
 * newly written file would push either limit over, it evicts the entry with the oldest timestamp.
 * delete goes through the manager and reports failure when there is none.
 */
package com.ralsavex.storagelibrary.data.cache;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Description: 文件缓存库
 * <p>
 */
public class AndroidCache {
    /**
     * delete returns false while this is null, without touching the disk.
     */
    ACacheManager cacheManager;

    private static Map<String, AndroidCache> instances = new HashMap<>();

    /**
     * Removes the cached file for key through the manager; the result is true only when the file
     * was actually deleted.
     */
    public boolean delete(String key) {
        if (cacheManager == null) {
            return false;
        }

        return cacheManager.remove(key);
    }

    @NBSInstrumented
    public static class Utils {

        private Utils() {

        }

        /**
         * Returns the value part of a stored string. When the bytes carry a valid header, it
         * returns everything after the first space, so "0000000001000-60 abc" gives "abc";
         * otherwise the input, including null, comes back as is.
         */
        static String stripHeader(String raw) {
            String value = raw;
            if (raw != null) {
                if (hasHeader(raw.getBytes())) {
                    value = raw.substring(raw.indexOf(' ') + 1, raw.length());
                }
            }
            return value;
        }

        /**
         * 复制指定的字节数组内容到新数组中
         *
         * @param original 字节数组
         * @param from     起始位置
         * @param to       结束位置
         */
        private static byte[] copyRange(byte[] original, int from, int to) {
            int newLength = to - from;
            if (newLength < 0)
                throw new IllegalArgumentException(from + " > " + to);
            byte[] copy = new byte[newLength];
            // Copies to - from bytes; when to runs past the end of original, the tail of the copy
            // stays zero.
            System.arraycopy(original, from, copy, 0,
                    Math.min(original.length - from, newLength));
            return copy;
        }

        /**
         * Splits a headed record into the save-time digits (bytes 0 to 12) and the lifetime digits
         * (from byte 14 up to the first space); returns null when hasHeader rejects the data.
         */
        private static String[] splitHeader(byte[] data) {
            if (hasHeader(data)) {
                String header = new String(copyRange(data, 0, 13));
                String info = new String(copyRange(data, 14, indexOf(data, ' ')));
                return new String[]{header, info};
            }
            return null;
        }

        private static boolean hasHeader(byte[] data) {
            // A header needs more than 15 bytes, a '-' at index 13 and a first space after index
            // 14, so at least one lifetime digit sits between them.
            return data != null && data.length > 15 && data[13] == '-' && indexOf(data, ' ') > 14;
        }

        private static int indexOf(byte[] data, char c) {
            // Linear scan that returns the index of the first byte equal to c, or -1; byte and
            // char compare by numeric value, so only single-byte characters can match.
            for (int i = 0; i < data.length; i++) {
                if (data[i] == c) {
                    return i;
                }
            }
            return -1;
        }

        static boolean isExpired(String raw) {
            // Tests expiry on the string's encoded bytes, so raw must not be null.
            return isExpired(raw.getBytes());
        }

        /**
         * 判断缓存数据是否到期
         *
         * @return true：到期了 false：还没有到期
         */
        private static boolean isExpired(byte[] data) {
            // Data without a valid header never counts as expired.
            String[] strs = splitHeader(data);
            if (strs != null && strs.length == 2) {
                String saveTimeStr = strs[0];
                // Leading zeros are stripped from the 13-digit time before it is parsed.
                while (saveTimeStr.startsWith("0")) {
                    saveTimeStr = saveTimeStr.substring(1, saveTimeStr.length());
                }
                long saveTime = Long.valueOf(saveTimeStr);
                long deleteAfter = Long.valueOf(strs[1]);
                // Example: "0000000001000-60 abc" gives saveTime 1000 and deleteAfter 60, so the
                // entry expires once the clock passes 1000 + 60 * 1000 = 61000 ms.
                if (System.currentTimeMillis() > saveTime + deleteAfter * 1000) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Mirrors the cache directory in memory: size and count hold running totals, and fileTimes
     * holds each tracked file's last-use time, which is what evictOldest ranks by.
     */
    public class ACacheManager {
        protected File cacheDir;
        AtomicLong size;
        AtomicInteger count;
        private long maxSize;
        private int maxCount;
        Map<File, Long> fileTimes;

        /**
         * Returns the bytes of a file or the recursive sum over a directory; null, missing or
         * unlistable entries count as 0.
         */
        final long sizeOf(File file) {
            long length = 0l;
            if (file != null && file.exists()) {
                if (file.isFile()) {
                    length += file.length();
                } else if (file.isDirectory()) {
                    File[] children = file.listFiles();
                    int len = (children == null ? 0 : children.length);
                    for (int i = 0; i < len; i++) {
                        length += sizeOf(children[i]);
                    }
                }
            }
            return length;
        }

        /**
         * Marks the key's entry as just used; the new time goes into fileTimes even if setting the
         * file's modification time fails, so eviction order follows the map, not the disk.
         */
        private File touch(String key) {
            File f = fileFor(key);
            Long lastModifiedTime = System.currentTimeMillis();
            boolean scuess = f.setLastModified(lastModifiedTime);
            if (!scuess) {
                Log.w("Cache", f.getAbsolutePath() + " Sets the time this file was last modified fail");
            }
            fileTimes.put(f, lastModifiedTime);
            return f;
        }

        private File fileFor(String key) {
            // Names the entry file by the decimal hashCode of the key, so "abc" maps to file
            // "96354"; keys with equal hash codes share one file.
            return new File(cacheDir, String.valueOf(key == null ? "" : key.hashCode()));
        }

        /**
         * Accounts for a file that was just written: it first makes room under maxCount, then
         * under maxSize, then adds the file's size and stamps its time.
         */
        final void onFileWritten(File file) {
            int counter = count.get();
            // Each pass evicts one entry and lowers count even when nothing was evicted, so the
            // loop ends. For example, with maxCount 3 and count 3, one entry goes and count drops
            // to 2, and the increment below brings it back to 3.
            while ((counter + 1) > maxCount) {
                long size = evictOldest();
                this.size.addAndGet(-size);
                counter = count.decrementAndGet();
            }

            count.getAndIncrement();
            long size = sizeOf(file);
            long currentSize = this.size.get();
            // Evicts until the new file fits. An eviction that returns 0 (an empty map or a
            // zero-byte file) stops the loop, so size can end above maxSize.
            while (currentSize + size > maxSize) {
                long temp = evictOldest();
                if (temp == 0) {
                    break;
                }
                currentSize = this.size.addAndGet(-temp);
            }
            this.size.addAndGet(size);

            Long lastModifiedTime = System.currentTimeMillis();
            boolean scuess = file.setLastModified(lastModifiedTime);
            if (!scuess) {
                Log.w("Cache", file.getAbsolutePath() + " Sets the time this file was last modified fail");
            }
            // A file first tracked here was not in fileTimes during the evictions above.
            fileTimes.put(file, lastModifiedTime);
        }

        private boolean remove(String key) {
            File image = fileFor(key);
            // Measures before deleting, because a deleted file reports 0. The totals drop only
            // when the delete worked and the file was tracked, so untracked files never change
            // size or count.
            long fileSize = sizeOf(image);
            boolean deleted = image.delete();
            if (deleted && fileTimes.remove(image) != null) {
                size.addAndGet(-fileSize);
                count.decrementAndGet();
            }
            return deleted;

        }

        /**
         * Finds the smallest timestamp by a full scan and deletes that file. It returns the size
         * measured before deletion, and drops the map entry only if the delete succeeded; callers
         * adjust size and count themselves.
         */
        private long evictOldest() {
            if (fileTimes.isEmpty()) {
                return 0;
            }
            long size = 0;
            Set<Map.Entry<File, Long>> entries = fileTimes.entrySet();
            File eldestFile = null;
            synchronized (fileTimes) {
                Long eldestGhost = null;
                for (Map.Entry<File, Long> entry : entries) {
                    if (eldestFile == null) {
                        eldestFile = entry.getKey();
                        eldestGhost = entry.getValue();
                    } else {
                        Long lastValue = entry.getValue();
                        if (lastValue < eldestGhost) {
                            eldestFile = entry.getKey();
                            eldestGhost = lastValue;
                        }
                    }
                }
            }
            size = sizeOf(eldestFile);
            if (eldestFile != null) {
                boolean scuess = eldestFile.delete();
                if (scuess) {
                    fileTimes.remove(eldestFile);
                }
            }
            return size;
        }
    }
}
