/*
 * Pairs a parsed SearchFilterConfigVo with an untyped JSON filterResponse, which may be any JSON
 * kind; both default to null.
 */
package com.ralsavex.module.searchfilter.net.vo

import androidx.annotation.Keep

import com.google.gson.JsonElement
import com.ralsavex.module.searchfilter.vo.SearchFilterConfigVo

@Keep
class GetFilterItemDTO {
    val filterConfig: SearchFilterConfigVo? = null
    val filterResponse: JsonElement? = null
}
