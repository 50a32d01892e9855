package com.ralsavex.module.httpdns.service.log

/**
 * Writes the HTTP DNS service's log.
 */
interface HttpDnsServiceLogger {
    fun d(tag: String, msg: String)

    fun i(tag: String, msg: String)

    fun w(tag: String, msg: String)
}
