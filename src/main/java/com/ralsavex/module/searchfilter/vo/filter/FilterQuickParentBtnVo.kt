/*
 * Models a quick-filter parent button whose JSON also lists child buttons, and keeps parent and
 * children in step. An anonymous FilterViewGroupVo parses the same JSON, keeps only style "122"
 * children and hands its list to child. Snapshot, reset and select-type calls run on the parent
 * first and then on that manager. When the parent is selected, its children are reported through
 * addDelete instead of their own selections. The source JSON is kept as a string so clone can
 * build a fresh instance from it.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.ralsavex.module.gsonutil.impl.UtilExport
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestItemVo
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestSet
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestTextItemVo
import com.ralsavex.module.searchfilter.vo.SearchFilterTextHashSet

@Keep
internal class FilterQuickParentBtnVo(jsonObject: JsonObject) : FilterQuickMenuImgButtonVo(jsonObject),
    FilterViewVo.SelectedKeyValueCmdProvider, FilterViewVo.OriginNameProvider {

    /**
     * Reads the same key as leftImgNormalUrl.
     */
    val imgUrl = jsonObject.getJsonStringOrNull("imgUrl")
    private val jsonString: String

    init {
        // Stores the JSON text rather than the object, so clone can parse a separate JsonObject
        // from it.
        jsonString = jsonObject.toString()
    }

    // Initialized before childManager, which assigns it while parsing the child JSON
    var child: List<FilterQuickChildBtnVo> = ArrayList()

    private val childManager = object : FilterViewGroupVo<FilterQuickChildBtnVo>(jsonObject) {
        public override val groupName: String
            get() = this@FilterQuickParentBtnVo.groupName

        override fun onJsonChildProcessed() {
            this@FilterQuickParentBtnVo.child = this.child
        }

        protected override fun processChildJsonObject(style: String, childJsonObject: JsonObject) {
            // Children of any other style are skipped.
            if (style == "122") {
                this.child.add(FilterQuickChildBtnVo(childJsonObject))
            }
        }
    }

    override fun clearStateSnapshot() {
        super.clearStateSnapshot()
        childManager.clearStateSnapshot()
    }

    /**
     * Both originName and groupName come from subText, falling back to an empty string when it is
     * null.
     */
    public override val originName: String
        get() = subText ?: ""

    override fun isCurrentStateEqualToSnapshot(): Boolean {
        var currentStateEqualToSnapshot = super.isCurrentStateEqualToSnapshot()
        if (currentStateEqualToSnapshot) {
            // Children are checked only when the parent itself matches its snapshot; a single
            // changed child makes the result false.
            if (child.any { !it.isCurrentStateEqualToSnapshot() }) {
                currentStateEqualToSnapshot = false
            }
        }
        return currentStateEqualToSnapshot
    }

    public override fun loadSelectedKeyValueCmd(set: SearchFilterRequestSet) {
        super<FilterQuickMenuImgButtonVo>.loadSelectedKeyValueCmd(set)
        // A selected parent turns every child into an addDelete entry; only an unselected parent
        // lets childManager add the children's own selections.
        if (isSelected) {
            child.forEach {
                val vo = SearchFilterRequestItemVo.Builder(
                    it.style, it.key, it.value, it.cmd, it.selectType,
                    it.pt, it.stateChangeTimestamp
                ).setType(it.type).build()
                set.addDelete(vo)
            }
        } else {
            childManager.loadSelectedKeyValueCmd(set)
        }
    }

    val groupName: String
        get() = subText ?: ""

    public override fun loadSelectedText(groupName: String?, set: SearchFilterTextHashSet) {
        super<FilterQuickMenuImgButtonVo>.loadSelectedText(groupName, set)
        if (isSelected) {
            child.forEach {
                // Uses the groupName argument, which shadows the groupName property, for each
                // child's entry.
                val vo = SearchFilterRequestTextItemVo.Builder(
                    groupName, it.text, it.value, it.selectType, it.stateChangeTimestamp
                ).setType(it.type).build()
                set.addDelete(vo)
            }
        } else {
            childManager.loadSelectedText(groupName, set)
        }
    }

    override fun refreshSelectType(autoSelectValueSet: Set<String>) {
        super<FilterQuickMenuImgButtonVo>.refreshSelectType(autoSelectValueSet)
        childManager.refreshSelectType(autoSelectValueSet)
    }

    /**
     * Restores the parent before childManager, matching the order used by store, clear and
     * setToUnselected.
     */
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

    public override fun clone(): FilterQuickParentBtnVo {
        // Builds the copy from a re-parsed JsonObject, so the copy parses its own child list and
        // the only data carried over is the stored JSON.
        val copy: JsonObject = UtilExport.GSON.fromJson(jsonString, JsonObject::class.java)!!
        return FilterQuickParentBtnVo(copy)
    }


}
