/*
 * Stores the Application and an optional default HostData. getDefaultHostDataSafe returns a
 * HostData built by a plain Builder when none has been set or null was passed.
 */
package com.ralsavex.module.httpdns.service.config

import android.app.Application
import com.ralsavex.module.httpdns.host.vo.HostData

object Config {


    private var defaultHostData : HostData? = null

    /** 外部传入的 Application */
    @JvmStatic
    lateinit var application: Application

    @JvmStatic
    fun getDefaultHostDataSafe():HostData{
        return defaultHostData ?: HostData.Builder().build()
    }

    @JvmStatic
    fun setDefaultHostData(hostData:HostData?){
        defaultHostData = hostData
    }
}
