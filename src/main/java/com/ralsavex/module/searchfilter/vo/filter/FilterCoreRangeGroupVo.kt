/*
 * Group of range controls that builds its children from JSON by style code, accepting only preset
 * buttons and free inputs. Both the group name and the origin name come from menuName. Cloning
 * copies the group through the parent and then swaps in a freshly cloned child list, so edits to a
 * copy's children do not reach the original.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrEmpty
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo.OriginNameProvider
import com.ralsavex.module.warningdialog.WarningDialog

@Keep
class FilterCoreRangeGroupVo(jsonObject: JsonObject) :
    FilterViewGroupVo<FilterViewVo>(jsonObject),
    FilterViewVo.SelectedKeyValueCmdProvider,
    Cloneable,
    OriginNameProvider {
    val title: String?
    val menuName: String

    init {
        title = jsonObject.getJsonStringOrNull("title")
        menuName = jsonObject.getJsonStringOrEmpty("menuName")
    }

    /**
     * Copies only the two known child types. Since processChildJsonObject adds nothing else, the
     * copy has the same size and order as child.
     */
    private fun deepCloneChildList(): MutableList<FilterViewVo> {
        val result: MutableList<FilterViewVo> = ArrayList(child.size)
        for (filterViewVo in child) {
            if (filterViewVo is FilterCoreRangeButtonVo) {
                result.add(filterViewVo.clone())
            } else if (filterViewVo is FilterCoreRangeInputVo) {
                result.add(filterViewVo.clone())
            }
        }
        return result
    }

    override val groupName: String
        get() {
            return originName
        }

    override val originName: String
        get() = menuName

    override fun processChildJsonObject(style: String, childJsonObject: JsonObject) {
        val result = if ("321" == style) {
            FilterCoreRangeButtonVo(childJsonObject)
        } else if ("322" == style) {
            FilterCoreRangeInputVo(childJsonObject)
        } else {
            // An unknown style is logged and that child is dropped, so parsing continues with the
            // remaining entries.
            WarningDialog.warning().throwable(IllegalArgumentException("不识别的style：$style")).log()
            null
        } ?: return
        child.add(result)
    }

    public override fun clone(): FilterCoreRangeGroupVo {
        val copy = super.clone() as FilterCoreRangeGroupVo
        // Without this step the copy would still refer to the original's child list.
        copy.child = deepCloneChildList()
        return copy
    }
}
