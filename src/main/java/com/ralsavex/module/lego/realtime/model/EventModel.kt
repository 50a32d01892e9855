/*
 * Builds realtime report payloads: obtainMsg fills a fresh EventModel, flattens it into one
 * delimited line with getUploadContent and wraps that line in an EventMsgModel. The separate
 * helper appendCommonDataPool merges an event map with config and shared fields into JSON text,
 * and nothing here passes its result to obtainMsg.
 */
package com.ralsavex.module.lego.realtime.model

import android.text.TextUtils
import com.ralsavex.module.lego.realtime.LegoRealtime
import com.ralsavex.module.lego.realtime.config.LegoRealtimeConfig
import com.ralsavex.module.lego.realtime.util.LegoRealtimeUtils
import org.json.JSONObject

/**
 * 实时上报数据辅助类
 */
class EventModel {

    private var cookId: String? = null
    private var userId: String? = null
    private var clientIP: String? = null
    private var city: String? = null
    private var backup: String? = null
    private var pageType: String? = null
    private var actionType: String? = null
    private var source: String? = null
    private var idPool: String? = null
    private var cate: String? = null
    private var dataPool: String? = null

    /**
     * Joins 14 fields with LOG_SPLIT in a fixed order (13 separators); CODE, VERSION and the
     * current time in milliseconds fill slots 4 to 6, and cate comes before city. A null field
     * prints as the text null, and the time is read anew on each call.
     */
    fun getUploadContent(): String {
        return "$cookId$LOG_SPLIT" +
                "$userId$LOG_SPLIT" +
                "$clientIP$LOG_SPLIT" +
                "$CODE$LOG_SPLIT" +
                "$VERSION$LOG_SPLIT" +
                "${System.currentTimeMillis()}$LOG_SPLIT" +
                "$cate$LOG_SPLIT" +
                "$city$LOG_SPLIT" +
                "$backup$LOG_SPLIT" +
                "$pageType$LOG_SPLIT" +
                "$actionType$LOG_SPLIT" +
                "$source$LOG_SPLIT" +
                "$idPool$LOG_SPLIT" +
                dataPool
    }

    companion object {

        const val LOG_SPLIT = "\u0001"

        const val LOG_EMPTY = "-"

        const val CODE = "2,7_lego"
        const val VERSION = "v1.0.0"

        const val CLIENT_IP = "58IPv4ht"

        fun obtainMsg(
            pageType: String?,
            actionType: String?,
            cate: String?,
            dataPoolStr: String?
        ): EventMsgModel {
            val model = EventModel()
            // Fields with no caller input are given null, so their text depends only on what
            // parseString makes of null.
            model.cookId = LegoRealtimeUtils.parseString(null)
            model.userId = LegoRealtimeUtils.parseString(null)
            model.clientIP = CLIENT_IP
            model.city = LegoRealtimeUtils.parseString(null)
            model.backup = LegoRealtimeUtils.parseString(null)
            model.source = LegoRealtimeUtils.parseString(null)
            model.idPool = LegoRealtimeUtils.parseString(null)
            model.pageType = LegoRealtimeUtils.parseString(pageType)
            model.actionType = LegoRealtimeUtils.parseString(actionType)
            model.cate = LegoRealtimeUtils.parseString(cate)
            model.dataPool = LegoRealtimeUtils.parseString(dataPoolStr)
            return EventMsgModel(model.getUploadContent())
        }

        // 添加通用字段
        fun appendCommonDataPool(
            dataMap: Map<String, String>?,
            commonParams: Map<String, String>?,
            config: LegoRealtimeConfig?
        ): String {
            // Null or empty input yields an empty string, not an empty JSON object.
            if (dataMap == null || dataMap.isEmpty()) {
                return ""
            }
            var obj: JSONObject? = null
            try {
                // Keys go in this order: map entries, then uid, lego_devid and lego_devqid (only
                // when non-empty), then commonParams. A common param with the same name therefore
                // overwrites any earlier value.
                obj = JSONObject(dataMap)
                obj.put("uid", config?.uid)
                obj.put("lego_devid", config?.deviceId)
                val deviceQId = config?.deviceQId
                if (!TextUtils.isEmpty(deviceQId)) {
                    obj.put("lego_devqid", deviceQId)
                }
                if (commonParams != null && commonParams.isNotEmpty()) {
                    for ((key, value) in commonParams) {
                        obj.put(key, value)
                    }
                }
            } catch (e: Exception) {
                // On failure the error is traced and the partly built object is returned; if the
                // constructor itself failed, obj stays null and toString yields the text null.
                LegoRealtime.monitor()?.trace(
                    "RealtimeReporter", "appendDataException",
                    mapOf("msg" to (e.message ?: ""))
                )
            }
            return obj.toString()
        }
    }
}
