/*
 * Page and event names that the state event reporter writes to the client log. The page constant
 * groups all HTTPDNS events, and each event name marks one kind of service state change.
 */
package com.ralsavex.module.httpdns.service.log.impl

object HttpDnsLogConfig {

    /**
     * 落点page
     */
    const val PAGE_HTTP_DNS = "PAGEHTTPDNS"

    /**
     * 初始化日志
     */
    const val HTTP_DNS_INIT_SWITCH_ON = "HttpDnsInitSwitchOn"

    /**
     * 开启日志
     */
    const val HTTP_DNS_SWITCH_ON_FORM_AUTO = "HttpDnsSwitchOnFromAuto"

    /**
     * 超出自动开启次数
     */
    const val HTTP_DNS_AUTO_SWITCH_ON_OUT_OF_TIME = "HttpDnsAutoSwitchOnOutOfTime"

    /**
     * 关闭日志
     */
    const val HTTP_DNS_SWITCH_OFF_FROM_ERROR = "HttpDnsSwitchOffFromError"

    /**
     * 由于网络异常中断降级
     */
    const val HTTP_DNS_DOWNGRADE_INTERRUPTED_BROKEN_NETWORK = "HttpDnsDowngradeInterruptedBrokenNetwork"
}
