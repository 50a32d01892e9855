/*
 * Maintains the switch table that marks numbered features on or off, and refreshes the remote
 * config that feeds it. updateSwitches first calls refreshSwitches, which calls refreshRemote when
 * the time stored at pref "501" is older than the config's interval. refreshRemote gets bytes from
 * the native e75 call, passes them through Encryptor, decodes them natively in mode 1, parses them
 * with Leo, then writes the resulting LeoMinor to UrsaMajor's file and cache. rebuildSwitches then
 * layers defaults, config switches and the pending and extra overrides into switches, which
 * isSwitchOn and joinDisabledIds read. prefStore and appConfig must be set before refreshing.
 */
package com.tencent.turingfd.sdk.tianyu;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UrsaMinor {
    
    public final static UrsaMinor INSTANCE = new UrsaMinor();

    /**
     * Every default is 0 (off) except 17, which is 1.
     */
    public final static Map<Integer, Integer> DEFAULT_SWITCHES
            = new HashMap<Integer, Integer>();
    static {
        DEFAULT_SWITCHES.put(2, 0);

        DEFAULT_SWITCHES.put(6, 0);
        DEFAULT_SWITCHES.put(3, 0);
        DEFAULT_SWITCHES.put(32, 0);
        DEFAULT_SWITCHES.put(17, 1);

        DEFAULT_SWITCHES.put(40, 0);
        DEFAULT_SWITCHES.put(43, 0);

        DEFAULT_SWITCHES.put(19, 0);
        DEFAULT_SWITCHES.put(36, 0);
        DEFAULT_SWITCHES.put(114, 0);
        DEFAULT_SWITCHES.put(10001, 0);
        DEFAULT_SWITCHES.put(45, 0);
        DEFAULT_SWITCHES.put(10002, 0);
        DEFAULT_SWITCHES.put(10003, 0);
        

        // Switch 18 is set off by default only for these three app ids; for other ids it is
        // absent, and isSwitchOn treats absent ids as on.
        if (Version2.appId == 105668) {
            DEFAULT_SWITCHES.put(18, 0);
        } else if (Version2.appId == 105928) {
            DEFAULT_SWITCHES.put(18, 0);
        } else if (Version2.appId == 108168) {
            DEFAULT_SWITCHES.put(18, 0);
        }
    }

    /**
     * A concurrent map lets isSwitchOn read without switchLock, while rebuildSwitches writes it
     * only under switchLock.
     */
    public final Map<Integer, Integer> switches
            = new ConcurrentHashMap<Integer, Integer>();

    /**
     * Overrides merged in by updateSwitches; nothing in this class clears them, so they add up
     * across calls.
     */
    public final Map<Integer, Integer> pendingSwitches
            = new HashMap<Integer, Integer>();

    /**
     * Applied after pendingSwitches, so for the same id its value wins.
     */
    public final Map<Integer, Integer> extraSwitches
            = new HashMap<Integer, Integer>();

    public final Object switchLock
            = new Object();

    public Taurus prefStore;
    public TuringConfig appConfig;

    public final NativeCallback nativeCallback = new NativeCallback(){};

    /**
     * Returns true only after a new config was parsed and installed; it returns false early when
     * the last update is still within the interval, when no bytes come back, or when parsing
     * yields no config.
     */
    public synchronized boolean refreshRemote(
            Context context,
            int mode,
            String prefix,
            long lastUpdateTime,
            String seqId,
            String sessionId) {
        LeoMinor c = UrsaMajor.INSTANCE.getConfig(context);
        // interval in seconds, defaults to 16 hours
        long interval = (c == null || c.intervalSeconds <= 0) ? 57600L : c.intervalSeconds;

        long time = System.currentTimeMillis();
        // With the default 57600 s the window is 57,600,000 ms, so an update 10 hours (36,000,000
        // ms) ago returns false; because of abs, a lastUpdateTime that lies in the future within
        // the window also skips.
        if (Math.abs(time - lastUpdateTime) <= interval * 1000L) {
            return false;
        }

        // Stays empty unless the native call succeeds with code 0, and an empty array ends the
        // refresh.
        byte[] zero = new byte[0];

        HashMap<String, String> opts = new HashMap<String, String>();
        opts.put("1", "" + Version2.appId);
        opts.put("101", prefix);
        opts.put("2002", UrsaMajor.INSTANCE.getConfigPath(context));
        opts.put("207", seqId);
        opts.put("264", sessionId);
        SparseArray<Object> out = null;
        boolean collected = true;
        try {
            out = TNative$aa.e75(new SparseArray<Object>(), context, opts, mode);
        } catch (Throwable t) {
            collected = false;
        }
        if (collected && ConstantDecoder.getCode(out) == 0) {
            zero = ConstantDecoder.getBytes(out);
        }
        if (zero.length == 0) {
            return false;
        }

        // In mode 0 these processed bytes are parsed as they are; in mode 1 they first go through
        // the native f75 decode.
        byte[] encrypted = Encryptor.INSTANCE.process(
                4, zero, 8119, 18119, nativeCallback)
                .data;
        byte[] data = new byte[0];
        boolean decoded = true;
        // Any mode other than 0 or 1 leaves data empty.
        if (mode == 1) {
            SparseArray<Object> decodedOut = null;
            try {
                decodedOut = TNative$aa.f75(
                        new SparseArray<Object>(), encrypted, mode);
            } catch (Throwable t) {
                decoded = false;
            }
            if (decoded) {
                data = ConstantDecoder.getBytes(decodedOut);
            }
        } else if (mode == 0){
            data = encrypted;
        } else {
            ;
        }

        LeoMinor config = null;
        if (decoded) {
            try {
                Leo parser = new Leo();
                parser.read(new ByteSource(data));
                // A negative status keeps config null so nothing is saved; status 1 installs an
                // empty LeoMinor, which replaces the stored switches and values.
                if (parser.status < 0) {
                    config = null;
                } else if (parser.status == 1) {
                    config = new LeoMinor();
                } else {
                    config = parser.result;
                    if (config == null) {
                        config = new LeoMinor();
                    } else {
                        // Logs the config's SDK name and version at error level under the tag "D"
                        // plus the app id.
                        Log.e("D" + Version2.appId, "s:" + config.sdkName + ",v:" + config.version);
                        for (Map.Entry<Integer, Integer> entry : config.switches.entrySet()) {
                        }
                        if (config.configValues != null) {
                            for (String k : config.configValues.keySet()) {
                            }
                        }
                    }
                }
            } catch (Throwable t) {
                config = null;
            }
        }

        boolean result = false;
        if (config != null) {
            // Holding the write lock keeps getConfig readers out while the file and the cached
            // config change.
            UrsaMajor.INSTANCE.lock.writeLock().lock();
            try {
                TaggedByteWriter writer = new TaggedByteWriter(128);
                config.write(writer);
                byte[] mlzData = writer.toByteArray();

                String path = UrsaMajor.INSTANCE.getConfigPath(context);
                BufferedOutputStream output = null;
                try {
                    // A failed file write is ignored; the finally block still installs config in
                    // memory and the method still returns true.
                    output = new BufferedOutputStream(new FileOutputStream(path));
                    output.write(mlzData);

                    output.flush();
                } catch (Throwable t) {
                    ;
                } finally {
                    Auriga.closeQuietly(output);
                }
            } finally {
                UrsaMajor.INSTANCE.config = config;
                UrsaMajor.INSTANCE.lock.writeLock().unlock();
            }
            result = true;
        }

        return result;
    }

    /**
     * Uses the session id and the collected Pyxis id as request ids; on success it stores the
     * current time at "501" synchronously, so the next refresh waits a full interval. Any
     * exception, such as one from a null appConfig or prefStore, is swallowed.
     */
    public final void refreshSwitches(Context context) {
        try {
            String sessionId = Ara.getSessionId();

            Pyxis diu = Serpens.INSTANCE.collect(context);
            String seqId = diu.id;
            // 此处真正刷新远端配置文件
            UrsaMinor instance = UrsaMinor.INSTANCE;
            int mode = Environment2.mode;
            // A null or empty extra is sent as "".
            String prefix = TextUtils.isEmpty(appConfig.extra) ? "" : appConfig.extra;
            long lastUpdateTime =  prefStore.readLongPref(context, "501");
            boolean flag502 = instance.refreshRemote(context, mode, prefix, lastUpdateTime, seqId, sessionId);
            if (flag502) {
                // 更新本地保存的更新时间
                prefStore.putPref(
                        context,
                        "501",
                        "" + System.currentTimeMillis(),
                        true);
            } else {
                ;
            }
        } catch (Throwable t) {
            ;
        }
    }

    /**
     * Returns the milliseconds spent in refreshSwitches only, not in the rebuild; an exception
     * from so2 after that point skips the rebuild.
     */
    public synchronized long updateSwitches(
            Context context, Triangulum so2) {
        long startTime = System.currentTimeMillis();

        try {
            refreshSwitches(context);

            startTime = System.currentTimeMillis() - startTime;

            pendingSwitches.putAll(so2.getSwitches());
            rebuildSwitches(context);
        } catch (Throwable t) {
            ;
        }
        return startTime;
    }

    /**
     * Layers defaults, then config switches, then pending and extra overrides, the last two only
     * for ids that are currently on. For example, if the config sets 40 to 0 and pending sets 40
     * to 1, isSwitchOn(40) is false, so 40 stays 0. Because 17 defaults to 1, switches 40 and 43
     * end at 0 unless the config turns 17 off.
     */
    public synchronized void rebuildSwitches(Context context) {
        synchronized (switchLock) {
            switches.clear();
            switches.putAll(DEFAULT_SWITCHES);
            LeoMinor config = UrsaMajor.INSTANCE.getConfig(context);
            Map<Integer, Integer> customSwitches
                    = (config == null || config.switches == null)
                    ? Collections.<Integer, Integer>emptyMap()
                    : config.switches;
            switches.putAll(customSwitches);
            for (int i : pendingSwitches.keySet()) {
                // An id not yet in switches counts as on, so pending ids new to the table are
                // always added.
                if (isSwitchOn(i, false)) {
                    switches.put(i, pendingSwitches.get(i));
                }
            }
            for (int i : extraSwitches.keySet()) {
                if (isSwitchOn(i, false)) {
                    switches.put(i, extraSwitches.get(i));
                }
            }
            // Applied last, so no earlier layer can turn 40 or 43 on while 17 is on.
            if (isSwitchOn(17, false)) {
                switches.put(40, 0);
                switches.put(43, 0);
            }
        }
    }

    /**
     * An absent id or null value gives true, 0 gives false and any other integer gives true.
     */
    public boolean isSwitchOn(int key, boolean expected) {
        if (!switches.containsKey(key)) {
            return true;
        }

        boolean result = true;
        Object v = switches.get(key);
        if (v == null) {
            return result;
        }
        try {
            int value = (Integer)v;
            if (value == 0) {
                result = false;
            } else {
                result = true;
            }
        } catch (Throwable t) {
            ;
        }
        return result;
    }

    /**
     * Joins the ids whose value is 0 with commas and no trailing comma, in HashSet iteration
     * order, e.g. {2, 6} gives "2,6"; with no such ids it returns "".
     */
    public String joinDisabledIds() {
        HashSet<Integer> s = new HashSet<Integer>();
        synchronized (switchLock) {
            for (int id : switches.keySet()) {
                Object value = switches.get(id);
                int intValue = (Integer)value;
                if (intValue == 0 ) {
                    s.add(id);
                }
            }
        }
        Iterator<Integer> iterator = s.iterator();

        StringBuilder result = new StringBuilder();

        while (iterator.hasNext()) {
            result.append("" + iterator.next().intValue());

            if (iterator.hasNext()) {
                result.append(",");
            }
        }

        return result.toString();
    }
}
