/*
 * Image entry with a url, a jump url and a size, built either from plain values or from JSON;
 * getValidList keeps only entries with a non-empty url.
 */
package com.ralsavex.module.searchfilter.vo.filter

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonIntOrNull
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull

class FilterImgVo {

    val url: String?
    val jumpUrl: String?
    val width: Int?
    val height: Int?

    constructor(url: String?, jumpUrl: String?, width: Int?, height: Int?) {
        this.url = url
        this.jumpUrl = jumpUrl
        this.width = width
        this.height = height
    }

    constructor(jsonObject: JsonObject) {
        url = jsonObject.getJsonStringOrNull("url")
        jumpUrl = jsonObject.getJsonStringOrNull("jumpUrl")
        width = jsonObject.getJsonIntOrNull("width")
        height = jsonObject.getJsonIntOrNull("height")
    }

    /**
     * A null or empty url makes the entry invalid; jumpUrl, width and height are not checked.
     */
    fun valid() = url.isNullOrEmpty().not()

    companion object {
        // A null list gives an empty list, and null entries are dropped before the url check.
        fun getValidList(list: List<FilterImgVo>?): List<FilterImgVo> =
            list?.filterNotNull()?.filter { filterImgVo -> filterImgVo.valid() }
                ?: emptyList()
    }
}
