/*
 * Records action-log entries and uploads them, with one client per log directory under the app's
 * files directory. Settings live in atomic references, so callers can update them while the
 * handler thread reads them. All writes and sends are posted to one HandlerThread, so they run one
 * at a time and in order. In the main process the constructor registers the client in a static
 * map, registers a process-wide connectivity receiver, writes an open-client "connect" record and
 * starts a send. In sub-processes write() does not log locally; it puts the cleaned record in an
 * Intent to LegoService.
 */
package com.ralsavex.module.lego.logic.core

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.text.TextUtils
import com.ralsavex.module.lego.logic.LegoBuilder
import com.ralsavex.module.lego.logic.constant.LegoConstant
import com.ralsavex.module.lego.logic.interfaces.ILegoLogInterceptor
import com.ralsavex.module.lego.logic.interfaces.ILegoLogListener
import com.ralsavex.module.lego.logic.interfaces.ILegoParamChangeListener
import com.ralsavex.module.lego.logic.interfaces.ILegoSendCallback
import com.ralsavex.module.lego.logic.logger.Logger
import com.ralsavex.module.processutil.impl.UtilExport
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.LazyThreadSafetyMode.SYNCHRONIZED

class LegoClient internal constructor(builder: LegoBuilder) {
    /*
     *记录在内存中的 Client
     */

    internal companion object {

        /**
         * clientLock guards every read and write of clients, which is created on first use and
         * lives for the whole process.
         */
        private val clientLock = Any()
        private val clients by lazy(SYNCHRONIZED) {
            mutableMapOf<String, LegoClient>()
        }

        /**
         * 注册网络变化回调的flag
         */
        private val isRegisterConnectivityChange = AtomicBoolean(false)

        /**
         * 将LegoClient加入到内存中的映射关系中
         *
         * @param legoClient 待注册的LegoClient对象
         */
        internal fun registerClient(legoClient: LegoClient) {
            // Duplicates are found by absolute log directory path, not by uniqueId. Two clients
            // built with the same dirName make the second constructor throw
            // IllegalArgumentException; the map itself is keyed by uniqueId.
            val logDirPath = legoClient.logDir.absolutePath
            synchronized(clientLock) {
                var hasExist = clients.isNotEmpty() && clients.any {
                    it.value.logDir.absolutePath == logDirPath
                }
                if (hasExist) {
                    throw IllegalArgumentException("LegoClient with logDir [${legoClient.logDir.name}] has already registered")
                }
                clients[legoClient.uniqueId] = legoClient
            }
        }

        /**
         * 根据[uniqueId] 获取 [LegoClient] 对象
         *
         * @param uniqueId
         */
        internal fun getClientById(uniqueId: String?): LegoClient? {
            // A null or empty id returns null without taking the lock.
            if (uniqueId.isNullOrEmpty()) {
                return null
            }
            synchronized(clientLock) {
                return clients[uniqueId]
            }
        }

        /**
         * 获取所有的 [LegoClient] 对象
         */
        internal val allClients: Array<LegoClient>
            get() = synchronized(clientLock) {
                // Returns a copy, so callers can iterate without holding clientLock while other
                // threads register clients.
                clients.values.toTypedArray()
            }
    }

    //region 成员变量

    /**
     * unique id of current client
     * it's elapsed real time default
     */
    internal val uniqueId = SystemClock.elapsedRealtimeNanos().toString()

    /**
     *
     * 当前存在的client对应的数据目录
     * 格式: $getfileDir/$dirName
     */
    internal val logDir: File

    internal val logger: Logger

    internal val tag: String

    internal val appContext: Context

    internal val kvCache: LegoKVCache
    internal val networkClient: NetworkClient


    /**
     * 组装日志的工具类
     */
    internal val logHelper: LegoLogHelper

    private val logWriter: LegoWriter

    /**
     * 组装完毕后的日志发送类
     */
    private val normalLogSender: LegoSender

    /**
     * Null when the builder had no sendUrlOpenClient at construction. Setting that URL later
     * through updateBuilder changes the stored URL but never creates this sender.
     */
    private val openClientLogSender: LegoSender?

    private val _appId = AtomicReference("ralsavex")
    /**
     * These hold the defaults until updateBuilder overwrites them. String settings are only
     * overwritten with non-empty values, so once set they cannot be cleared through the builder.
     */
    private val _productId = AtomicReference("")
    private val _channel = AtomicReference("")
    private val _sendUrlOpenClient = AtomicReference("")
    private val _sendUrl = AtomicReference("")
    private val _usePrivacyInfo = AtomicReference(false)
    private val _reportImmediately = AtomicReference(false)
    private val _reportImmediatelyEndTimestamp = AtomicReference(0L)
    private val _reportInterval = AtomicReference(0L)

    private val _removeRequestLatLon = AtomicReference(false)

    /**
     * "0" matches the fallback setUid uses for a null or empty uid.
     */
    private val _uid = AtomicReference("0")

    private val _deviceId = AtomicReference("")

    private val _deviceQId = AtomicReference("")

    private val _latitude = AtomicReference(0.0)

    private val _longitude = AtomicReference(0.0)

    /**
     * Keeps keys in insertion order and is only touched under commonTraceParamsLock.
     */
    private val commonTraceParams: LinkedHashMap<String, String> by lazy(SYNCHRONIZED) {
        LinkedHashMap<String, String>()
    }

    private val commonTraceParamsLock = Any()

    private fun writeCommonParams(dataPool: HashMap<String, String>) {
        synchronized(commonTraceParamsLock) {
            if (commonTraceParams.isNotEmpty()) {
                dataPool.putAll(commonTraceParams)
            }
        }
    }

    /**
     * Created on first use. The thread name comes from builder.dirName, so a null dirName gives
     * "null_handler_thread". Every post runs on this single looper in the order it was posted.
     */
    internal val logHandler: Handler by lazy(SYNCHRONIZED) {
        val handlerThread = HandlerThread("${builder.dirName}_handler_thread")
        handlerThread.start()
        Handler(handlerThread.looper)
    }

    private val logListeners by lazy(SYNCHRONIZED) {
        mutableListOf<ILegoLogListener>()
    }

    private val logListenersLock = Any()

    /**
     * Callbacks iterate this copy outside the lock, so adding or removing a listener during a
     * callback cannot cause a ConcurrentModificationException.
     */
    private val safeLogListeners: Array<ILegoLogListener>
        get() = synchronized(logListenersLock) {
            logListeners.toTypedArray()
        }

    /**
     * Read on the handler thread at each write, so a change applies to records processed after it.
     */
    private var logInterceptor: ILegoLogInterceptor? = null

    private var transformInterceptor: ILegoLogInterceptor? = null

    /**
     * Without a mode argument, lazy is already synchronized; access to the list itself goes
     * through paramChangeListenersLock.
     */
    private val paramChangeListeners by lazy {
        mutableListOf<ILegoParamChangeListener>()
    }

    private val paramChangeListenersLock = Any()

    private val safeParamChangeListeners: Array<ILegoParamChangeListener>
        get() = synchronized(paramChangeListenersLock) {
            paramChangeListeners.toTypedArray()
        }
    //endregion

    init {
        // 日志目录名称，未配置 dirName 时使用 uniqueId
        val loggerDirName: String = builder.dirName ?: uniqueId
        // The logger has to exist before updateBuilder runs, because updateBuilder calls
        // logger.setEnable.
        logger = Logger().apply {
            setTagPrefix(loggerDirName)
        }
        tag = Logger.makeLogTag(LegoClient::class.java)
        appContext = builder.appContext
        // Example: dirName "track" gives filesDir/track. A null dirName uses the elapsed-nanos
        // uniqueId, so each such client gets a new directory.
        logDir = File(appContext.filesDir, loggerDirName)
        // Runs before any param listener can be added, so the setter notifications it makes reach
        // no one.
        updateBuilder(builder)
        /**
         * 网络请求头的提供者
         */
        val headerProvider =
            NetworkHeaderProvider(this)
        kvCache = LegoKVCache(appContext, loggerDirName, logger)
        networkClient = NetworkClient(logger, builder.uploadException)
        logHelper = LegoLogHelper(this)
        logWriter = LegoWriter(this)

        // The URL is fetched through the provider at each send, so a later updateBuilder with a
        // new sendUrl applies without rebuilding the sender.
        normalLogSender = LegoSender(
            legoClient = this,
            logger = logger,
            logFileName = "marking.txt",
            logDirName = "markingdir",
            logZipName = "marking.zip",
            logMark = 2,
            networkHeaderProvider = headerProvider,
            sendUrlProvider = object : LegoSender.ISendUrlProvider {
                override fun getSendUrl(): String {
                    return _sendUrl.get()
                }
            }
        )

        // takeIf returns null for a null or empty URL, which skips building the open-client
        // sender.
        openClientLogSender = builder.sendUrlOpenClient.takeIf {
            !it.isNullOrEmpty()
        }?.let {
            LegoSender(
                legoClient = this,
                logger = logger,
                logFileName = "openclient.txt",
                logDirName = "openclientdir",
                logZipName = "openclient.zip",
                logMark = 1,
                networkHeaderProvider = headerProvider,
                sendUrlProvider = object : LegoSender.ISendUrlProvider {
                    override fun getSendUrl(): String {
                        return _sendUrlOpenClient.get()
                    }
                })
        }
        logger.e(tag, "LegoV2 has init  !!!!!!!!!!!!")
        // Only main-process instances enter the registry, so getClientById inside a sub-process
        // finds none of them.
        if (UtilExport.PROCESS.isMainProcess(appContext)) {
            registerClient(this@LegoClient)
            registerConnectivityChange()
            writeOpenClientLog()
            // Source 1 is logged as "init".
            send(1)
        }
    }

    internal val appId
        get() = _appId.get()

    internal val productId
        get() = _productId.get()

    internal val channel
        get() = _channel.get()

    internal val usePrivacyInfo
        get() = _usePrivacyInfo.get()

    internal val reportImmediately
        get() = _reportImmediately.get()

    internal val reportImmediatelyEndTimestamp
        get() = _reportImmediatelyEndTimestamp.get()

    internal val reportInterval
        get() = _reportInterval.get()

    internal val removeRequestLatLon
        get() = _removeRequestLatLon.get()

    internal val uid
        get() = _uid.get()

    internal val deviceId
        get() = _deviceId.get()

    internal val deviceQId
        get() = _deviceQId.get()

    internal val latitude
        get() = _latitude.get()

    internal val longitude
        get() = _longitude.get()

    private fun registerConnectivityChange() {
        // compareAndSet lets only the first main-process client in the process register a
        // receiver; later clients share that one registration.
        val flag = isRegisterConnectivityChange.compareAndSet(false, true)
        if (flag) {
            val receiver = LegoReceiver()
            val filter = IntentFilter()
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
            appContext.registerReceiver(receiver, filter)
        }
    }

    /**
     * Booleans and the end timestamp are always overwritten. uid falls back to "0", empty device
     * ids are ignored, and a null coordinate becomes 0.0. Each setter also notifies the param
     * listeners registered at that time.
     */
    internal fun updateBuilder(builder: LegoBuilder) {
        builder.let {
            logger.setEnable(it.isLogEnable)
            if(!it.appId.isNullOrEmpty()) _appId.set(it.appId)
            if(!it.productId.isNullOrEmpty()) _productId.set(it.productId)
            if(!it.channel.isNullOrEmpty()) _channel.set(it.channel)
            if(!it.sendUrlOpenClient.isNullOrEmpty()) _sendUrlOpenClient.set(it.sendUrlOpenClient)
            if(!it.sendUrl.isNullOrEmpty()) _sendUrl.set(it.sendUrl)
            _usePrivacyInfo.set(it.isUsePrivacyInfo)
            _reportImmediately.set(it.reportImmediately)
            _reportImmediatelyEndTimestamp.set(it.reportImmediatelyEndTimestamp)
            _removeRequestLatLon.set(it.isRemoveRequestLatLon)
            setUid(it.uid)
            setDeviceId(it.deviceId)
            setDeviceQId(it.deviceQId)
            setLocation(it.latitude, it.longitude)
            setReportInterval(it.reportInterval)
        }
    }

    /**
     * These keys overwrite any value the caller put in the pool under the same name. lego_devqid
     * is added only when deviceQId is non-empty.
     */
    private fun writeBasicParams(
        dataPool: MutableMap<String, String>,
        pageType: String,
        actionType: String
    ) {
        dataPool["actionlog_pagetype"] = pageType
        dataPool["actionlog_actiontype"] = actionType
        dataPool["uid"] = uid
        dataPool["lego_devid"] = deviceId
        if (!TextUtils.isEmpty(deviceQId)) {
            dataPool["lego_devqid"] = deviceQId
        }
    }

    /**
     * Without an open-client sender a "connect" record could never be uploaded, so none is
     * written.
     */
    private fun writeOpenClientLog() {
        if (openClientLogSender == null) return
        logHandler.post {
            val dataPool: MutableMap<String, String> = mutableMapOf()
            writeBasicParams(dataPool, "main", "connect")
            logWriter.write(
                LegoMsg.create(
                    uid = uid,
                    pageType = "main",
                    actionType = "connect",
                    cate = null,
                    dataPool = dataPool,
                    isOpenClient = true
                )
            )
        }
    }

    fun send() {
        send(0, null)
    }

    fun send(callback: ILegoSendCallback?) {
        send(0, callback)
    }

    /**
     * The source only selects the debug label and the network-recover check; codes other than 0,
     * 1, 10, 11 and 24 log "unknown".
     */
    internal fun send(source: Int, callback: ILegoSendCallback? = null) {
        if (!UtilExport.PROCESS.isMainProcess(appContext)) {
            logger.d(tag, "send log from sub process, ignore")
            return
        }
        // Example: a connectivity-triggered send (24) is dropped unless logHelper.isOverTime
        // reports true; every other source always proceeds.
        if (source == 24 && !logHelper.isOverTime(appContext)) {
            logger.d(tag, "send log from network recover, but not over time")
            return
        }
        logger.d(
            tag, "startSendLog from=" + when (source) {
                0 -> "default"
                1 -> "init"
                10 -> "writeLog"
                11 -> "sendLogAfter"
                24 -> "networkRecover"
                else -> "unknown"
            }
        )
        // The open-client queue goes first, and only the normal sender receives the callback.
        logHandler.post {
            openClientLogSender?.send()
            normalLogSender.send(callback)
        }
    }

    /**
     * Null is ignored. The list does not reject duplicates, so a listener added twice is called
     * twice per record.
     */
    fun addLogListener(logListener: ILegoLogListener?) {
        if (logListener == null) return
        synchronized(logListenersLock) {
            logListeners.add(logListener)
        }
    }

    /**
     * List.remove drops only the first matching entry, so a listener added twice must be removed
     * twice.
     */
    fun removeLogListener(logListener: ILegoLogListener?) {
        if (logListener == null) return
        synchronized(logListenersLock) {
            logListeners.remove(logListener)
        }
    }

    fun addParamChangeListener(listener: ILegoParamChangeListener?) {
        if (listener == null) return
        synchronized(paramChangeListenersLock) {
            paramChangeListeners.add(listener)
        }
    }

    fun removeParamChangeListener(listener: ILegoParamChangeListener?) {
        if (listener == null) return
        synchronized(paramChangeListenersLock) {
            paramChangeListeners.remove(listener)
        }
    }

    /**
     * 更新 uid，为空时使用 "0"
     */
    fun setUid(uid: String?) {
        // Example: setUid(null) and setUid("") both store "0", and listeners also receive "0".
        val finalUid = if (uid.isNullOrEmpty()) "0" else uid
        _uid.set(finalUid)
        safeParamChangeListeners.forEach { listener ->
            listener.setUid(finalUid)
        }
    }

    /**
     * Empty input is ignored entirely; the stored id is kept and listeners are not notified.
     */
    fun setDeviceId(deviceId: String?) {
        if (deviceId.isNullOrEmpty()) return
        _deviceId.set(deviceId)
        safeParamChangeListeners.forEach { listener ->
            listener.setDeviceId(deviceId)
        }
    }

    /**
     * Unlike setUid and setDeviceId, this setter does not notify param listeners.
     */
    fun setDeviceQId(deviceQId: String?) {
        if (deviceQId.isNullOrEmpty()) return
        _deviceQId.set(deviceQId)
    }

    /**
     * Stored as given, with no range check.
     */
    fun setReportInterval(interval: Long) {
        _reportInterval.set(interval)
    }

    /**
     * A missing coordinate becomes 0.0 both in storage and in what listeners receive.
     */
    fun setLocation(lat: Double?, lon: Double?) {
        _latitude.set(lat ?: 0.0)
        _longitude.set(lon ?: 0.0)
        safeParamChangeListeners.forEach { listener ->
            listener.setLocation(lat ?: 0.0, lon ?: 0.0)
        }
    }

    fun setLogInterceptor(logInterceptor: ILegoLogInterceptor?) {
        this.logInterceptor = logInterceptor
    }

    fun setTransformInterceptor(logInterceptor: ILegoLogInterceptor?) {
        transformInterceptor = logInterceptor
    }

    /**
     * A repeated key replaces its value but keeps its first position in the LinkedHashMap; a null
     * value is stored as "". Listeners are called outside the lock.
     */
    fun appendCommonTraceParam(key: String?, value: String?) {
        if (key.isNullOrEmpty()) {
            return
        }
        synchronized(commonTraceParamsLock) {
            commonTraceParams.put(key, value ?: "")
        }
        logger.d(tag, "append common trace params: key:$key, value:$value")
        safeParamChangeListeners.forEach { listener ->
            listener.appendCommonParams(key, value ?: "")
        }
    }

    fun write(pageType: String?, actionType: String?) {
        // The cast selects the map overload over the cate overload, which also takes two nullable
        // strings after the first two.
        write(pageType, actionType, null as MutableMap<String, String>?)
    }

    fun write(pageType: String?, actionType: String?, params: MutableMap<String, String>?) {
        write(pageType, actionType, null, params)
    }

    fun write(
        pageType: String?,
        actionType: String?,
        cate: String?,
        params: MutableMap<String, String>?
    ) {
        // Records without both a page type and an action type are dropped after an error log.
        if (pageType.isNullOrEmpty() || actionType.isNullOrEmpty()) {
            logger.e(tag, "invalid params")
            return
        }

        /**
         * 过滤空 key，值中的换行替换为空格，并保证 map 中没有 null
         */
        val tempPool = params?.let { itMap ->
            itMap.mapNotNull {
                // Keys are Kotlin Strings, but callers outside Kotlin can still pass null or empty
                // keys. Example: {"a":"x\ny", "":"z", "b":null} becomes {"a":"x y", "b":""}.
                if(it.key.isNullOrEmpty()) return@mapNotNull null
                it.key to it.value
            }.map {
                it.first to it.second?.replace('\n',' ')?.replace('\r',' ')
            }.map {
                /**
                 * 值不能为null
                 */
                it.first to (it.second ?: "")
            }.toMap(HashMap())
        } ?: HashMap()

        // tempPool is a HashMap, so it can go into the Intent as a Serializable extra. If
        // startService throws, the error is logged and the record is lost.
        if (!UtilExport.PROCESS.isMainProcess(appContext)) {
            logger.d(tag, "write log, sub process")
            val intent = Intent(appContext, LegoService::class.java)
            intent.putExtra("lego_client_unique_id", uniqueId)
            intent.putExtra("actionlog_pagetype", pageType)
            intent.putExtra("actionlog_actiontype", actionType)
            intent.putExtra("lego_cateid", cate)
            intent.putExtra("actionlog_datapool", tempPool)
            intent.putExtra("action_name", LegoConstant.LegoLog.ACTIONLOG_WRITE_BUNDLE)
            try {
                appContext.startService(intent)
            } catch (e: Throwable) {
                logger.e(e, tag, "startService error")
            }
            return
        }

        // Everything below runs on the handler thread, after any records posted earlier.
        logHandler.post {
            // Listeners see the cleaned caller params before interceptors run and before basic and
            // common params are added.
            safeLogListeners.forEach { listener ->
                listener.callback(pageType, actionType, cate, tempPool)
            }

            // A true result drops the record: the transform interceptor never runs and nothing is
            // written.
            if (logInterceptor?.intercept(
                    appContext,
                    pageType,
                    actionType,
                    cate,
                    tempPool
                ) == true
            ) {
                logger.d(
                    tag,
                    "log intercepted, pageType=$pageType, actionType=$actionType"
                )
                return@post
            }

            // Consulted only for records the first interceptor let through; true also stops the
            // write.
            if (transformInterceptor?.intercept(
                    appContext,
                    pageType,
                    actionType,
                    cate,
                    tempPool
                ) == true
            ) {
                logger.d(
                    tag,
                    "log transform intercepted, pageType=$pageType, actionType=$actionType"
                )
                return@post
            }

            // Basic params are written after the interceptors, so interceptors cannot see or
            // change uid and device ids.
            writeBasicParams(tempPool, pageType, actionType)

            // Common params go in last and replace earlier keys of the same name, including the
            // basic ones.
            writeCommonParams(tempPool)

            logWriter.write(
                LegoMsg.create(
                    uid = uid,
                    pageType = pageType,
                    actionType = actionType,
                    cate = cate,
                    dataPool = tempPool,
                    isOpenClient = false
                )
            )
        }
    }

    /**
     * An odd count is rejected outright. Example: ("k1","v1","k2",null) yields {k1=v1}, because a
     * pair with a null or empty key or value is skipped.
     */
    fun writes(pageType: String?, actionType: String?, vararg params: String?) {
        if (params.size % 2 == 1) {
            logger.e(tag, "invalid params length")
            return
        }
        val map = HashMap<String, String>()
        if (params.isNotEmpty()) {
            var i = 0
            // With an even size, the last pair starts at size-2, so stopping before size-1 still
            // reads every pair.
            while (i < params.size - 1) {
                val k = params[i]
                val v = params[i + 1]
                if (!k.isNullOrEmpty() && !v.isNullOrEmpty()) {
                    map[k] = v
                }
                i += 2
            }
        }
        write(pageType, actionType, map)
    }

}
