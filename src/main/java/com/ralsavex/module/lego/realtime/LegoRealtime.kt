/*
 * Filters analytics events against a page-type whitelist and hands matching ones to
 * LegoRealtimeReporter for realtime upload, while a one-minute coroutine timer flushes batched
 * messages. initConfig must run first because every other path reads context and config from it.
 * When openRealtime is true, the first call builds the network layer, registers a connectivity
 * receiver, initializes the database, restores a cached whitelist and then requests a fresh one.
 * Foreground, background and connectivity callbacks start or cancel the timer. A lock on this
 * object and the whiteListFetched flag make a network whitelist win over the cached copy.
 */
package com.ralsavex.module.lego.realtime

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.net.NetworkInfo

import com.google.gson.Gson
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.lego.realtime.config.LegoRealtimeConfig
import com.ralsavex.module.lego.realtime.database.DatabaseManager
import com.ralsavex.module.lego.realtime.log.DefaultLogDelegate
import com.ralsavex.module.lego.realtime.log.LogDelegate
import com.ralsavex.module.lego.realtime.model.WhiteListConfigResponse
import com.ralsavex.module.lego.realtime.model.WhiteListItem
import com.ralsavex.module.lego.realtime.network.INetwork
import com.ralsavex.module.lego.realtime.network.NetworkManager
import com.ralsavex.module.lego.realtime.report.LegoRealtimeReporter

import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

object LegoRealtime {

    private const val TAG = "LegoRealtime"

    private const val KEY_SP_WHITE_LIST = "LegoRealtimeWhiteList"

    private const val INTERVAL = 60_000L   // 自动上报的时间间隔， 取整 1 分钟

    /**
     * Passed with every realtime report; the concurrent map lets appendCommonParams write while
     * reports read it.
     */
    private val commonParams: ConcurrentMap<String, String> = ConcurrentHashMap()   // 补充多个key-value 的通用转链参数

    private var intervalJob: Job? = null

    /**
     * Null or empty makes interceptEvent return false for every event.
     */
    internal var whiteListRealtime: List<WhiteListItem>? = null

    internal var context: Application? = null

    internal var config: LegoRealtimeConfig? = null

    /**
     * Guards the one-time setup in initConfig; later calls only hand the new config to the
     * reporter.
     */
    private var inited = false

    private var connectReceiver: LegoRealtimeConnectReceiver? = null

    private var network: INetwork? = null

    /**
     * Set once a network response is parsed; restoreWhiteList checks it so a cached copy read
     * later cannot overwrite newer data.
     */
    private var whiteListFetched = false

    /**
     * Cancels only a running job; the stale reference is kept and replaced by the next
     * startIntervalJob.
     */
    private fun cancelIntervalJob() {
        if (intervalJob?.isActive == true) {
            logger().d(TAG, "cancelIntervalJob")
            intervalJob?.cancel()
        }
    }

    private val isOpen: Boolean
        get() = config?.openRealtime == true

    private fun reportRealtime(context: Context, pageType: String?, actionType: String?, cate: String, dataMap: Map<String, String>) {
        logger().d(
            TAG,
            "reportRealtime-> pageType: $pageType, actionType: $actionType, cate: $cate, dataMap: $dataMap"
        )
        LegoRealtimeReporter.reportSingleMsg(
            context,
            pageType,
            actionType,
            cate,
            dataMap,
            commonParams,
            config
        )
        // With verifyReport on, each realtime report is also sent to the second reporter with the
        // same arguments.
        if (config?.verifyReport == true) {
            config?.verifyReporter?.report(context, pageType, actionType, cate, dataMap)
        }
    }

    /**
     * Asynchronous OkHttp call, so the callbacks below run on an OkHttp thread. On failure the
     * current whitelist is left as it is.
     */
    private fun requestWhiteList() {
        if (!isOpen) {
            return
        }
        val url = config?.whiteListUrl ?: return
        val request = Request.Builder()
            .url(url)
            .build()
        network?.okHttpClient()?.newCall(request)?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                monitor()?.trace(
                    TAG,
                    "requestWhiteListFailed",
                    mapOf("msg" to (e.message ?: ""))
                )
                logger().w(TAG, "requestWhiteList-> failure exception =" + e.message + "}")
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    logger().d(TAG, "requestWhiteList-> threadName =" + Thread.currentThread().name)
                    val body = response.body
                    if (body != null) {
                        try {
                            // string() reads the whole body and closes it, so the success path
                            // needs no explicit close.
                            val jsonStr = body.string()
                            val whiteListConfigResponse =
                                Gson().fromJson(jsonStr, WhiteListConfigResponse::class.java)
                            // The flag and the list change together under the lock that
                            // restoreWhiteList also takes.
                            synchronized(LegoRealtime) {
                                whiteListFetched = true
                                whiteListRealtime = whiteListConfigResponse.respData.realtime_lego_report
                            }
                            // Raw JSON is cached only after parsing succeeds, so restoreWhiteList
                            // later reads text that parsed at least once.
                            UtilExport.SHARE_PREFERENCE.setString(KEY_SP_WHITE_LIST, jsonStr)
                            logger().d(TAG, "requestWhiteList-> success data=$whiteListConfigResponse")
                        } catch (e: Exception) {
                            logger().w(TAG, "requestWhiteList-> success exception=" + e.message)
                            monitor()?.trace(
                                TAG,
                                "requestWhiteListSuccess",
                                mapOf("msg" to (e.message ?: ""))
                            )
                        }
                    } else {
                        logger().d(TAG, "requestWhiteList-> success bodyNull")
                    }
                } else {
                    logger().d(TAG, "requestWhiteList-> failure errCode =" + response.code)
                    // Unsuccessful responses are closed here because their body is never read.
                    response.close()
                }
            }
        })
    }

    /**
     * Runs alongside requestWhiteList, so the flag check and assignment share one lock; an empty
     * string means nothing is cached.
     */
    private fun restoreWhiteList() {
        if (!isOpen) {
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            val jsonStr = UtilExport.SHARE_PREFERENCE.getString(KEY_SP_WHITE_LIST, "")
            if (jsonStr.isNotEmpty()) {
                try {
                    val whiteListConfigResponse =
                        Gson().fromJson(jsonStr, WhiteListConfigResponse::class.java)
                    synchronized(LegoRealtime) {
                        if (!whiteListFetched) {
                            whiteListRealtime = whiteListConfigResponse.respData.realtime_lego_report
                        }
                    }
                } catch (e: Exception) {
                    logger().w(TAG, "restoreWhiteList-> Failed exception=" + e.message)
                    monitor()?.trace(
                        TAG,
                        "restoreWhiteListFailed",
                        mapOf("exception" to (e.message ?: ""))
                    )
                }
            }
        }
    }

    /**
     * Cancelling first keeps a single timer. The first batch goes out one INTERVAL after the
     * start, not at once, and repeat(MAX_VALUE) loops until cancelled. The context!! needs
     * initConfig to have run.
     */
    private fun startIntervalJob() {
        cancelIntervalJob()
        intervalJob = GlobalScope.launch {
            repeat(Integer.MAX_VALUE) {
                delay(INTERVAL)
                logger().d(TAG, "reportAtInterval")
                LegoRealtimeReporter.reportBatchMsg(context!!, config)
            }
        }
    }

    /**
     * Null or empty keys are ignored, a null value is stored as "", and a repeated key overwrites
     * its old value.
     */
    fun appendCommonParams(traceKey: String?, traceValue: String?) {
        if (traceKey == null || traceKey.isEmpty()) {
            return
        }
        logger().d(TAG, "append common trace params: key:$traceKey, value:$traceValue")
        commonParams[traceKey] = traceValue ?: ""
    }

    /**
     * Context and config are stored even when realtime is closed, so a later call with an open
     * config still does the full setup.
     */
    fun initConfig(context: Application, config: LegoRealtimeConfig) {
        LegoRealtime.context = context
        LegoRealtime.config = config
        if (isOpen) {
            if (!inited) {
                logger().d(TAG, "initConfig")
                network = NetworkManager(config)
                LegoRealtimeReporter.initNetWorkConfig(context, config, network)
                connectReceiver = LegoRealtimeConnectReceiver()
                // Registered only once because inited guards this block.
                context.registerReceiver(connectReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
                DatabaseManager.init(context)
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        val eventDao = DatabaseManager.database.eventDao()
                        // Errors here are traced and swallowed, so setup goes on.
                        eventDao.initState("3")
                    } catch (ignore: Exception) {
                        monitor()?.trace(
                            TAG,
                            "initState",
                            mapOf("msg" to (ignore.message ?: ""))
                        )
                    }
                }
                // Restoring before the request gives a usable list while the network call is
                // pending; whiteListFetched settles the race.
                restoreWhiteList()
                requestWhiteList()
                inited = true
            } else {
                // On re-init the existing network instance is reused.
                LegoRealtimeReporter.initNetWorkConfig(context, config, network)
            }
        }
    }

    /**
     * Returns true only when realtime is open, the whitelist is non-empty and some item's pagetype
     * equals pageType; for a whitelist of one item with pagetype "home", pageType "home" is
     * reported and returns true, and "cart" returns false. The list is read once into a local, so
     * a concurrent replacement does not affect this call.
     */
    fun interceptEvent(context: Context, pageType: String?, actionType: String?, cate: String, dataMap: Map<String, String>): Boolean {
        val whiteList = this.whiteListRealtime
        return if (!isOpen || whiteList.isNullOrEmpty()) {
            false
        } else if (whiteList.any { pageType == it.pagetype }) {
            reportRealtime(context, pageType, actionType, cate, dataMap)
            true
        } else {
            false
        }
    }

    /**
     * A configured delegate wins; otherwise the shared default is used and its enabled flag is
     * reset from logEnable on every call, which is false without config.
     */
    internal fun logger(): LogDelegate {
        return config?.logDelegate ?: DefaultLogDelegate.instance.apply {
            enabled = config?.logEnable ?: false
        }
    }

    internal fun monitor(): LegoRealtimeConfig.Monitor? {
        return config?.monitor
    }

    /**
     * Stops the timer, then flushes pending batches once right away.
     */
    fun onBackground() {
        if (isOpen) {
            logger().d(TAG, "onBackground")
            cancelIntervalJob()
            LegoRealtimeReporter.reportBatchMsg(context!!, config)
        }
    }

    /**
     * Connecting flushes, updates the net type and restarts the timer; disconnecting only stops
     * the timer, with no flush.
     */
    internal fun onConnectStateChanged(networkInfo: NetworkInfo) {
        if (isOpen) {
            logger().d(TAG, "onConnectStateChanged state=" + networkInfo.isConnected)
            if (networkInfo.isConnected) {
                LegoRealtimeReporter.reportBatchMsg(context!!, config)
                LegoRealtimeReporter.updateNetType(networkInfo)
                startIntervalJob()
            } else {
                cancelIntervalJob()
            }
        }
    }

    fun onForeground() {
        if (isOpen) {
            logger().d(TAG, "onForeground")
            startIntervalJob()
        }
    }

    /**
     * Stored in config even when closed, and nothing is stored if config is null; the reporter is
     * updated only for a non-null id while open.
     */
    fun setDevId(devId: String?) {
        this.config?.deviceId = devId
        if (devId != null && isOpen) {
            LegoRealtimeReporter.updateDevID(devId)
        }
    }

    /**
     * updateLocation receives the config, which already holds the new coordinates.
     */
    fun setLocation(latitude: Double, longitude: Double) {
        this.config?.latitude = latitude
        this.config?.longitude = longitude
        if (isOpen) {
            LegoRealtimeReporter.updateLocation(config)
        }
    }

    /**
     * Only stored in config; unlike the other setters, it does not notify the reporter.
     */
    fun setUid(uid: String?) {
        config?.uid = uid
    }

    /**
     * Assigned without the lock and without setting whiteListFetched, so a later cache restore or
     * network response can replace it.
     */
    fun setWhiteList(whiteList: List<WhiteListItem>?) {
        this.whiteListRealtime = whiteList
    }
}
