/*
 * Models a quick-menu tab whose children end up as either buttons or inner groups, never both.
 * processChildJsonObject sorts each child JSON by style into a button list (styles 112 and 117) or
 * an inner-group list (style 120), and sets a flag for each kind it sees. onJsonChildProcessed
 * then drops the groups if both kinds arrived and points the inherited child list at the list that
 * remains. The selection queries follow whichever flag survived, and both name properties return
 * text.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getFilterImgVoOrNull
import com.ralsavex.module.searchfilter.utils.getJsonStringOrEmpty
import com.ralsavex.module.searchfilter.vo.ISearchFilterQuickMenuBtnVo
import com.ralsavex.module.searchfilter.vo.SearchFilterTextHashSet

/**
 * 快捷tab筛选项（最小粒度groupVo）
 */
@Keep
class FilterQuickTabGroupVo(jsonObject: JsonObject) : FilterViewGroupVo<FilterViewVo>(jsonObject, false),
        ISearchFilterQuickMenuBtnVo,
        FilterViewVo.SelectedKeyValueCmdProvider, FilterViewVo.OriginNameProvider {
    override val menuName: String = jsonObject.getJsonStringOrEmpty("menuName")
    val img: FilterImgVo? = jsonObject.getFilterImgVoOrNull("img")
    val activeImg: FilterImgVo? = jsonObject.getFilterImgVoOrNull("activeImg")
    private val _childInnerGroups = mutableListOf<FilterQuickTabInnerGroupVo>()
    /**
     * 二级筛选项（非筛选项次级内容，子筛选项）
     */
    val childInnerGroups: List<FilterQuickTabInnerGroupVo>
        get() = _childInnerGroups
    private val _childBtnList = mutableListOf<FilterMenuButtonItemVo>()
    val childBtnList: List<FilterMenuButtonItemVo>
        get() = _childBtnList
    var isGroupChild = false
    var isBtnChild = false

    /**
     * This block runs after the two list fields and the flags above are initialised. If it were
     * moved above them, processJsonChild would add into lists that do not exist yet, and the flag
     * initialisers would then reset the flags set during parsing.
     */
    init {
        processJsonChild(jsonObject)
    }

    override val groupName: String
        get() = text

    /**
     * Checks buttons or inner groups according to the surviving flag. With no child of style 112,
     * 117 or 120, both flags stay false and the result is false.
     */
    fun hasSelectedChild(): Boolean {
        return if (isBtnChild) {
            childBtnList.any { it.isSelected }
        } else if (isGroupChild) {
            childInnerGroups.any { it.hasSelectedChild() }
        } else {
            false
        }
    }

    fun hasSelectedRefreshChild(): Boolean {
        return if (isBtnChild) {
            childBtnList.any { it.needRefresh() && it.isSelected }
        } else if (isGroupChild) {
            childInnerGroups.any { it.hasSelectedRefreshChild() }
        } else {
            false
        }
    }

    override val originName: String
        get() = text

    /**
     * Ignores the group name the caller passes and uses this tab's own text instead.
     */
    override fun loadSelectedText(groupName: String?, set: SearchFilterTextHashSet) {
        super<FilterViewGroupVo>.loadSelectedText(this.groupName, set)
    }

    override fun processChildJsonObject(style: String, childJsonObject: JsonObject) {
        when (style) {
            "112" -> {
                isBtnChild = true
                _childBtnList.add(FilterMenuButtonItemVo(childJsonObject))
            }
            "120" -> {
                isGroupChild = true
                // 第二级筛选项（筛选项内次级内容，筛选）
                _childInnerGroups.add(FilterQuickTabInnerGroupVo(childJsonObject))
            }
            "117" -> {
                isBtnChild = true
                // 快捷菜单的图片按钮
                _childBtnList.add(FilterQuickMenuImgButtonVo(childJsonObject))
            }
        }
    }

    override fun onJsonChildProcessed() {
        // Buttons win a mix: a tab with children of styles 112 and 120 keeps only its buttons, so
        // exactly one flag stays true.
        if (isGroupChild && isBtnChild) {
            // 既有按钮也有组
            isGroupChild = false
            _childInnerGroups.clear()
        }
        // The unchecked casts alias the typed lists rather than copying them, so later additions
        // to either private list also show up in child.
        if (isBtnChild) {
            @Suppress("UNCHECKED_CAST")
            child = _childBtnList as MutableList<FilterViewVo>
        } else if (isGroupChild) {
            @Suppress("UNCHECKED_CAST")
            child = _childInnerGroups as MutableList<FilterViewVo>
        }
    }
}
