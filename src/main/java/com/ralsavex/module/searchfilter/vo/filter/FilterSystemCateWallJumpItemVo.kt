package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull

/**
 * 系统Top：品牌墙的跳转对象。
 */
@Keep
class FilterSystemCateWallJumpItemVo(jsonObject: JsonObject) : FilterViewVo(jsonObject) {

    /**
     * 图片url
     */
    val imgUrl: String? = jsonObject.getJsonStringOrNull("imgUrl")

    /**
     * 跳转url
     */
    val jumpUrl: String? = jsonObject.getJsonStringOrNull("jumpUrl")

    /**
     * 点击了item的信息点埋点。
     */
    val clickCoreItem: String? = jsonObject.getJsonStringOrNull("clickCoreItem")
}
