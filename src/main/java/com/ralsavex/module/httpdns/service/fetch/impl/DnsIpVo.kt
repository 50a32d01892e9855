/*
 * Holds the host list parsed from the response data.
 */
package com.ralsavex.module.httpdns.service.fetch.impl

import androidx.annotation.Keep

@Keep
internal class DnsIpVo {
    var hosts: List<HostVo>? = null
}
