/*
 * Converts a car-model group into the nested JSON tree that the left-hand list of the multi-select
 * panel reads. Each subgroup becomes one root node with style 118. That root holds a single style
 * 116 group node, and the group node's child array holds the subgroup's buttons as style 112
 * nodes. Each root is wrapped in a FilterQuickBottomMenuLeftVo. The object keeps no state, so each
 * call builds fresh JSON from the current VO.
 */
package com.ralsavex.module.searchfilter.module.allfilter.holder

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.vo.filter.FilterAllButtonVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllCarModelGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllGroupTitleSubgroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterImgVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickBottomMenuLeftVo

/**
 * 数据转换工具类
 * 负责将 FilterAllCarModelGroupVo 转换为 FilterQuickBottomMenuLeftVo 列表
 */
object CarModelDataConverter {

    /**
     * 构建 style=112 的按钮节点
     */
    private fun buildBtn112Json(btn: FilterAllButtonVo): JsonObject {
        // The node starts from the button's own JSON fields; addProperty then replaces any style
        // key already there, so every button node ends up with style 112.
        val obj = btn.toJsonObject()
        obj.addProperty("style", "112")
        return obj
    }

    /**
     * 构建 style=116 的分组节点
     */
    private fun buildGroup116Json(subgroup: FilterAllGroupTitleSubgroupVo): JsonObject {
        val childArray = JsonArray()
        subgroup.childBtnList.forEach { btn ->
            childArray.add(buildBtn112Json(btn))
        }
        val obj = JsonObject()
        obj.addProperty("style", "116")
        // The subgroup title fills both text and menuName, while the root node made in
        // toLeftVoList uses subgroup.text.
        obj.addProperty("text", subgroup.title)
        obj.addProperty("menuName", subgroup.title)
        obj.addProperty("width", subgroup.width)
        obj.addProperty("selectionType", subgroup.selectionType)
        // When there is no image the img key is left out entirely rather than written as null.
        subgroup.img?.let { obj.add("img", it.toJson()) }
        obj.add("child", childArray)
        return obj
    }

    /**
     * Only fields that are non-null are copied; width and height are converted with toInt before
     * they are written.
     */
    private fun FilterImgVo.toJson(): JsonObject = JsonObject().also { o ->
        url?.let { o.addProperty("url", it) }
        jumpUrl?.let { o.addProperty("jumpUrl", it) }
        width?.let { o.addProperty("width", it.toInt()) }
        height?.let { o.addProperty("height", it.toInt()) }
    }

    /**
     * 主转换方法：FilterAllCarModelGroupVo -> 左侧VO列表
     */
    fun toLeftVoList(vo: FilterAllCarModelGroupVo): List<FilterQuickBottomMenuLeftVo> {
        val result = mutableListOf<FilterQuickBottomMenuLeftVo>()
        // Entries keep subgroup order, one per subgroup; an empty child list yields an empty
        // result.
        vo.child.forEach { subgroup ->
            val childArray = JsonArray()
            childArray.add(buildGroup116Json(subgroup))

            val rootObj = JsonObject()
            rootObj.addProperty("style", "118")
            rootObj.addProperty("text", subgroup.text)
            rootObj.add("child", childArray)
            result.add(FilterQuickBottomMenuLeftVo(rootObj))
        }
        return result
    }
}
