/*
 * Stand-in for Tencent's MMKV key-value store (the served artifact needs its native library, which
 * does not load on this host). Same calls the app makes: initialize(rootDir), defaultMMKV(), the
 * encode/decode pairs, removeValueForKey and clearAll. Values are kept in memory and written
 * through to one Java properties file in the root directory, so they survive a restart.
 */
package com.tencent.mmkv;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public final class MMKV {

    private static String rootDir;
    private static MMKV defaultInstance;

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException ignored) {
                // an unreadable store starts empty, as MMKV does with a corrupt file
            }
        }
    }

    public static synchronized String initialize(String dir) {
        rootDir = dir;
        defaultInstance = null;
        new File(dir).mkdirs();
        return dir;
    }

    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(new File(rootDir, "mmkv.default"));
        }
        return defaultInstance;
    }

    private synchronized boolean put(String key, String value) {
        values.setProperty(key, value);
        return save();
    }

    private boolean save() {
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            removeValueForKey(key);
            return true;
        }
        return put(key, "s" + value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, "b" + value);
    }

    public boolean encode(String key, int value) {
        return put(key, "i" + value);
    }

    public boolean encode(String key, long value) {
        return put(key, "l" + value);
    }

    public boolean encode(String key, float value) {
        return put(key, "f" + value);
    }

    private synchronized String raw(String key, char type) {
        String v = values.getProperty(key);
        return v != null && !v.isEmpty() && v.charAt(0) == type ? v.substring(1) : null;
    }

    public String decodeString(String key) {
        return raw(key, 's');
    }

    public String decodeString(String key, String defaultValue) {
        String v = raw(key, 's');
        return v == null ? defaultValue : v;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String v = raw(key, 'b');
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    public int decodeInt(String key, int defaultValue) {
        String v = raw(key, 'i');
        return v == null ? defaultValue : Integer.parseInt(v);
    }

    public long decodeLong(String key, long defaultValue) {
        String v = raw(key, 'l');
        return v == null ? defaultValue : Long.parseLong(v);
    }

    public synchronized boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public synchronized void removeValueForKey(String key) {
        values.remove(key);
        save();
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }
}
