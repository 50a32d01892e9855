package com.ralbenor.module_recycle.base;

import com.ralbenor.platformsdk.components.module_recycle.RecVipServeResp;

/**
 * Hears the answer of {@link BaseRecycleActivity#requestVipServices}: true when the caller showed
 * it itself (the home's new-user popup), so the page does not float the service as well.
 */
public interface OnVipServicesCallBack {
    boolean onResult(RecVipServeResp info);
}
