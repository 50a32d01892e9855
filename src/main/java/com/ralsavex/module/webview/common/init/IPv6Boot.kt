/*
 * Tracks the device's public IPv4 and IPv6 addresses and attaches them to client trace logging. At
 * boot, execute registers a receiver for connectivity broadcasts. Each broadcast goes to check,
 * which logs the event and clears the cached addresses. It then cancels any lookup still running
 * and starts two parallel fetches, one for each address family. Each fetched value is
 * base64-decoded and bit-inverted into text, then stored in the companion fields and the trace
 * parameters on the main thread. check relies on application, which execute assigns.
 */
package com.ralsavex.module.webview.common.init

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.SystemClock
import android.util.Base64

import com.dortefen.lego.clientlog.Lego
import com.dortefen.lego.clientlog.LegoClientLog
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.IBoot
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.privacy.ZZPrivacy
import com.ralsavex.module.webview.container.network.InternalOkHttpClientFactory

import java.nio.charset.StandardCharsets

import kotlin.experimental.xor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.Request

import org.json.JSONObject

@Boot(name = "IPv6初始化")
class IPv6Boot : IBoot {

    /**
     * Only CONNECTIVITY_ACTION is handled; the active network info may be null when no network is
     * active.
     */
    private inner class NetworkChangedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
                check(ZZPrivacy.information().connectivity().getActiveNetworkInfo(context))
            }
        }
    }

    /**
     * Lazy, so execute registers one receiver instance for the life of this boot object.
     */
    private val networkChangedReceiver by lazy { NetworkChangedReceiver() }
    /**
     * Parent of both lookups; cancelling it also cancels their child launches, so results from a
     * superseded network change are not stored.
     */
    private var lookupJob: Job? = null
    /**
     * Null until execute runs, and passed as the context to every logging call.
     */
    var application: Application? = null
    /**
     * 执行启动过程
     *
     * @param config [ModuleConfig]
     */
    override fun execute(config: ModuleConfig) {
        val context = config.application
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        context.registerReceiver(networkChangedReceiver,filter)
        application = context
    }

    private fun check(networkInfo : NetworkInfo?) {
        // The foreground flag is logged as "1" or "0"; with no active network the "net" value is
        // the string "null".
        LegoClientLog.writeLog(application,PAGE_NETWORK, NETWORK_CHANGE,"fg", if (UtilExport.LIFECYCLE.isAppForeground)"1" else "0","net",networkInfo.toString())

        // Clearing first means trace parameters carry null until fresh results arrive, instead of
        // addresses from the previous network.
        ipv4 = null
        ipv4Encode = null
        ipv6 = null
        ipv6Encode = null
        Lego.getInstance().addCommonTraceParam(application,"ipv4", ipv4)
        Lego.getInstance().addCommonTraceParam(application,"ipv6", ipv6)
        // Taken once, so both result logs report "tc" as the milliseconds from this change to
        // their own completion.
        var t = SystemClock.elapsedRealtime()
        lookupJob?.cancel()
        lookupJob = GlobalScope.launch {
            launch(Dispatchers.Default) {
                val response = request("https://v4.market.example/zzopen/token")
                val tIpv4 :String? = response?.let { parse(it) }
                // Writes to shared fields and trace parameters happen on Main, so the two lookups
                // never write at the same time.
                withContext(Dispatchers.Main) {
                    ZLog.log("IPv4Manager appendCommonTraceParam v4=${tIpv4}")
                    ipv4 = tIpv4
                    // The raw respData string is kept beside the decoded text; a failed request
                    // leaves both null.
                    ipv4Encode = response
                    Lego.getInstance().addCommonTraceParam(application,"ipv4", ipv4)
                    LegoClientLog.writeLog(application,PAGE_NETWORK, NETWORK_CHANGE_RESULT_V4,"fg", if (UtilExport.LIFECYCLE.isAppForeground)"1" else "0","tc","${SystemClock.elapsedRealtime() - t}","v4",ipv4)
                }
            }
            launch(Dispatchers.Default) {
                val response = request("https://v6.market.example/zzopen/token")
                val tIpv6 :String? = response?.let { parse(it) }
                withContext(Dispatchers.Main) {
                    ZLog.log("IPv6Manager appendCommonTraceParam v6=${tIpv6}")
                    ipv6 = tIpv6
                    ipv6Encode = response
                    Lego.getInstance().addCommonTraceParam(application,"ipv6", ipv6)
                    LegoClientLog.writeLog(application,PAGE_NETWORK, NETWORK_CHANGE_RESULT_V6,"fg", if (UtilExport.LIFECYCLE.isAppForeground)"1" else "0","tc","${SystemClock.elapsedRealtime() - t}","v6",ipv6)
                }
            }
        }
    }

    private fun parse(ipData: String): String? {
        return try {
            val base64Data = ipData
            // Malformed base64 throws IllegalArgumentException, which the catch turns into null.
            val binaryData = Base64.decode(base64Data, Base64.DEFAULT)
            for (i in binaryData.indices) {
                // 0xFFFF_FFFF is a Long; toInt gives -1 and toByte gives 0xFF, so each byte has
                // all eight bits flipped. For example, 0x3A becomes 0xC5.
                binaryData[i] = binaryData[i] xor 0xFFFF_FFFF.toInt().toByte()
            }
            binaryData.toString(StandardCharsets.UTF_8)
        } catch (e: Exception) {
            ZLog.warnThrowable("Manager Parse Error", e)
            null
        }
    }

    /**
     * execute() blocks, so this must run off the main thread. The status code is not checked: any
     * network error, non-JSON body or missing respData key is logged and yields null.
     */
    private fun request(url: String): String? {
        var result: String? = null
        try {
            val request = Request.Builder().url(url).build()
            val response = InternalOkHttpClientFactory.okHttpClient()
                .newCall(request)
                .execute()
            val responseBody = response.body?.string()
            // The body is read into memory before closing, so closing here loses nothing.
            response.close()
            if (responseBody != null) result = JSONObject(responseBody).getString("respData")
        } catch (e: Exception) {
            val errorMessage = "IPv6Manager Request Exception"
            ZLog.warnThrowable(errorMessage, e)
        }
        return result
    }

    companion object {
        const val PAGE_NETWORK = "pageNetwork"
        const val NETWORK_CHANGE = "networkChange"
        const val NETWORK_CHANGE_RESULT_V4 = "networkChangeResultV4"
        const val NETWORK_CHANGE_RESULT_V6 = "networkChangeResultV6"

        /**
         * Shared by every instance, and written only on the main thread inside check.
         */
        var ipv4: String? = null
        var ipv4Encode: String? = null
        var ipv6: String? = null
        var ipv6Encode: String? = null
    }
}
