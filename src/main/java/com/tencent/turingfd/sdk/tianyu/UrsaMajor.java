/*
 * Holds one shared LeoMinor config, loaded lazily from a per-app file under the app's private
 * "turingfd" directory. getConfig parses the file at most once and caches the outcome, null on
 * failure included; UrsaMinor.refreshRemote replaces both the file and the cached config while
 * holding the write lock. getConfigValue and getConfigFlag read named string values from the
 * cached config, falling back to null or a caller's default.
 */
package com.tencent.turingfd.sdk.tianyu;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class UrsaMajor {
    
    final public static UrsaMajor INSTANCE = new UrsaMajor();
    /**
     * Volatile so a config installed under the write lock is seen on getConfig's fast path.
     */
    public volatile LeoMinor config = null;

    final public static long CACHE_TTL = TimeUnit.HOURS.toMillis(32);

    /**
     * Once true, getConfig never rereads the file; a failed load stays null until refreshRemote
     * installs a new config.
     */
    public final AtomicBoolean loaded 
        = new AtomicBoolean(false);

    /**
     * getConfig takes the read lock and refreshRemote the write lock, so a load never overlaps a
     * file rewrite.
     */
    public final ReentrantReadWriteLock lock
        = new ReentrantReadWriteLock();

    public final LeoMinor getConfig(Context context) {
        lock.readLock().lock();
        try {
            if (loaded.get()) {
                return config;
            }

            // Several threads can hold the read lock together, so this monitor lets only one of
            // them parse; the others see loaded set on the second check and return its result.
            synchronized (loaded) {
                if (loaded.get()) {
                    return config;
                }
                
                LeoMinor result = null;
                try {
                    result = new LeoMinor();

                    byte[] data = Auriga.readFile(getConfigPath(context));
                    result.read(new ByteSource(data));
                } catch (Throwable t) {
                    result = null;
                }
                
                config = result;
                loaded.set(true);
                return config;
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Builds <turingfd dir>/12/<appId>_tianyu_1, creating the "12" directory if needed, and
     * returns "" when either directory can't be obtained or created.
     */
    public String getConfigPath(Context context) {
        File base = context.getDir("turingfd", Context.MODE_PRIVATE);

        if (base == null) {
            return "";
        }

        File dir = new File(base.getAbsolutePath() + File.separator + 12);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return "";
            }
        }

        return dir.getAbsolutePath() + File.separator + Version2.appId + "_tianyu_1";
    }

    public final String getConfigValue(Context context, String name) {
        if (name == null) {
            return null;
        }
        String result = null;
        LeoMinor c = getConfig(context);
        if (c != null && c.configValues != null) {
            return c.configValues.get(name);
        }
        return result;
    }

    /**
     * The value is parsed as an int and any positive number counts as true, e.g. "2" is true while
     * "0" or "-1" is false; a missing or non-numeric value returns defaultValue.
     */
    public final boolean getConfigFlag(
            Context context, String s, boolean defaultValue) {
        boolean result = defaultValue;
        String bln = getConfigValue(context, s);
        if (bln == null) {
            return result;
        }
        int code = 0;
        try {
            code = Integer.parseInt(bln);
        } catch (NumberFormatException e) {
            return result;
        }
        result = (code > 0);
        return result;
    }
}
