package com.ralsavex.module.zzwebresource.common.utils;

import com.ralsavex.module.zzwebresource.catcher.Catcher;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands a tracking event to the app's catcher; the parameters come as key, value, key, value...
 */
public final class BuryingPointUtils {

    private BuryingPointUtils() {
    }

    public static void trace(String pageType, String actionType, String... keyValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; keyValues != null && i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        Catcher.buryingPointCatcher().onCatchBuryingPoint(pageType, actionType, params);
    }
}
