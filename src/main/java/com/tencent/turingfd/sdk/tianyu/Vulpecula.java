/*
 * Decides, through the shared INSTANCE, whether a refresh is due. shouldRefresh first requires
 * isIntervalExpired, which compares now with a time stored under "801" against an interval stored
 * under "802". It then also requires that the long pref "112" differ from now by at least the
 * number of hours configured under "1".
 */
package com.tencent.turingfd.sdk.tianyu;

import android.content.Context;

public class Vulpecula {

    public static Vulpecula INSTANCE = new Vulpecula();

    public boolean shouldRefresh(Context context, Taurus taurus) {
        if (!isIntervalExpired(context, taurus)) {
            return false;
        }
        long readLongPref = taurus.readLongPref(context, "112");
        long currentTimeMillis = System.currentTimeMillis();
        UrsaMajor ursaMajor = UrsaMajor.INSTANCE;
        String configValue = ursaMajor.getConfigValue(context, "1");
        long threshold = 0;
        if (configValue != null) {
            try {
                // The config value counts hours, so "6" gives 6 * 3600000 = 21,600,000 ms. A
                // missing or unparsable value leaves a threshold of 0, which any difference meets.
                threshold = Long.parseLong(configValue) * 3600000;
            } catch (NumberFormatException ignored) {
            }
        }
        // Math.abs makes a stored time in the future count the same as one in the past.
        return Math.abs(readLongPref - currentTimeMillis) >= threshold;
    }

    public final boolean isIntervalExpired(Context context, Taurus taurus) {
        long defaultInterval = 4 * 3600000;
        long lastTime = 0;
        try {
            String prefName = Taurus.PREF_NAME;
            // A read or parse failure leaves lastTime at 0, so a missing record counts as expired
            // unless the interval exceeds the current epoch time in milliseconds.
            lastTime = Long.valueOf(Taurus.readPref(context, "801")).longValue();
        } catch (Throwable ignored) {
        }
        Long interval = 0L;
        try {
            interval = Long.valueOf(Taurus.readPref(context, "802"));
        } catch (Throwable ignored) {
        }
        long intervalMillis = interval.longValue();
        // A stored 0, or a value that failed to load, falls back to 4 * 3600000 = 14,400,000 ms.
        if (intervalMillis == 0) {
            intervalMillis = defaultInterval;
        }
        return Math.abs(lastTime - System.currentTimeMillis()) >= intervalMillis;
    }
}
