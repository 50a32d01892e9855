/*
 * Stores and reads string values in a private SharedPreferences file keyed by short numeric ids,
 * encrypting each value with ConstantDecoder and saving the cipher bytes as hex. All writes end in
 * writeEncodedPrefs, which runs either at once on the calling thread or, for asynchronous writes,
 * posted to the handler given to the constructor. loadResult builds a Pyxis from several stored
 * ids, and the typed helpers turn timestamps into and out of decimal strings. Failures while
 * opening, decoding or committing are swallowed and come back as an empty string, zero or a code-1
 * result.
 */
package com.tencent.turingfd.sdk.tianyu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;
import java.util.Map;

public class Taurus {

    /**
     * The file name includes Version2.appId, so each app id gets its own preference file.
     */
    public static final String PREF_NAME = "turingfd_conf_" + Version2.appId + "_tianyu";
    /**
     * Runs the asynchronous writes posted by writePrefs, so it must be non-null whenever sync is
     * false.
     */
    public final Handler handler;

    public Taurus(final Handler handler) {
        this.handler = handler;
    }

    /**
     * Returns the decrypted value for id, or "" when the preferences can't be opened, the id is
     * absent, or hex decoding or decryption throws; an empty stored value is returned without
     * decryption.
     */
    public static String readPref(Context context, String id) {
        SharedPreferences sp = null;
        try {
            sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        } catch (Throwable t) {
            sp = null;
        }
        if (sp == null) {
            return "";
        }
        String data = sp.getString(id, "");
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        try {
            // stored values are hex strings of the encrypted bytes
            byte[] pairs = new byte[data.length() / 2];
            // Uppercasing lets lowercase hex digits match the lookup string; an odd-length string
            // loses its last character because the byte count rounds down.
            char[] chars = data.toUpperCase().toCharArray();
            String s = "0123456789ABCDEF";
            int len = pairs.length;
            for (int i = 0; i < len; ++i) {
                // The first character of each pair becomes the high nibble and the second the low
                // one, e.g. "3F" gives (3 << 4) | 15 = 0x3F.
                pairs[i] = (byte) (((byte) s.indexOf(chars[i * 2]) << 4) | ((byte) s.indexOf(chars[i * 2 + 1])));
            }
            // Must use the same key that writeEncodedPrefs encrypts with, or the bytes won't
            // round-trip.
            byte[] plain = ConstantDecoder.decrypt(pairs, ConstantDecoder.key());
            return new String(plain, "UTF-8");
        } catch (Throwable t) {
            return "";
        }
    }

    /**
     * Encrypts each value, stores it as hex under its id and commits all entries in a single edit;
     * an entry whose encryption throws, including a null value failing on getBytes, is skipped
     * while the others are still written.
     */
    public static void writeEncodedPrefs(
            Context context, Map<String, String> idToData) {
        SharedPreferences sp = null;
        try {
            sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        } catch (Throwable t) {
            sp = null;
        }
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        if (editor == null) {
            return;
        }
        for (String id : idToData.keySet()) {
            String str = idToData.get(id);
            try {
                byte[] cipher = ConstantDecoder.encrypt(str.getBytes(), ConstantDecoder.key());
                editor.putString(id, ConstantDecoder.toHex(cipher));
            } catch (Throwable t) {
                ;
            }
        }
        try {
            // commit writes synchronously on the calling thread; any exception is dropped, so
            // callers never learn whether the write happened.
            editor.commit();
        } catch (Throwable t) {
            ;
        }
    }

    /**
     * Returns code 1 when no token is stored under "101"; otherwise fills a builder with the
     * token, the timestamp from "102" and the values of "104", "105", "106" and "110".
     */
    public Pyxis loadResult(Context context) {
        try {
            String token = readPref(context, "101");

            if (TextUtils.isEmpty(token)) {
                return Pyxis.fromCode(1);
            }
            long timestamp;
            try {
                // A missing timestamp reads back as "", so Long.valueOf throws and the timestamp
                // falls back to 0.
                timestamp = Long.valueOf(readPref(context, "102"));
            } catch (Throwable t) {
                timestamp = 0L;
            }
            String log1 = readPref(context, "104");
            String log2 = readPref(context, "105");
            String log3 = readPref(context, "106");
            String log4 = readPref(context, "110");
            // Built with 0, unlike the fromCode(1) results returned on the failure paths.
            Pyxis.ResultBuilder b = new Pyxis.ResultBuilder(0);
            b.timestamp = timestamp;
            b.token = token;
            b.part1 = log1;
            b.part2 = log2;
            b.part3 = log3;
            b.part4 = log4;
            return new Pyxis(b);
        } catch (Throwable t) {
            return Pyxis.fromCode(1);
        }
    }

    public void saveTime503(Context context, long time) {
        String value = "" + time;
        putPref(context, "503", value, true);
    }

    /**
     * Unlike the other save methods, this one calls writeEncodedPrefs directly instead of going
     * through putPref.
     */
    public void saveTime902(Context context, long time) {
        String value = "" + time;
        HashMap<String, String> idToData = new HashMap<>();
        idToData.put("902", value);
        writeEncodedPrefs(context, idToData);
    }

    public void saveTime401(Context context, long time) {
        if (Long.MAX_VALUE <= time) {
            time = Long.MAX_VALUE;
        }
        String key = "401";
        String value = "" + time;
        putPref(context, key, value, true);
    }

    /**
     * Splits the value at "402" on underscores and adds each piece that parses as a long to a
     * Bootes sized maxSize, e.g. "5_x_7" adds 5 and 7; an empty value splits to [""], which fails
     * to parse, leaving the queue empty.
     */
    public Bootes<Long> loadLongList(
            Context context, int maxSize) {
        long time = System.currentTimeMillis();
        Bootes<Long> q = new Bootes<>(maxSize);
        String value = readPref(context, "402");
        String[] items = value.split("_");
        for (String i : items) {
            try {
                long j = Long.valueOf(i);
                q.add(j);
            } catch (NumberFormatException e) {
                ;
            }
        }
        return q;
    }

    /**
     * Returns 0 when the value is missing or not a decimal long.
     */
    public final long readLongPref(Context context, String id) {
        String data = readPref(context, id);
        try {
            return Long.valueOf(data);
        } catch (Throwable t) {
            return 0L;
        }
    }

    /**
     * With sync true the write finishes before returning; with sync false it is posted to the
     * handler.
     */
    public final void putPref(Context context, final String id, final String data, boolean sync) {
        HashMap<String, String> idToData = new HashMap<>();
        idToData.put(id, data);
        writePrefs(context, idToData, sync);
    }

    /**
     * 异步写preference
     */
    public final void postPref(Context context, final String id, final String data) {
        HashMap<String, String> idToData = new HashMap<>();
        idToData.put(id, data);
        writePrefs(context, idToData, false);
    }

    public final void writePrefs(
            final Context context,
            final Map<String, String> idToData,
            boolean sync) {
        if (sync) {
            writeEncodedPrefs(context, idToData);
        } else {
            // The runnable holds a reference to idToData and reads it only when it runs on the
            // handler's thread, so changes made to the map before then are what gets written.
            handler.post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    // The instrumentation calls wrap the write so it is reported as one run.
                    NBSRunnableInstrumentation.preRunMethod(this);
                    Taurus.writeEncodedPrefs(context, idToData);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
    }
}
