/*
 * A single IP string parsed from one host entry.
 */
package com.ralsavex.module.httpdns.service.fetch.impl

import androidx.annotation.Keep

@Keep
internal class IpVo {
    var ip: String? = null
}
