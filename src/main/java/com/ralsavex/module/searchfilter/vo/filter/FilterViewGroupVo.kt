package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrDefault
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestSet
import com.ralsavex.module.searchfilter.vo.SearchFilterTextHashSet

/**
 * 筛选组：自身是一个筛选项，"child" 数组里的子项由子类按 style 解析。
 * 选中结果、重置和状态快照都交给子项。
 */
@Keep
abstract class FilterViewGroupVo<T : FilterViewVo> @JvmOverloads constructor(
    jsonObject: JsonObject,
    autoProcessJsonChildArray: Boolean = true
) : FilterViewVo(jsonObject), FilterViewVo.SelectedKeyValueCmdProvider, FilterViewVo.SearchFilterDefaultable {

    /** 子筛选项 */
    open var child: MutableList<T> = ArrayList()

    /** 组名，子项的展示文本归在这个组名下 */
    abstract val groupName: String?

    init {
        // 子类字段未初始化前不能解析时，传 false 并在子类 init 里调用 processJsonChild
        if (autoProcessJsonChildArray) {
            processJsonChild(jsonObject)
        }
    }

    /**
     * 逐个解析 "child" 数组里的对象，之后调用 [onJsonChildProcessed]
     */
    protected fun processJsonChild(jsonObject: JsonObject) {
        val array = jsonObject.get("child")?.takeIf { it.isJsonArray }?.asJsonArray
        array?.forEach { element ->
            if (element.isJsonObject) {
                val childJsonObject = element.asJsonObject
                processChildJsonObject(childJsonObject.getJsonStringOrDefault("style", "-1"), childJsonObject)
            }
        }
        onJsonChildProcessed()
    }

    /** 按 style 把一个子对象加入 [child] */
    protected open fun processChildJsonObject(style: String, childJsonObject: JsonObject) {
    }

    /** 全部子对象解析完成 */
    protected open fun onJsonChildProcessed() {
    }

    /** 没有子项时是否不展示这个组 */
    open fun ensureChild(): Boolean = true

    override fun loadSelectedKeyValueCmd(set: SearchFilterRequestSet) {
        child.forEach {
            (it as? SelectedKeyValueCmdProvider)?.loadSelectedKeyValueCmd(set)
        }
    }

    override fun loadSelectedText(groupName: String?, set: SearchFilterTextHashSet) {
        // A group with a name of its own labels its children; a nameless container hands on the
        // caller's name.
        val name = this.groupName ?: groupName
        child.forEach {
            (it as? SelectedKeyValueCmdProvider)?.loadSelectedText(name, set)
        }
    }

    override fun refreshSelectType(autoSelectValueSet: Set<String>) {
        child.forEach {
            (it as? SelectedKeyValueCmdProvider)?.refreshSelectType(autoSelectValueSet)
        }
    }

    override fun setToUnselected(ignoreSet: Set<String>?) {
        if (ignoreSet?.contains(style) == true) {
            return
        }
        doUnselected()
        child.forEach {
            (it as? SearchFilterDefaultable)?.setToUnselected(ignoreSet)
        }
    }

    override fun storeStateSnapshot() {
        super.storeStateSnapshot()
        child.forEach { it.storeStateSnapshot() }
    }

    override fun restoreStateSnapshot() {
        super.restoreStateSnapshot()
        child.forEach { it.restoreStateSnapshot() }
    }

    override fun clearStateSnapshot() {
        super.clearStateSnapshot()
        child.forEach { it.clearStateSnapshot() }
    }

    /** 是否有子项的状态与快照不同 */
    fun hasChildStateDifference(): Boolean {
        return child.any { !it.isCurrentStateEqualToSnapshot() }
    }

    override fun isCurrentStateEqualToSnapshot(): Boolean {
        return super.isCurrentStateEqualToSnapshot() && child.all { it.isCurrentStateEqualToSnapshot() }
    }
}
