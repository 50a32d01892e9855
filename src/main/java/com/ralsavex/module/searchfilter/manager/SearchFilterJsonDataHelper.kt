/*
 * Turns filter configuration JSON into FilterViewVo objects, picking the concrete class from each
 * object's "style" string. convertFromJsonString parses text with the shared Gson and hands the
 * element to convertFromJson. That method walks the top-level array and builds group VOs,
 * optionally keeping a single style, while convertAllChild maps child styles to button or range
 * VOs. Parse and conversion failures are logged through WarningDialog and give an empty list or a
 * skipped entry.
 */
package com.ralsavex.module.searchfilter.manager

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.ralsavex.module.gsonutil.impl.UtilExport
import com.ralsavex.module.searchfilter.vo.filter.FilterAllButtonVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllRangeButtonVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllRangeInputVo
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterSystemCateWallGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo
import com.ralsavex.module.warningdialog.WarningDialog

object SearchFilterJsonDataHelper {

    const val STYLE = "style"
    const val UI = "ui"
    const val STATE = "state"
    const val EXPAND_STATE = "expandState"
    const val DISABLED = "disabled"
    const val REFRESH = "refresh"
    const val CHILD = "child"

    // 配置的参数
    internal const val TITLE = "title"
    internal const val TEXT = "text"
    internal const val MENU_NAME = "menuName"
    internal const val KEY = "key"
    internal const val VALUE = "value"
    internal const val TYPE = "type"
    internal const val ADDRESS_TYPE = "addressType"
    internal const val CMD = "cmd"
    internal const val PT = "pt"
    internal const val SUB_TEXT = "subText"
    internal const val IMG = "img"
    internal const val ACTIVE_IMG = "activeImg"
    internal const val WIDTH = "width"

    internal const val UNIT_VALUE = "unitValue"
    internal const val UNIT_TEXT = "unitText"

    /**
     * An unknown style gives null. A missing or non-primitive "style" throws here, because this
     * method has no catch and the caller must handle it.
     */
    fun convertAllChild(jsonObject: JsonObject): FilterViewVo? {
        return when (jsonObject.get(STYLE).asString) {
            "201", "224" -> {
                FilterAllButtonVo(jsonObject)
            }
            "204" -> {
                FilterAllRangeButtonVo(jsonObject)
            }
            "207" -> {
                FilterAllRangeInputVo(jsonObject)
            }
            else -> null
        }
    }

    fun convertFromJson(tradeElement: JsonElement?, filterStyle: String? = null): List<FilterViewVo> {
        // Each empty result is a new list, so callers can safely modify it.
        tradeElement ?: return ArrayList(0)

        // asJsonArray throws for a non-array element; that error is logged and an empty list is
        // returned.
        val jsonArray = try {
            tradeElement.asJsonArray ?: return ArrayList(0)
        } catch (error: Throwable) {
            WarningDialog.warning()
                    .throwable(error).log()
            return ArrayList(0)
        }
        val result = ArrayList<FilterViewVo>(3)
        jsonArray.forEach {
            // JSON nulls in the array are skipped silently.
            if (it == null || it.isJsonNull) return@forEach

            // Declared outside the try so the catch message can name the style; if reading the
            // style itself failed, the message shows null.
            var style: String? = null
            try {
                val jsonObject = it.asJsonObject
                style = jsonObject.get(STYLE).asString
                // With filterStyle "200", for example, only FilterAllGroupVo entries are kept.
                if (filterStyle != null && filterStyle != style) return@forEach
                if (style == null) return@forEach

                // Unknown styles map to null and are dropped. A failure in one entry is caught
                // below and does not stop the remaining entries.
                when (style) {
                    "100" -> FilterQuickGroupVo(jsonObject)
                    "200" -> FilterAllGroupVo(jsonObject)
                    "300" -> FilterCoreGroupVo(jsonObject)
                    "500" -> FilterSystemCateWallGroupVo(jsonObject)
                    else -> null
                }?.let {
                    result.add(it)
                }
            } catch (error: Throwable) {
                WarningDialog.warning()
                        .throwable(RuntimeException("convertFromJson error, style is $style", error))
                        .log()
            }
        }
        return result
    }

    fun convertFromJsonString(jsonString: String?): List<FilterViewVo> {
        if (jsonString.isNullOrEmpty()) return ArrayList(0)

        val jsonElement: JsonElement = try {
            // A null parse result or a syntax error both end in an empty list, and the error is
            // logged.
            UtilExport.GSON.fromJson(jsonString, JsonElement::class.java) ?: return ArrayList(0)
        } catch (error: Throwable) {
            WarningDialog.warning().throwable(error)
                    .log()
            return ArrayList(0)
        }
        // No style is passed, so every supported group style is kept.
        return convertFromJson(jsonElement)
    }
}
