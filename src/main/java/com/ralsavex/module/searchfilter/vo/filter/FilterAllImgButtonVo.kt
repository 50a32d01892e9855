/*
 * Button view data for the all-filters page that also carries left-side image URLs for the
 * disabled, normal and selected states. The URLs are read from the disableImgUrl, imgUrl and
 * activeImgUrl JSON keys so that ImgButton can draw them.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull
import com.ralsavex.module.searchfilter.view.ImgButton

/**
 * 全部页面 - 带图片的按钮
 */
@Keep
open class FilterAllImgButtonVo(jsonObject: JsonObject) : FilterAllButtonVo(jsonObject),
    ImgButton.ImgButtonDataProvider {
    override val leftImgDisabledUrl: String? = jsonObject.getJsonStringOrNull("disableImgUrl")
    override val leftImgNormalUrl: String? = jsonObject.getJsonStringOrNull("imgUrl")
    override val leftImgSelectedUrl: String? = jsonObject.getJsonStringOrNull("activeImgUrl")
}
