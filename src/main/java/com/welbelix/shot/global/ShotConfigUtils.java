package com.welbelix.shot.global;

import android.app.Activity;

/**
 * 默认实现
 */
public final class ShotConfigUtils {

    /**
     * @return 默认返回 null
     */
    public static Activity getTopActivity(ShotConfig config) {
        // Always null, so callers that use this default must handle a missing top activity.
        return null;
    }

    /**
     * @return 默认返回 false
     */
    public static boolean isDebugEnabled(ShotConfig config) {
        return false;
    }

    /**
     * @param config config
     * @return 默认返回 null
     */
    public static ShotLegoInitConfig getLegoConfig(ShotConfig config) {
        // Always null; ShotApplication builds its own lego config instead.
        return null;
    }

}
