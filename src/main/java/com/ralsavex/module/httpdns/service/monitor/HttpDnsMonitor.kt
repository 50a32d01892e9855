/*
 * Forwards HTTPDNS connection and lookup events to the shared state manager and logs each one.
 * Connect failures and lookup failures both go to onDnsFailed, so the manager gets them through
 * the same entry. Direct-IP connect successes go to onDnsSucceed and watched-domain successes go
 * to onWatchedDomainSucceed. The manager singleton is fetched once when the monitor is created,
 * and each handler updates it before logging.
 */
package com.ralsavex.module.httpdns.service.monitor

import com.ralsavex.module.httpdns.HttpDnsEventListener
import com.ralsavex.module.httpdns.service.log.HttpDnsServiceLoggerHolder
import com.ralsavex.module.httpdns.service.state.HttpDnsServiceStateManager
import java.io.IOException

/**
 * HTTPDNS监听
 */
internal class HttpDnsMonitor : HttpDnsEventListener {

    private val mHttpDnsServiceStateManager: HttpDnsServiceStateManager = HttpDnsServiceStateManager.getInstance()

    override fun onHttpDnsConnectFailed(host: String, directIp: String, e: IOException?) {
        mHttpDnsServiceStateManager.onDnsFailed(host, directIp, e)
        HttpDnsServiceLoggerHolder.w(TAG, "HttpDnsConnectFailed host：$host , ip：$directIp , msg：" + e?.message)
    }

    override fun onHttpDnsConnectSucceed(host: String, directIp: String) {
        mHttpDnsServiceStateManager.onDnsSucceed(host, directIp)
        HttpDnsServiceLoggerHolder.d(TAG, "onHttpDnsConnectSucceed host：$host , ip：$directIp")
    }

    /**
     * Host and IP may be null here, unlike in the connect callbacks, and are passed on as they
     * are.
     */
    override fun onHttpDnsLookUpFailed(host: String?, directIp: String?, e: Exception) {
        mHttpDnsServiceStateManager.onDnsFailed(host, directIp, e)
        HttpDnsServiceLoggerHolder.w(TAG, "HttpDnsLookUpFailed host：$host , ip：$directIp , msg：" + e.message)
    }

    override fun onWatchedDomainConnectSucceed(host: String, domainIp: String?) {
        mHttpDnsServiceStateManager.onWatchedDomainSucceed(host, domainIp)
        HttpDnsServiceLoggerHolder.d(TAG, "WatchedDomainConnectSucceed host：$host , ip：$domainIp")
    }

    companion object{
        private const val TAG = "HD-HttpDnsMonitor"
    }
}
