/*
 * Holds a model-filter response whose filterResponse is a Gson JSON object, or null.
 */
package com.ralsavex.module.searchfilter.net.vo

import androidx.annotation.Keep

import com.google.gson.JsonObject

@Keep
class GetModelFilterItemDTO {
    val filterResponse: JsonObject? = null
}
