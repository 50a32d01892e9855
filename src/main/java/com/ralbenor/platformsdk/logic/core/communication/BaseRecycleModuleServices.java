package com.ralbenor.platformsdk.logic.core.communication;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class BaseRecycleModuleServices implements BaseModuleServices {
    public static String TAG = "BaseRecycleModuleServices";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Does nothing by default; subclasses override it to handle the message.
     */
    public void handleRecycle(String message) {

    }

    /**
     * The recycle info the service holds (the device check's result page reads the model's
     * price from it); none by default.
     */
    public String getPayload() {
        return null;
    }
}
