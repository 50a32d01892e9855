/*
 * Key names for stored HTTPDNS service values; every key shares one prefix so they stay grouped in
 * one namespace.
 */
package com.ralsavex.module.httpdns.service.constant

/**
 * Sp相关常量
 */
internal object HttpDnsServiceSpKey {

    private const val KEY_PRE = "httpdns_service_"

    /**
     * 保存HostData
     */
    const val KEY_CACHE = KEY_PRE + "cache"

    /**
     * 保存上次提升时间
     */
    const val KEY_AUTO_SWITCH_ON_TIME = KEY_PRE + "auto_switch_on_time"

    /**
     * 保存上次重置时间
     */
    const val KEY_AUTO_SWITCH_ON_TIME_RESET_TIMESTAMP = KEY_PRE + "auto_switch_on_time_reset_timestamp"
}
