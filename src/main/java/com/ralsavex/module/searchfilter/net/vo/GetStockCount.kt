/*
 * Carries the hit count as a nullable string, not as a number.
 */
package com.ralsavex.module.searchfilter.net.vo

import androidx.annotation.Keep

@Keep
class GetStockCount {
    val totalHits: String?=null
}
