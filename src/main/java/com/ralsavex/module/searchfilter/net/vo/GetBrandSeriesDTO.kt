/*
 * Holds a brand-series response whose filterResponse is a raw Gson JSON array, or null.
 */
package com.ralsavex.module.searchfilter.net.vo

import androidx.annotation.Keep

import com.google.gson.JsonArray

@Keep
class GetBrandSeriesDTO {
    val filterResponse: JsonArray? = null
}
