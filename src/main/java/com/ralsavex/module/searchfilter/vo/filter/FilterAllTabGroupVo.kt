/*
 * Left-side top-level tab of the all-filters category page whose children are either inner groups
 * (style "217") or buttons (styles "224" and "225"). Parsing runs in the init block after the list
 * fields exist. onJsonChildProcessed then picks one kind and sets child to that list. isGroupChild
 * and isBtnChild record which kind is active, and the selection checks branch on them.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getFilterImgVoOrNull

/**
 * 筛选 - 全部分类 - 左侧一级分组，内有内分组
 */
@Keep
class FilterAllTabGroupVo(jsonObject: JsonObject) : FilterViewGroupVo<FilterViewVo>(jsonObject, false),
        FilterViewVo.SelectedKeyValueCmdProvider {
    val img = jsonObject.getFilterImgVoOrNull("img")
    val activeImg = jsonObject.getFilterImgVoOrNull("activeImg")

    var isGroupChild = false
    var isBtnChild = false

    private val _childInnerGroups = mutableListOf<FilterAllTabInnerGroupVo>()
    val childInnerGroups: List<FilterAllTabInnerGroupVo>
        get() = _childInnerGroups

    private var _childBtnList = mutableListOf<FilterAllButtonVo>()
    val childBtnList: List<FilterAllButtonVo>
        get() = _childBtnList

    init {
        // 子节点的解析依赖上面的字段，需在字段初始化之后进行
        processJsonChild(jsonObject)
    }

    fun hasSelectedChild(): Boolean {
        return when {
            // With neither flag set, for example when no child had a known style, both checks
            // return false.
            isBtnChild -> childBtnList.any { it.isSelected }
            isGroupChild -> childInnerGroups.any { it.hasSelectedChild() }
            else -> false
        }
    }

    fun hasSelectedRefreshChild(): Boolean {
        return when {
            isBtnChild -> childBtnList.any { it.needRefresh() && it.isSelected }
            isGroupChild -> childInnerGroups.any { it.hasSelectedRefreshChild() }
            else -> false
        }
    }

    override fun processChildJsonObject(style: String, childJsonObject: JsonObject) {
        when (style) {
            "217" -> {
                isGroupChild = true
                _childInnerGroups.add(FilterAllTabInnerGroupVo(childJsonObject))
            }
            "224" -> {
                isBtnChild = true
                _childBtnList.add(FilterAllButtonVo(childJsonObject))
            }
            "225" -> {
                isBtnChild = true
                _childBtnList.add(FilterAllImgButtonVo(childJsonObject))
            }
            else -> Unit
        }
    }

    override fun onJsonChildProcessed() {
        // If both kinds appear, buttons win: for children styled "217" and "224", the inner group
        // is discarded and only the button remains.
        if (isGroupChild && isBtnChild) {
            isGroupChild = false
            _childInnerGroups.clear()
        }
        when {
            // The cast makes child the same list object as the backing list, not a copy.
            isBtnChild -> child = _childBtnList as MutableList<FilterViewVo>
            isGroupChild -> child = _childInnerGroups as MutableList<FilterViewVo>
        }
    }

    override val groupName: String
        get() = text
}
