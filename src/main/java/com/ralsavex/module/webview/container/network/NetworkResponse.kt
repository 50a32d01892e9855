/*
 * Envelope parsed from each JSON reply; respCode starts at -1.
 */
package com.ralsavex.module.webview.container.network

import androidx.annotation.Keep

@Keep
class NetworkResponse<T> {
    var respCode: Int = -1

    var respData: T? = null

    var errMsg: String? = null
}
