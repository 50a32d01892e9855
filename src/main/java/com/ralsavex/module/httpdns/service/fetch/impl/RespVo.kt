/*
 * Top-level response wrapper; respCode keeps -1 when the field is absent.
 */
package com.ralsavex.module.httpdns.service.fetch.impl

import androidx.annotation.Keep

@Keep
internal class RespVo {
    var respData: DnsIpVo? = null
    var respCode = -1
}
