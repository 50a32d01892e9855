/*
 * Models a quick-filter item group parsed from JSON whose children are buttons (styles 112, 117,
 * 121) or tabs (style 119). processChildJsonObject sorts each child into a button list or a tab
 * list and sets flags. onJsonChildProcessed then makes one of those lists the child list,
 * preferring buttons when both kinds appear, and ensures a tab is selected. The group also tracks
 * expand or collapse state, answers which tab is selected, and clones itself by re-parsing its
 * JSON.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.gsonutil.impl.UtilExport
import com.ralsavex.module.searchfilter.utils.getFilterImgVoOrNull
import com.ralsavex.module.searchfilter.utils.getJsonStringOrDefault
import com.ralsavex.module.searchfilter.utils.getJsonStringOrEmpty
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull
import com.ralsavex.module.searchfilter.vo.IFilterWidth
import com.ralsavex.module.searchfilter.vo.ISearchFilterQuickMenuBtnVo
import com.ralsavex.module.searchfilter.vo.SearchFilterTextHashSet
import com.ralsavex.uilib.util.UIImageUtils

@Keep
class FilterQuickItemGroupVo(jsonObject: JsonObject)
    : FilterViewGroupVo<FilterViewVo>(jsonObject, false), ISearchFilterQuickMenuBtnVo, FilterViewVo.SelectedKeyValueCmdProvider, Cloneable, IFilterWidth {

    companion object {
        /**
         * UI类型-大标题
         */
        const val UI_LARGE_TITLE = "1"
    }

    /**
     * Captured once at construction, so clone rebuilds from the JSON as it was then.
     */
    val jsonString = jsonObject.toString()

    override val groupName: String
        get() = menuName

    override val menuName = jsonObject.getJsonStringOrEmpty("menuName")

    /**
     * UI类型
     * "1":大标题
     */
    val ui = jsonObject.getJsonStringOrNull("ui")

    val img = jsonObject.getFilterImgVoOrNull("img")

    /**
     * 宽度布局
     */
    override val width = jsonObject.getJsonStringOrNull("width")

    /**
     * 选择器类型，默认"2"
     */
    val selectionType = jsonObject.getJsonStringOrDefault("selectionType", "2")

    /**
     * 用户是否主动收起
     */
    var userWantPickup = false

    /**
     * 展开收起状态
     * "1"-展开；"0"-收起；
     */
    private var expandState: String? = null

    val _childBtnList = mutableListOf<FilterMenuButtonItemVo>()

    private val _childTabList = mutableListOf<FilterQuickTabGroupVo>()

    var is121BtnChild = false
        private set

    var isBtnChild = false
        private set

    var isTabChild = false
        private set

    /**
     * Kept below the list and flag declarations. Kotlin runs initializers in source order, so the
     * lists exist and the flags are false before child parsing starts.
     */
    init {
        processJsonChild(jsonObject)
    }

    val childBtnList: List<FilterMenuButtonItemVo>
        get() = _childBtnList

    val childTabList: List<FilterQuickTabGroupVo>
        get() = _childTabList

    /**
     * 子项中是否有选中的需刷新按钮
     */
    fun hasSelectedRefreshChild(): Boolean {
        // Only buttons of these two types that need refresh are checked. Tabs never count.
        child.forEach {
            if ((it is FilterMenuButtonItemVo && it.needRefresh() && it.isSelected)
                || (it is FilterQuickParentBtnVo && it.needRefresh() && it.isSelected)
            ) {
                return true
            }
        }
        return false
    }

    val isExpand: Boolean
        get() = "1" == expandState

    val selectedTabIndex: Int
        get() {
            // Returns -1 when the children are not tabs or the list is empty. Otherwise it returns
            // the first selected index, or 0 if none is selected. For three tabs with the second
            // selected, it gives 1.
            if (isTabChild && _childTabList.isNotEmpty()) {
                for (i in _childTabList.indices) {
                    if (_childTabList[i].isSelected) {
                        return i
                    }
                }
                return 0
            }
            return -1
        }

    val selectedTabGroupVo: FilterQuickTabGroupVo?
        get() = selectedTabIndex.let { _childTabList.getOrNull(it) }

    override fun loadSelectedText(groupName: String?, set: SearchFilterTextHashSet) {
        // The groupName argument is unused. Each child gets this group's menuName.
        child.forEach {
            if (it is FilterViewVo.SelectedKeyValueCmdProvider) {
                it.loadSelectedText(menuName, set)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onJsonChildProcessed() {
        // With both kinds present, buttons win and the tab list is dropped.
        if (isBtnChild && isTabChild) {
            isTabChild = false
            _childTabList.clear()
        }
        if (isBtnChild) {
            // child becomes the very same list object as _childBtnList, so childBtnList shows any
            // change made through child.
            child = _childBtnList as MutableList<FilterViewVo>
        } else if (isTabChild) {
            child = _childTabList as MutableList<FilterViewVo>
            // Ensures at least one tab is selected after parsing.
            if (_childTabList.isNotEmpty() && _childTabList.all { !it.isSelected }) {
                _childTabList.first().setSelected(true)
            }
        }
    }

    fun preDownload119Img() {
        if (isTabChild) {
            _childTabList.forEach {
                it.img?.url?.takeIf { str -> str.isNotEmpty() }?.let { url ->
                    UIImageUtils.prefetchImage(UIImageUtils.getSizedImageUrl(url, 0))
                }
            }
        }
    }

    override fun processChildJsonObject(style: String, childJsonObject: JsonObject) {
        // Unknown styles are ignored. Style 121 sets both the 121 flag and the button flag.
        when (style) {
            "112" -> {
                isBtnChild = true
                _childBtnList.add(FilterMenuButtonItemVo(childJsonObject))
            }

            "117" -> {
                isBtnChild = true
                _childBtnList.add(FilterQuickMenuImgButtonVo(childJsonObject))
            }

            "119" -> {
                isTabChild = true
                _childTabList.add(FilterQuickTabGroupVo(childJsonObject))
            }

            "121" -> {
                is121BtnChild = true
                isBtnChild = true
                _childBtnList.add(FilterQuickParentBtnVo(childJsonObject))
            }
        }
    }

    /**
     * 设为展开状态
     */
    fun setExpand() {
        expandState = "1"
        userWantPickup = false
    }

    /**
     * 设为收起状态，fromUser 表示由用户触发
     */
    fun setPickup(fromUser: Boolean) {
        expandState = "0"
        // A collapse not triggered by the user leaves userWantPickup as it was. Only setExpand
        // clears it.
        if (fromUser) {
            userWantPickup = true
        }
    }

    /**
     * 设置选中的tab
     */
    fun setSelectedTab(index: Int): Boolean {
        // An out-of-range index returns false and leaves the selection unchanged. For two tabs,
        // index 2 fails.
        return if (index in 0 until _childTabList.size) {
            _childTabList.forEach { it.setSelected(false) }
            _childTabList[index].setSelected(true)
            true
        } else {
            false
        }
    }

    public override fun clone(): FilterQuickItemGroupVo {
        // Fields changed after construction, such as expandState and userWantPickup, start at
        // their defaults in the copy.
        val jsonObject = UtilExport.GSON.fromJson(jsonString, JsonObject::class.java)!!
        return FilterQuickItemGroupVo(jsonObject)
    }
}
