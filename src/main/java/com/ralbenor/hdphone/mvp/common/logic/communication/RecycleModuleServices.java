/*
 * Keeps the payload from the latest handleRecycle call so that getPayload can read it later.
 */
package com.ralbenor.hdphone.mvp.common.logic.communication;

import android.content.Context;

import com.ralbenor.platformsdk.logic.core.communication.BaseRecycleModuleServices;
import com.meituan.robust.ChangeQuickRedirect;

public class RecycleModuleServices extends BaseRecycleModuleServices {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private String payload;

    public RecycleModuleServices(Context context) {
        this.context = context;
    }

    @Override
    public void handleRecycle(String payload) {
        // Each call overwrites the previous payload, and getPayload returns null until the first
        // call.
        this.payload = payload;
    }


    public String getPayload() {
        return payload;
    }
}
