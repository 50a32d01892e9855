package com.ralsavex.module.push.core;

import android.content.Context;
import android.os.Bundle;

/**
 * One push channel (a vendor's push service), created by name and registered at start.
 */
public interface IPushClient {
    /**
     * @return the channel's operations, or null when the channel can't work on this device
     */
    PushInterface register(Context context, String appId, String appKey, Bundle extras);
}
