/*
 * Reports HTTPDNS service state changes as client log events. Every method writes one record under
 * the same page, with Config.application as the context, followed by the event name and then
 * alternating field names and values. The error events carry the host, the direct IP and the
 * exception text.
 */
package com.ralsavex.module.httpdns.service.log.impl

import com.dortefen.lego.clientlog.LegoClientLog
import com.ralsavex.module.httpdns.service.config.Config
import com.ralsavex.module.httpdns.service.log.HttpDnsServiceStateEventReporter

class HttpDnsServiceStateEventReporterImpl : HttpDnsServiceStateEventReporter {

    /**
     * The switch state is sent as "1" or "0".
     */
    override fun onHttpDnsServiceInit(isSwitchOn: Boolean) {
        LegoClientLog.writeLog(Config.application,
            HttpDnsLogConfig.PAGE_HTTP_DNS,
            HttpDnsLogConfig.HTTP_DNS_INIT_SWITCH_ON,
            "switch", if (isSwitchOn) "1" else "0")
    }

    override fun onHttpDnsServiceAutoSwitchOn(from: String?) {
        LegoClientLog.writeLog(Config.application,
            HttpDnsLogConfig.PAGE_HTTP_DNS,
            HttpDnsLogConfig.HTTP_DNS_SWITCH_ON_FORM_AUTO,
            "from", from)
    }

    /**
     * The exception is sent as its toString text, or as null when no exception is given.
     */
    override fun onHttpDnsServiceSwitchOffDueToError(host: String?, directIp: String?, e: Exception?) {
        LegoClientLog.writeLog(Config.application,
            HttpDnsLogConfig.PAGE_HTTP_DNS,
            HttpDnsLogConfig.HTTP_DNS_SWITCH_OFF_FROM_ERROR,
            "host", host,
            "ip", directIp,
            "errorMsg", e?.toString())
    }

    /**
     * Carries no fields; the event name alone marks that the auto switch-on limit was exceeded.
     */
    override fun onHttpDnsServiceAutoSwitchOnOutOfLimit() {
        LegoClientLog.writeLog(Config.application,
            HttpDnsLogConfig.PAGE_HTTP_DNS,
            HttpDnsLogConfig.HTTP_DNS_AUTO_SWITCH_ON_OUT_OF_TIME)
    }

    /**
     * Same fields as the switch-off report, logged under the broken-network event name instead.
     */
    override fun onHttpDnsServiceDowngradeInterruptedDueToBrokenNetwork(host: String?, directIp: String?, e: java.lang.Exception?) {
        LegoClientLog.writeLog(Config.application,
            HttpDnsLogConfig.PAGE_HTTP_DNS,
            HttpDnsLogConfig.HTTP_DNS_DOWNGRADE_INTERRUPTED_BROKEN_NETWORK,
            "host", host,
            "ip", directIp,
            "errorMsg", e?.toString())
    }
}
