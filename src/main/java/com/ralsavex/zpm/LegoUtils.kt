/*
 * Sends tracking events through LegoClientLog and adds the current A/B test string under
 * "ABContent" when one is set. report takes a ready map. reportWithParams builds one from
 * alternating key/value strings, and in debug mode throws on an odd count or a "uid" key. flush
 * asks Lego to send buffered logs.
 */
package com.ralsavex.zpm

import android.text.TextUtils
import com.dortefen.lego.clientlog.Lego
import com.dortefen.lego.clientlog.LegoClientLog

object LegoUtils {
    fun report(eventName: String?, pageId: String?, paramsMap: MutableMap<String, String?>) {
        // The caller's map is changed in place, and any existing "ABContent" entry is replaced.
        ZPMABTest.value?.let {
            paramsMap.put("ABContent", it)
        }
        LegoClientLog.writeLogWithMap(
            ZPMManager.getApplication(),
            eventName,
            pageId,
            paramsMap
        )
    }

    fun reportWithParams(eventName: String?, pageId: String?, vararg params: String) {
        val zpm = ZPMManager

        if (zpm.debugEnabled) {
            if (params.size % 2 == 1) {
                ZPMLog.info("LegoUtils -> invalid params length")
                throw RuntimeException("invalid params length")
            }
        }

        val paramsMap: MutableMap<String, String?> = HashMap()
        if (params.isNotEmpty()) {
            var i = 0
            // Pairs are read two at a time; outside debug mode an odd trailing key is dropped, so
            // ("a","1","b") gives {a=1}.
            while (i < params.size - 1) {
                val key = params[i]
                val value = params[i + 1]
                // A pair is skipped when either its key or its value is null or empty.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    paramsMap[key] = value
                }
                if (zpm.debugEnabled) {
                    // The uid check ignores case, and it still fires when the pair itself was
                    // skipped for an empty value.
                    if ("uid".equals(key, ignoreCase = true)) {
                        throw RuntimeException("lego trace key 'uid' is sensitive, please replace with other key")
                    }
                }
                i += 2
            }
        }

        ZPMABTest.value?.let {
            paramsMap.put("ABContent", it)
        }

        LegoClientLog.writeLogWithMap(zpm.getApplication(), eventName, pageId, paramsMap)
    }

    fun flush() {
        Lego.getInstance().send()
    }
}
