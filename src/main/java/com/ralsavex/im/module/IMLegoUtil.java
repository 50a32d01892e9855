package com.ralsavex.im.module;

import com.dortefen.lego.clientlog.LegoClientLog;
import com.ralsavex.im.sdk.ZZIM;

/**
 * Writes the IM client's trace events (socket, database...) to the Lego log.
 */
public class IMLegoUtil {

    /**
     * @param keyValues key, value, key, value...
     */
    public static void trace(String pageType, String actionType, String... keyValues) {
        LegoClientLog.writeLog(ZZIM.getAppContext(), pageType, actionType, keyValues);
    }
}
