/*
 * Builds a key-value map from alternating vararg strings and passes it, with the page and action
 * types, to the tracking delegate that WebContainer supplies. When WebContainer.isDebug is set, it
 * also checks how the strings pair up and what the keys are named.
 */
package com.ralsavex.module.webview.container.util

import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.webview.container.WebContainer

/**
 * 埋点相关工具类
 */
object BuryingPointUtils {

    private const val TAG = "BuryingPointUtils"

    /**
     * 详情见 [BuryingPointDelegate.onBuryingPoint]
     */
    fun trace(pageType: String, actionType: String, vararg params: String?) {
        if (WebContainer.isDebug) {
            if (params.size % 2 == 1) {
                ZLog.log("$TAG invalid params length")
            }
        }

        val map = HashMap<String, String>()
        for (index in params.indices step 2) {
            // An odd count leaves a trailing key with no value, and that key is dropped, so
            // ("a","1","b") yields {a=1}. Pairs with a null or empty side are skipped as well.
            if (index == params.size - 1) break
            val key = params[index]
            val value = params[index + 1]
            if (!key.isNullOrEmpty() && !value.isNullOrEmpty()) {
                map[key] = value
            }
            if (WebContainer.isDebug) {
                // This check runs after the pair has already been put into the map, and it fires
                // only in debug mode.
                if (key.equals("uid", ignoreCase = true)) {
                    throw RuntimeException("lego trace key 'uid' is sensitive, please replace with other key")
                }
            }
        }
        WebContainer.delegate().buryingPointDelegate.onBuryingPoint(pageType, actionType, map)
    }
}
