/*
 * Thread that records a first-seen time: if pref "801" holds no parseable non-zero long, it stores
 * the current time in milliseconds there, and later runs leave that stored value unchanged.
 */
package com.tencent.turingfd.sdk.tianyu;

import android.content.Context;

import java.util.HashMap;

public class Virgo extends Thread {

    public final Context context;

    public Virgo(Vulpecula negativeHandler, final Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        final String key = "801";
        long configTime = 0L;
        try {
            String time = Taurus.readPref(this.context, key);
            configTime = Long.valueOf(time);
        } catch (Throwable t) {
            ;
        }
        // A missing pref reads as "", which Long.valueOf rejects, leaving configTime at 0 so the
        // current time is written.
        if (configTime == 0L) {
            long T = System.currentTimeMillis();
            final StringBuilder builder 
                    = new StringBuilder();
            builder.append("").append(T);
            HashMap<String, String> idToData = new HashMap<>();
            idToData.put(key, builder.toString());
            Taurus.writeEncodedPrefs(this.context, idToData);
        }
    }
}
