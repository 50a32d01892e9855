/*
 * Reports events to a server through the network handle given at init, keeping each event in a
 * local database so that failed sends can be retried later in batches. initNetWorkConfig must run
 * first: it stores the network and fills the shared header map that every request sends, and the
 * update methods later patch that map. reportSingleMsg stores one event and posts it. It deletes
 * the event on a "200" result code, or otherwise sets its status for a later retry. reportBatchMsg
 * drains stored events batch by batch and stops after repeated failures. Both work in GlobalScope
 * on the IO dispatcher, so each call returns before any database or network work is done.
 */
package com.ralsavex.module.lego.realtime.report

import android.app.Application
import android.content.Context
import android.net.NetworkInfo
import android.os.Build
import android.text.TextUtils
import com.ralsavex.module.lego.realtime.LegoRealtime
import com.ralsavex.module.lego.realtime.config.LegoRealtimeConfig
import com.ralsavex.module.lego.realtime.database.DatabaseManager
import com.ralsavex.module.lego.realtime.database.EventEntity
import com.ralsavex.module.lego.realtime.model.EventModel
import com.ralsavex.module.lego.realtime.model.EventMsgModel
import com.ralsavex.module.lego.realtime.network.INetwork
import com.ralsavex.module.lego.realtime.service.ILegoRealtimeService
import com.ralsavex.module.lego.realtime.util.LegoRealtimeUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 实时上报类
 */
object LegoRealtimeReporter {

    private const val TAG = "RealtimeReporter"

    /**
     * 实时上报最大重试批量上报次数
     */
    private const val MAX_BATCH_RETRY_COUNT = 1

    /**
     * Set only by initNetWorkConfig; reading it before that call throws.
     */
    private lateinit var context: Application

    private var config: LegoRealtimeConfig? = null

    /**
     * Stays null until init; with null, every request chain yields a null response, which counts
     * as a failed send.
     */
    private var network: INetwork? = null

    /**
     * Sent as headers on every report; a concurrent map because the update methods can write it
     * while IO coroutines read it.
     */
    private val headerMap: ConcurrentMap<String, String> = ConcurrentHashMap()

    /**
     * 初始化网络配置
     */
    internal fun initNetWorkConfig(
        context: Application,
        config: LegoRealtimeConfig?,
        network: INetwork?
    ) {
        LegoRealtimeReporter.context = context
        LegoRealtimeReporter.network = network
        LegoRealtimeReporter.config = config
        when (config?.debug) {
            true -> {

            }
            else -> {}
        }
        // Headers are built once here; after this they change only through updateDevID,
        // updateLocation and updateNetType.
        assembleHeaders(context, config, headerMap)
    }

    /**
     * 批量上报事件
     */
    internal fun reportBatchMsg(context: Context, config: LegoRealtimeConfig?) {
        LegoRealtime.logger().d(TAG, "reportBatchMsg")
        // When offline, no coroutine is started and stored events stay in the database.
        if (!LegoRealtimeUtils.isConnect(context)) {
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            // Counts consecutive failed attempts on the current batch and is reset to 0 after each
            // acknowledged batch.
            var retryCount = 0
            var list: List<EventEntity>? = null
            try {
                // If loading throws, list stays null and the loop below never runs.
                list = DatabaseManager.database.eventDao().loadBatch()
            } catch (e: Exception) {
                LegoRealtime.logger().w(
                    TAG,
                    "reportBatchMsg exception: " + e.message
                )
                LegoRealtime.monitor()?.trace(TAG,
                    "queryBatchEventException",
                    mapOf("msg" to (e.message ?: "")))
            }
            // Each acknowledged batch is deleted and the next one is loaded, so the loop ends when
            // a load returns empty. With MAX_BATCH_RETRY_COUNT = 1, a failing batch is tried
            // twice: retryCount becomes 1 (not > 1), then 2 (> 1), then the loop breaks.
            while (list != null && !list.isEmpty()) {
                val eventMsgModels = list.map { entity ->
                    EventMsgModel(entity.data, entity.status)
                }

                try {
                    LegoRealtime.logger().d(TAG,"reportBatchMsg events: $list")
                    // A null network or retrofit leaves the response null, which takes the failure
                    // branch.
                    val serviceReportMsgRetrofit = network?.retrofit()
                    val informationService = serviceReportMsgRetrofit?.create(
                        ILegoRealtimeService::class.java
                    )
                    val postLegoRealtiomeBean = informationService
                        ?.reportLegoEvent(headerMap, eventMsgModels)
                    val legoRealtimeBeanResponse = postLegoRealtiomeBean?.execute()
                    if (legoRealtimeBeanResponse != null && legoRealtimeBeanResponse.isSuccessful()) {
                        val result = legoRealtimeBeanResponse.body()
                        // An HTTP success is not enough; the body's resultCode must equal the
                        // string "200".
                        if (result?.resultCode == "200") {
                            // continue skips the retry counting, so each new batch gets its own
                            // two attempts.
                            DatabaseManager.database.eventDao().deleteBatchReported(list)
                            list = DatabaseManager.database.eventDao().loadBatch()
                            retryCount = 0
                            continue
                        }
                        // A non-"200" result code falls through and counts as a failed attempt.
                        LegoRealtime.logger().d(TAG, "reportBatchMsg success: " + legoRealtimeBeanResponse.body())
                    } else {
                        LegoRealtime.logger().d(TAG, 
                            "reportBatchMsg failed responseCode: " + legoRealtimeBeanResponse?.code()
                        )
                    }
                    // 如果失败次数已达最大上限，则跳出循环
                    if (++retryCount > MAX_BATCH_RETRY_COUNT) {
                        break
                    }
                } catch (e: Exception) {
                    LegoRealtime.logger().w(
                        TAG,
                        "reportBatchMsg exception: " + e.message
                    )
                    LegoRealtime.monitor()?.trace(TAG,
                        "reportBatchMsgException",
                        mapOf("msg" to (e.message ?: "")))
                    // 如果失败次数已达最大上限，则跳出循环
                    if (++retryCount > MAX_BATCH_RETRY_COUNT) {
                        break
                    }
                }
            }
        }
    }

    /**
     * 上报单一事件
     */
    internal fun reportSingleMsg(
        context: Context,
        pageType: String?,
        actionType: String?,
        cate: String,
        dataMap: Map<String, String>,
        commonParams: ConcurrentMap<String, String>,
        config: LegoRealtimeConfig?
    ) {
        // Copied before launching, so later changes to the caller's map do not reach the event.
        val map = dataMap.toMap()
        GlobalScope.launch(Dispatchers.IO) {
            // 加工数据
            val dataPool = EventModel.appendCommonDataPool(map, commonParams, config)
            // 构造成事件模型
            val eventModel = EventModel.obtainMsg(pageType, actionType, cate, dataPool)
            // 构造成事件实体
            val eventEntity = EventEntity(data = eventModel.half, status = "-1")
            // Offline events are stored with status "1" and not sent.
            try {
                if (!LegoRealtimeUtils.isConnect(context)) {
                    eventEntity.status = "1"
                    DatabaseManager.database.eventDao().insert(eventEntity)
                    return@launch
                }
                //首先写入数据
                try {
                    // If insert throws, the failure is traced and the send still goes ahead; the
                    // id keeps whatever value the entity had.
                    eventEntity.id = DatabaseManager.database.eventDao().insert(eventEntity)
                } catch (e: Exception) {
                    LegoRealtime.monitor()?.trace(TAG,
                        "reportSingleMsgException",
                        mapOf("msg" to (e.message ?: "")))
                }
                // retrytype "0" is set on the model that is sent, not on the stored entity.
                eventModel.retrytype = "0"
                LegoRealtime.logger().d(
                    TAG, "report{ "+ actionType + "_" +  pageType + " ,dataPool:" + dataPool + " }"
                )
                val serviceReportMsgRetrofit = network?.retrofit()
                val informationService = serviceReportMsgRetrofit?.create(ILegoRealtimeService::class.java)
                // The event is sent as a one-element list through the same call the batch path
                // uses.
                val postLegoRealtiomeBean = informationService
                    ?.reportLegoEvent(headerMap, mutableListOf(eventModel))
                val legoRealtimeBeanResponse = postLegoRealtiomeBean?.execute()
                if (legoRealtimeBeanResponse != null && legoRealtimeBeanResponse.isSuccessful()) {
                    val result = legoRealtimeBeanResponse.body()
                    // resultCode = 200  视为上报成功
                    if (result?.resultCode == "200") {
                        // An acknowledged event is removed from storage, so the batch path never
                        // resends it.
                        DatabaseManager.database.eventDao().deleteReported(eventEntity)
                        return@launch
                    }
                    LegoRealtime.logger().w(
                        TAG, "reportSingleMsg success: " + eventModel + " resultCode=" + result?.resultCode
                    )
                    //状态置为2
                    eventEntity.status = "2"
                    DatabaseManager.database.eventDao().updateEventStatus(eventEntity)
                    return@launch
                }
                // Reached on an HTTP error or a null response; the stored status then depends on
                // connectivity.
                requestFailed(context, eventEntity)
                LegoRealtime.logger().d(TAG, "reportSingleMsg failed: " + eventEntity)
            } catch (e: Exception) {
                requestFailed(context, eventEntity)
                LegoRealtime.logger().w(TAG, "reportSingleMsg exception: " + e.message)
                LegoRealtime.monitor()?.trace(TAG,
                    "reportSingleMsgException",
                    mapOf("msg" to (e.message ?: "")))
            }
        }

    }

    /**
     * Sets status "1" if the device is offline at the moment of failure, otherwise "2", and saves
     * it. Database errors are traced and swallowed, so callers never see them.
     */
    private suspend fun requestFailed(context: Context, eventEntity: EventEntity) {
        try {
            if (!LegoRealtimeUtils.isConnect(context)) {
                eventEntity.status = "1"
            } else {
                eventEntity.status = "2"
            }
            DatabaseManager.database.eventDao().updateEventStatus(eventEntity)
        } catch (e: Exception) {
            LegoRealtime.monitor()?.trace(TAG,
                "reportSingleMsgException",
                mapOf("msg" to (e.message ?: "")))
        }
    }

    /**
     * 构造http请求header
     */
    private fun assembleHeaders(
        context: Application,
        config: LegoRealtimeConfig?,
        headerMap: ConcurrentMap<String, String>
    ) {
        // Model, OS release and net type pass through nvlWithEncode; brand is used raw.
        val ua = LegoRealtimeUtils.nvlWithEncode(Build.MODEL)
        val version = LegoRealtimeUtils.nvlWithEncode(Build.VERSION.RELEASE)
        val brand = Build.BRAND
        val netType = LegoRealtimeUtils.nvlWithEncode(LegoRealtimeUtils.getNetType(context))
        headerMap["lego-resolution"] = LegoRealtimeUtils.getDisplay(context)
        headerMap["lego-ua"] = ua ?: ""
        headerMap["lego-os"] = "android"
        headerMap["lego-osv"] = version ?: ""
        headerMap["lego-ak47"] = ""
        headerMap["lego-brand"] = brand ?: ""
        // The MAC header is added only when the config opts in with usePrivacyInfo.
        if (config != null && config.usePrivacyInfo) {
            headerMap["lego-mac"] = LegoRealtimeUtils.getMacAddress(context) ?: ""
        }
        headerMap["lego-apn"] = netType ?: ""
        headerMap["f"] = "58"

        // With a null config, the device, app, channel, version and location headers are never
        // set.
        if (config != null) {
            headerMap["lego-devid"] = config.deviceId ?: ""
            // 设备qid, 可能为空
            if (!TextUtils.isEmpty(config.deviceQId)) {
                headerMap["lego-devqid"] = config.deviceQId ?: ""
            }
            headerMap["lego-appid"] = config.appid ?: ""
            headerMap["lego-productorid"] = config.produceid ?: ""
            headerMap["lego-channelid"] = config.channel ?: ""
            headerMap["lego-version"] = config.softVersion ?: ""
            // The coordinates are a snapshot taken at init; updateLocation replaces them later.
            headerMap["lego-lat"] = config.latitude.toString()
            headerMap["lego-lon"] = config.longitude.toString()
        }
    }

    /**
     * 更新设备id
     */
    internal fun updateDevID(devId: String?) {
        // Overrides the device id set at init; null becomes an empty string.
        headerMap["lego-devid"] = devId ?: ""
    }

    /**
     * 更新当前经纬度
     */
    internal fun updateLocation(config: LegoRealtimeConfig?) {
        // A null config leaves the current coordinates in place.
        if (config != null) {
            headerMap["lego-lat"] = config.latitude.toString()
            headerMap["lego-lon"] = config.longitude.toString()
        }
    }

    /**
     * 更新网络接入点
     */
    internal fun updateNetType(networkInfo: NetworkInfo) {
        // The type is read from the NetworkInfo passed in and encoded the same way as at init.
        val type: String = LegoRealtimeUtils.getNetType(networkInfo)
        headerMap["lego-apn"] = LegoRealtimeUtils.nvlWithEncode(type)
    }
}
