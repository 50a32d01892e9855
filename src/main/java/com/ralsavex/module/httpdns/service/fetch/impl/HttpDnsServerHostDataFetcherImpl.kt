/*
 * Fetches host-to-IP configuration from a remote endpoint and hands it to a HostDataResult.
 * fetchHostDataFromNetWork queues an asynchronous request. The callback reads the body, parses it
 * into RespVo and, when respCode is 0, converts respData through convert2HostData and reports
 * success. Network failures, other codes and any thrown error end in fetchFailed. The callbacks
 * run on OkHttp's background threads, so HostDataResult is called off the caller's thread.
 */
package com.ralsavex.module.httpdns.service.fetch.impl

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import com.ralsavex.module.httpdns.host.vo.HostData
import com.ralsavex.module.httpdns.host.vo.IpData
import com.ralsavex.module.httpdns.service.fetch.HostDataResult
import com.ralsavex.module.httpdns.service.fetch.HttpDnsServiceHostDataFetcher
import com.ralsavex.module.httpdns.service.log.HttpDnsServiceLoggerHolder
import com.ralsavex.module.httpdns.service.util.GsonUtil
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * 远端Host配置数据获取实现
 */
@NBSInstrumented
internal class HttpDnsServerHostDataFetcherImpl : HttpDnsServiceHostDataFetcher {

    override fun fetchHostDataFromNetWork(hostDataResult: HostDataResult) {
        val request = Request.Builder().url("https://app2.example/app/transfer/getdnsip").build()
        NBSOkHttp3Instrumentation.builderInit(OkHttpClient.Builder())
            .newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    hostDataResult.fetchFailed()
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        // A missing body becomes an empty string so the parse step below still
                        // runs.
                        val bodyStr = if (response.body != null) {
                            response.body!!.string()
                        } else {
                            ""
                        }
                        HttpDnsServiceLoggerHolder.d(TAG, "[onResponse] url:${request.url} code:${response.code} response:${bodyStr}")
                        val respVo = GsonUtil.fromJson<RespVo>(bodyStr, RespVo::class.java)
                        // Only code 0 counts as success; the return skips the fetchFailed call at
                        // the end.
                        if (respVo != null && respVo.respCode == 0) {
                            hostDataResult.fetchSucceed(convert2HostData(respVo.respData))
                            return
                        }
                    } catch (e: Throwable) {
                        // Any throwable from reading, parsing, converting or from fetchSucceed
                        // itself lands here and then falls through to fetchFailed.
                        HttpDnsServiceLoggerHolder.w(TAG, "[onResponse] code:${response.code} err:${e.message}")
                    }
                    hostDataResult.fetchFailed()
                }
            })
    }

    /**
     * Adds one entry per host and IP pair. A null vo, null host list, null host name or null ips
     * adds nothing, so the result can be an empty HostData. Example: hosts [{"a", [x, y]}, {null,
     * [z]}] gives only add("a", x) and add("a", y).
     */
    fun convert2HostData(vo: DnsIpVo?): HostData {
        val hostDataBuilder = HostData.Builder()
        if (vo != null) {
            val hosts = vo.hosts
            if (hosts != null) {
                for (h in hosts) {
                    val host = h.host
                    if (host != null) {
                        val ips = h.ips
                        if (ips != null) {
                            for (ip in ips) {
                                hostDataBuilder.add(host, IpData.create(ip.ip))
                            }
                        }
                    }
                }
            }
        }
        return hostDataBuilder.build()
    }

    companion object{
        private const val TAG = "HD-HostDataFetcherImpl"
    }
}
