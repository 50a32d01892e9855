/*
 * One host name with its parsed IP entries.
 */
package com.ralsavex.module.httpdns.service.fetch.impl

import androidx.annotation.Keep

@Keep
internal class HostVo {
    var host: String? = null
    var ips: List<IpVo>? = null
}
