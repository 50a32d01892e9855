/*
 * Turns an exception event into a flat JSON report and uploads it on a dedicated background
 * thread. A call to post builds the field map, including a nested backup map of extra values, and
 * serializes it with JSONObject. It then queues the JSON as message 1 on the handler. The
 * handler's thread passes the string to the client's network layer, skipping it when no client or
 * network client is set.
 */
package com.ralsavex.module.lego.logic.exception

import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.ralsavex.module.lego.logic.Lego4Biz
import com.ralsavex.module.lego.logic.utils.DeviceUtils
import com.ralsavex.module.lego.logic.utils.StringUtils
import org.json.JSONObject

object ExceptionHandler {
    private val handler: Handler

    /**
     * Runs once, when the object is first accessed; the one thread keeps uploads in queue order
     * and off the caller's thread.
     */
    init {
        val t = HandlerThread("lego-exception").apply {
            start()
        }
        handler = Handler(t.looper, object : Handler.Callback {
            override fun handleMessage(msg: Message): Boolean {
                // A message is uploaded only when it is 1 and carries a String; returning true
                // consumes every other message silently.
                if (msg.what == 1) {
                    (msg.obj as? String)?.let {
                        Lego4Biz.legoClient?.networkClient?.doPostToServer(it)
                    }
                }
                return true
            }
        })
    }

    fun post(actionType: String, params: Map<String, String>?) {
        // This map shadows the caller's params argument, which is used only to fill backup.
        val params = HashMap<String, Any>().apply {
            this["pagetype"] = "legoException"
            this["actiontype"] = actionType

            val utils = DeviceUtils
            this["version"] = utils.getAppVersionName(Lego4Biz.legoClient?.appContext) ?: ""
            this["resolution"] = Lego4Biz.legoClient?.appContext?.let { utils.getDisplay(it) } ?: ""
            val devid = Lego4Biz.legoClient?.deviceId ?: ""
            this["devid"] = devid
            // The device id also serves as cookieid, and both are empty when no client is set.
            this["cookieid"] = devid

            val now = System.currentTimeMillis().toString()
            this["timestamp"] = now
            this["clienttime"] = now

            this["appid"] = "RALSAVEX"
            this["os"] = "android"
            this["osv"] = StringUtils.nvlWithEncode(Build.VERSION.RELEASE)

            val backup = HashMap<String, String>().apply {
                params?.let {
                    this.putAll(it)
                }
                // Caller entries are copied first, so these fixed keys replace any same-named
                // caller values; a caller passing t as "3" still sends "15".
                this["t"] = "15"
                Lego4Biz.legoClient?.productId?.let {
                    this["lego_productorid"] = it
                }
                Lego4Biz.legoClient?.deviceId?.let {
                    this["token"] = it
                }
                Lego4Biz.legoClient?.uid?.let {
                    this["uid"] = it
                }
            }
            // JSONObject turns this nested map into a nested JSON object.
            this["backup"] = backup
        }

        // When serialization fails, the error is printed and nothing is queued.
        try {
            val json = JSONObject(params).toString()
            handler.sendMessage(Message.obtain(handler, 1, json))
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
