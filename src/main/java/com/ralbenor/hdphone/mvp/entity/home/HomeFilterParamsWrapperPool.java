/*
 * Keeps one filter wrapper per page id in a static map, reached through a lazily created
 * singleton. Pages register a wrapper with initMap and fetch it with getWrapper. clearAllParam
 * resets every registered wrapper without notifying observers and then empties the map, so
 * getWrapper returns null until pages register again.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public class HomeFilterParamsWrapperPool {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static HomeFilterParamsWrapperPool sInstance;
    /**
     * Static, so the registrations belong to the class rather than to the singleton instance.
     */
    private static final HashMap<String, HomeFilterParamsWrapper> HOME_FILTER_PARAMS_WRAPPER_MAP = new HashMap<>(8);

    private HomeFilterParamsWrapperPool() {
    }

    /**
     * Creates the instance on the first call, with no locking around the null check.
     */
    public static HomeFilterParamsWrapperPool getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5275, new Class[0], HomeFilterParamsWrapperPool.class);
        if (result.isSupported) {
            return (HomeFilterParamsWrapperPool) result.result;
        }
        if (sInstance == null) {
            sInstance = new HomeFilterParamsWrapperPool();
        }
        return sInstance;
    }


    public void clearAllParam() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5278, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (String pageId : HOME_FILTER_PARAMS_WRAPPER_MAP.keySet()) {
            if (pageId != null && HOME_FILTER_PARAMS_WRAPPER_MAP.containsKey(pageId)) {
                HomeFilterParamsWrapper filterParamsWrapper = HOME_FILTER_PARAMS_WRAPPER_MAP.get(pageId);
                if (filterParamsWrapper != null) {
                    filterParamsWrapper.clearParam(false);
                }
            }
        }
        HOME_FILTER_PARAMS_WRAPPER_MAP.clear();
    }

    /**
     * Returns null for a page id that has no registration.
     */
    public HomeFilterParamsWrapper getWrapper(String pageId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pageId}, this, changeQuickRedirect, false, 5277, new Class[]{String.class}, HomeFilterParamsWrapper.class);
        return result.isSupported ? (HomeFilterParamsWrapper) result.result : HOME_FILTER_PARAMS_WRAPPER_MAP.get(pageId);
    }

    /**
     * Registering the same pageId again replaces the earlier wrapper without clearing it.
     */
    public void initMap(String pageId, HomeFilterParamsWrapper wrapper) {
        if (!PatchProxy.proxy(new Object[]{pageId, wrapper}, this, changeQuickRedirect, false, 5276, new Class[]{String.class, HomeFilterParamsWrapper.class}, Void.TYPE).isSupported) {
            HOME_FILTER_PARAMS_WRAPPER_MAP.put(pageId, wrapper);
        }
    }
}
