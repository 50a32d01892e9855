/*
 * Parent button of a two-level group on the all-filters page. It holds child buttons built from
 * style "227" JSON children through a private anonymous group object, childManager. Each
 * selection, snapshot, reset and refresh call runs on this button first and is then forwarded to
 * childManager. When the parent is selected, its children are reported as deletions rather than as
 * selections.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull
import com.ralsavex.module.searchfilter.view.ImgListButton
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestItemVo
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestSet
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestTextItemVo
import com.ralsavex.module.searchfilter.vo.SearchFilterTextHashSet

/**
 * 全部页面 - 二级分组的父按钮
 */
@Keep
class FilterAllParentBtnVo(jsonObject: JsonObject) : FilterAllImgButtonVo(jsonObject),
        FilterViewVo.SelectedKeyValueCmdProvider, ImgListButton.ImgListButtonDataProvider {
    val imgUrl = jsonObject.getJsonStringOrNull("imgUrl")

    override var child: MutableList<FilterAllChildBtnVo> = ArrayList()

    /**
     * Reuses FilterViewGroupVo's parsing and state logic for the children; inside this object,
     * child means the manager's own list, not the outer property.
     */
    private val childManager = object : FilterViewGroupVo<FilterAllChildBtnVo>(jsonObject) {
        override val groupName: String
            get() = this@FilterAllParentBtnVo.groupName

        override fun processChildJsonObject(style: String, childJsonObject: JsonObject) {
            if (style == "227") {
                child.add(FilterAllChildBtnVo(childJsonObject))
            }
        }

        // Points the outer child at the manager's list, so both names refer to one list and a
        // change made through either is seen by the other.
        override fun onJsonChildProcessed() {
            this@FilterAllParentBtnVo.child = child
        }
    }

    override fun clearStateSnapshot() {
        super.clearStateSnapshot()
        childManager.clearStateSnapshot()
    }

    val groupName: String
        get() = subText ?: ""

    /**
     * True only if this button and every child match their snapshots; with no children, only this
     * button's own state counts.
     */
    override fun isCurrentStateEqualToSnapshot(): Boolean {
        return super.isCurrentStateEqualToSnapshot()
                && child.all { it.isCurrentStateEqualToSnapshot() }
    }

    /**
     * 加载当前按钮对应的所有cmd。
     */
    override fun loadSelectedKeyValueCmd(set: SearchFilterRequestSet) {
        super<FilterAllImgButtonVo>.loadSelectedKeyValueCmd(set)
        // Example: a selected parent with two children adds its own entries plus two delete items,
        // each built from one child's style, key, value, cmd, selectType, pt, timestamp and type.
        if (isSelected) {
            // 如果本按钮选中，则子按钮都要加入删除map。如果不选中，深入子按钮来处理。
            child.forEach {
                set.addDelete(
                        SearchFilterRequestItemVo.Builder(it.style, it.key, it.value, it.cmd, it.selectType, it.pt,
                                it.stateChangeTimestamp).setType(it.type).build()
                )
            }
        } else {
            childManager.loadSelectedKeyValueCmd(set)
        }
    }

    override fun loadSelectedText(groupName: String?, set: SearchFilterTextHashSet) {
        super<FilterAllImgButtonVo>.loadSelectedText(groupName, set)
        if (isSelected) {
            child.forEach {
                set.addDelete(SearchFilterRequestTextItemVo.Builder(groupName, it.text, it.value, it.selectType,
                        it.stateChangeTimestamp).setType(it.type).build())
            }
        } else {
            childManager.loadSelectedText(groupName, set)
        }
    }

    override fun refreshSelectType(autoSelectValueSet: Set<String>) {
        super<FilterAllImgButtonVo>.refreshSelectType(autoSelectValueSet)
        childManager.refreshSelectType(autoSelectValueSet)
    }

    override fun restoreStateSnapshot() {
        super.restoreStateSnapshot()
        childManager.restoreStateSnapshot()
    }

    override fun setToUnselected(ignoreSet: Set<String>?) {
        super.setToUnselected(ignoreSet)
        childManager.setToUnselected(ignoreSet)
    }

    override fun storeStateSnapshot() {
        super.storeStateSnapshot()
        childManager.storeStateSnapshot()
    }
}
