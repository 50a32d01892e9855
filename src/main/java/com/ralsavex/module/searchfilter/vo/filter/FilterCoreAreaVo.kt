package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.CallSuper
import androidx.annotation.Keep
import com.google.gson.JsonObject

/**
 * 核心区域vo
 */
@Keep
class FilterCoreAreaVo(jsonObject: JsonObject) : FilterViewVo(jsonObject),
    FilterViewVo.OriginNameProvider, FilterViewVo.SearchFilterDefaultable {

    //核心区域对应的id
    private var areaId: String? = null

    /**
     * 显示内容
     */
    private var showText: String? = null

    val menuName: String = "区域"

    override val originName: String
        get() = menuName

    fun getAreaId(): String? {
        return areaId
    }

    fun setAreaId(areaId: String?) {
        this.areaId = areaId
    }

    fun getShowText(): String? {
        // The "区域" label is shown while no text has been set, which matches menuName.
        return showText ?: "区域"
    }

    fun setShowText(showText: String?) {
        this.showText = showText
    }

    @CallSuper
    override fun doUnselected() {
        super.doUnselected()
    }
}
