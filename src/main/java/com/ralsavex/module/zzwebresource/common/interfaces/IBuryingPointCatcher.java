package com.ralsavex.module.zzwebresource.common.interfaces;

import java.util.Map;

/**
 * Sends the offline-resource module's tracking events.
 */
public interface IBuryingPointCatcher {
    void onCatchBuryingPoint(String pageType, String actionType, Map<String, String> params);
}
