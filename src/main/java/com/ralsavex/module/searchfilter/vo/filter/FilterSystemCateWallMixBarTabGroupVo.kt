package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrDefault
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull

/**
 * 系统Top：品牌墙混合合并栏里的一个tab（style 503）。
 * 子项是品类（510/512/514/515）和跳转项（511/513）。
 */
@Keep
class FilterSystemCateWallMixBarTabGroupVo(jsonObject: JsonObject) : FilterViewGroupVo<FilterViewVo>(jsonObject) {

    /** tab 图片 */
    private val imgUrl = jsonObject.getJsonStringOrNull("imgUrl")

    /** 选中时的 tab 图片 */
    private val activeImgUrl = jsonObject.getJsonStringOrNull("activeImgUrl")

    /** UI类型，"1"：上图下文的大图样式 */
    val uiType = jsonObject.getJsonStringOrDefault("uiType", "0")

    /** tab 栏右侧的图片 */
    val rtImg = jsonObject.getJsonStringOrNull("rtImg")

    /** tab 栏右侧图片的跳转 */
    val rtJumpUrl = jsonObject.getJsonStringOrNull("rtJumpUrl")

    override val groupName: String
        get() = text

    /** 按选中状态展示的 tab 图片 */
    val currentImgUrl: String?
        get() = if (isSelected) activeImgUrl else imgUrl

    /** 另一状态的 tab 图片（预加载用） */
    val reversalImgUrl: String?
        get() = if (isSelected) imgUrl else activeImgUrl

    override fun processChildJsonObject(style: String, childJsonObject: JsonObject) {
        when (style) {
            "510", "512", "514", "515" -> child.add(FilterCateWallCateItemVo(childJsonObject).also { it.tabName = text })
            "511", "513" -> child.add(FilterSystemCateWallJumpItemVo(childJsonObject))
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as FilterSystemCateWallMixBarTabGroupVo
        return text == other.text && state == other.state && imgUrl == other.imgUrl
                && activeImgUrl == other.activeImgUrl && rtImg == other.rtImg && child == other.child
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + child.hashCode()
        return result
    }
}
