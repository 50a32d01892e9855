/*
 * Keeps the daily auto switch-on count and the timestamp of its last reset through SpUtil under
 * two fixed keys, each read as 0 when nothing is stored.
 */
package com.ralsavex.module.httpdns.service.state;

import com.ralsavex.module.httpdns.service.util.SpUtil;

public class HttpDnsStateSpManager {

    private static final String AUTO_SWITCH_ON_TIME_KEY_NAME = "httpdns_service_auto_switch_on_time";
    private static final String AUTO_SWITCH_ON_TIME_RESET_TIMESTAMP_KEY_NAME =
            "httpdns_service_auto_switch_on_time_reset_timestamp";

    /**
     * The package-private constructor and methods limit use to the state package. Each accessor is
     * synchronized on this instance, so its reads and writes do not interleave.
     */
    HttpDnsStateSpManager() {

    }

    synchronized int getAutoSwitchOnTime() {
        return SpUtil.getInt(AUTO_SWITCH_ON_TIME_KEY_NAME, 0);
    }

    synchronized long getAutoSwitchOnTimeResetTimestamp() {
        return SpUtil.getLong(AUTO_SWITCH_ON_TIME_RESET_TIMESTAMP_KEY_NAME, 0);
    }

    synchronized void saveAutoSwitchOnTime(int time) {
        SpUtil.saveInt(AUTO_SWITCH_ON_TIME_KEY_NAME, time);
    }

    synchronized void saveAutoSwitchOnTimeResetTimestamp(long timestamp) {
        SpUtil.saveLong(AUTO_SWITCH_ON_TIME_RESET_TIMESTAMP_KEY_NAME, timestamp);
    }
}
