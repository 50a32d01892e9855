/*
 * Models a subgroup whose children are either buttons or tabs, sorted by the style of each child
 * JSON object. processChildJsonObject puts each child into a button list or a tab list and sets
 * the matching flag. onJsonChildProcessed then keeps only the buttons if both kinds arrived,
 * points the inherited child list at the list it kept, and makes sure one tab is selected. Tab
 * selection is read through selectedTabIndex and changed with setSelectedTab, which leaves exactly
 * one tab selected.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getFilterImgVoOrNull
import com.ralsavex.module.searchfilter.utils.getJsonStringOrDefault
import com.ralsavex.module.searchfilter.vo.IFilterWidth
import com.ralsavex.uilib.util.UIImageUtils

@Keep
class FilterAllGroupTitleSubgroupVo(jsonObject: JsonObject) :
    FilterBaseAllRightContentViewGroupVo<FilterViewVo>(jsonObject, false),
    FilterViewVo.SearchFilterDefaultable, IFilterWidth {
    val img = jsonObject.getFilterImgVoOrNull("img")
    /**
     * Set when at least one child had style 226. Such a child is also stored as a button, so
     * isBtnChild is true whenever this flag is.
     */
    var is226BtnChild = false
        private set

    /**
     * 是否加载的是 btn
     */
    var isBtnChild = false
        private set

    /**
     * 是否加载的是 tab
     */
    var isTabChild = false
        private set

    /**
     * These backing lists are filled during parsing. After onJsonChildProcessed, one of them is
     * assigned to the inherited child property through a cast, which does not copy, so later
     * changes to that list show up in child.
     */
    private val _childBtnList = mutableListOf<FilterAllButtonVo>()
    private val _childTabList = mutableListOf<FilterAllTabGroupVo>()
    val childBtnList: List<FilterAllButtonVo>
        get() = _childBtnList
    val childTabList: List<FilterAllTabGroupVo>
        get() = _childTabList

    val selectionType: String = jsonObject.getJsonStringOrDefault("selectionType", "2")

    // 子项在本类字段初始化之后再解析
    init {
        // processChildJsonObject adds to the lists declared above, and Kotlin runs initializers
        // and init blocks in textual order. Moving this block above those declarations would leave
        // the lists uninitialized when children are added.
        processJsonChild(jsonObject)
    }

    val selectedTabGroupVo: FilterAllTabGroupVo?
        get() = _childTabList.getOrNull(selectedTabIndex)

    /**
     * Returns the index of the first selected tab, 0 when tabs exist but none is selected, and -1
     * when this subgroup holds buttons or no tabs. For tabs [off, on, on], the loop returns 1
     * directly out of the getter.
     */
    val selectedTabIndex: Int
        get() = when {
            isTabChild && _childTabList.isNotEmpty() -> {
                var selectedIndex = 0
                for (i in 0 until _childTabList.size) {
                    val tabVo = _childTabList[i]
                    if (tabVo.isSelected) {
                        return i
                    }
                }
                selectedIndex
            }
            else -> -1
        }

    /**
     * Returns true as soon as a child is a FilterMenuButtonItemVo or a FilterQuickParentBtnVo that
     * both needs refresh and is selected. Other child types never count, and an empty child list
     * gives false.
     */
    fun hasSelectedRefreshChild(): Boolean {
        for (vo in child) {
            when {
                vo is FilterMenuButtonItemVo && vo.needRefresh() && vo.isSelected -> {
                    return true
                }
                vo is FilterQuickParentBtnVo && vo.needRefresh() && vo.isSelected -> {
                    return true
                }
            }
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun onJsonChildProcessed() {
        when {
            // Buttons win when the JSON mixed both kinds: the tab flag is cleared and the parsed
            // tabs are dropped, so the button branch below is the one taken.
            isBtnChild && isTabChild -> {
                isTabChild = false
                _childTabList.clear()
            }
        }
        when {
            isBtnChild -> {
                child = _childBtnList as MutableList<FilterViewVo>
            }
            isTabChild -> {
                child = _childTabList as MutableList<FilterViewVo>
                // Guarantees a selected tab: if none arrived selected from the JSON, the first tab
                // is marked selected, which matches the 0 fallback in selectedTabIndex.
                if (_childTabList.isNotEmpty()) {
                    val selectedVo = _childTabList.firstOrNull { it.isSelected }
                    if (selectedVo == null) {
                        _childTabList.first().setSelected(true)
                    }
                }
            }
        }
    }

    /**
     * Prefetches only for tab children, and skips any tab whose image URL is null or empty.
     */
    fun preDownload119Img() {
        if (isTabChild) {
            _childTabList.forEach {
                val url = it.img?.url
                if (!url.isNullOrEmpty()) {
                    UIImageUtils.prefetchImage(UIImageUtils.getSizedImageUrl(url, 0))
                }
            }
        }
    }

    /**
     * Any style other than 224, 225, 226 or 216 is ignored, so it reaches neither list and never
     * ends up in child.
     */
    override fun processChildJsonObject(style: String, childJsonObject: JsonObject) {
        when (style) {
            FilterViewVo.STYLE_224 -> {
                isBtnChild = true
                val vo = FilterAllButtonVo(childJsonObject)
                _childBtnList.add(vo)
            }
            FilterViewVo.STYLE_225 -> {
                isBtnChild = true
                val vo = FilterAllImgButtonVo(childJsonObject)
                _childBtnList.add(vo)
            }
            FilterViewVo.STYLE_226 -> {
                is226BtnChild = true
                isBtnChild = true
                val vo = FilterAllParentBtnVo(childJsonObject)
                _childBtnList.add(vo)
            }
            FilterViewVo.STYLE_216 -> {
                isTabChild = true
                val vo = FilterAllTabGroupVo(childJsonObject)
                _childTabList.add(vo)
            }
        }
    }

    /**
     * An out-of-range index returns false and leaves the selection unchanged. Otherwise every tab
     * is cleared before the tab at index is selected, so exactly one tab stays selected.
     */
    fun setSelectedTab(index: Int): Boolean {
        if (index >= 0 && index < _childTabList.size) {
            _childTabList.forEach {
                it.setSelected(false)
            }
            _childTabList[index].setSelected(true)
            return true
        }
        return false
    }
}
