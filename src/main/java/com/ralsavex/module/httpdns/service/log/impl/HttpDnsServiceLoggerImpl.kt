/*
 * Writes each level to ZLog with the tag prefixed as "tag -> msg"; d maps to log, i to info and w
 * to warn.
 */
package com.ralsavex.module.httpdns.service.log.impl

import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.httpdns.service.log.HttpDnsServiceLogger

class HttpDnsServiceLoggerImpl : HttpDnsServiceLogger {

    override fun d(tag: String, msg: String) {
        ZLog.log("$tag -> $msg")
    }

    override fun i(tag: String, msg: String) {
        ZLog.info("$tag -> $msg")
    }

    override fun w(tag: String, msg: String) {
        ZLog.warn("$tag -> $msg")
    }
}
