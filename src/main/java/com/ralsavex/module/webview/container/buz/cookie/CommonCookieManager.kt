/*
 * Keeps one shared map of common cookie values and hands out copies of it. The map is filled with
 * "t" and "v" when the object is first used. copySync refreshes the location and PPU entries
 * before copying. copyClear returns the current keys, each mapped to an empty string.
 */
package com.ralsavex.module.webview.container.buz.cookie

import com.ralsavex.module.webview.container.WebContainer

object CommonCookieManager {
    private val commonCookie = HashMap<String, String>()

    init {
        commonCookie["t"] = WebContainer.t()
        commonCookie["v"] = WebContainer.versionName()
    }

    private fun refresh(cookieRemoveLatLon: Boolean) {
        val ppuDelegate = WebContainer.delegate().ppuDelegate
        if (!cookieRemoveLatLon) {
            WebContainer.delegate().locationDelegate.getLatLng().also {
                // Index 0 of getLatLng is stored as lat and index 1 as lon; a null result gives
                // empty strings for both.
                commonCookie["lat"] = it?.get(0)?.toString() ?: ""
                commonCookie["lon"] = it?.get(1)?.toString() ?: ""
            }
        } else {
            commonCookie["lat"] = ""
            commonCookie["lon"] = ""
        }
        // PPU entries are added only when supported, and once added they stay in the map on later
        // refreshes.
        if (ppuDelegate.supportPPU()) {
            commonCookie["PPU"] = ppuDelegate.getPpu() ?: ""
        }
        if (ppuDelegate.supportSafePpu()) {
            commonCookie["Safe-PPU"] = ppuDelegate.getSafePpu() ?: ""
        }
    }

    /**
     * 清除用户相关cookie
     */
    fun copyClear(): Map<String, String> {
        val result = mutableMapOf<String, String>()
        // Only keys present at this moment are blanked, so PPU or lat/lon keys appear only after
        // an earlier copySync added them.
        commonCookie.keys.forEach { k ->
            result[k] = ""
        }
        return result
    }

    fun copySync(cookieRemoveLatLon: Boolean): Map<String, String> {
        // 动态更新
        refresh(cookieRemoveLatLon)
        // Returning a new HashMap means later refreshes don't change a map a caller already holds.
        return HashMap(commonCookie)
    }
}
