/*
 * Models a min/max numeric range filter whose bounds are kept as text and edited through setters
 * that refresh `stateChangeTimestamp`. When selections are exported, both bounds empty means a
 * delete entry. Otherwise a missing minimum becomes "0" and a missing maximum becomes
 * `MAX_DEFAULT`, and the bounds are swapped if reversed. `loadSelectedKeyValueCmd` writes these
 * normalized values back into the fields and joins them with "_". `loadSelectedText` works on
 * local copies and joins them with "-" for display.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestItemVo
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestSet
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestTextItemVo
import com.ralsavex.module.searchfilter.vo.SearchFilterTextHashSet

/**
 * 最小值最大值输入筛选
 */
@Keep
open class FilterBaseRangeInputVo(jsonObject: JsonObject) : FilterViewVo(jsonObject),
    FilterViewVo.SearchFilterDefaultable,
    FilterViewVo.SelectedKeyValueCmdProvider {

    companion object {
        //0-999999
        const val MAX_DEFAULT = "999999"
    }

    val minHintText: String? = jsonObject.getJsonStringOrNull("minHintText")
    val maxHintText: String? = jsonObject.getJsonStringOrNull("maxHintText")

    val unitValue: String? = jsonObject.getJsonStringOrNull("unitValue")
    val unitText: String? = jsonObject.getJsonStringOrNull("unitText")

    /**
     * Raw user input for the bounds; null or empty means that side is unset.
     */
    private var minText: String? = jsonObject.getJsonStringOrNull("minText")
    private var maxText: String? = jsonObject.getJsonStringOrNull("maxText")

    /**
     * Clearing goes through the setters, so the timestamp is refreshed as well.
     */
    override fun doUnselected() {
        super.doUnselected()
        setMinText(null)
        setMaxText(null)
    }

    fun getMinText(): String? {
        return minText
    }

    fun getMaxText(): String? {
        return maxText
    }

    fun setMinText(minText: String?) {
        this.minText = minText
        stateChangeTimestamp = System.currentTimeMillis()
    }

    fun setMaxText(maxText: String?) {
        this.maxText = maxText
        stateChangeTimestamp = System.currentTimeMillis()
    }

    /**
     * Unlike `loadSelectedText`, this method rewrites `minText` and `maxText` in place, so calling
     * it changes what the getters return afterwards.
     */
    override fun loadSelectedKeyValueCmd(set: SearchFilterRequestSet) {
        //如果都为空代表删除
        if (minText.isNullOrEmpty() && maxText.isNullOrEmpty()) {
            set.addDelete(SearchFilterRequestItemVo.Builder(this).setType(type)
                .setSupplement("${minText}_$maxText").build())
            return
        }

        // Example: min empty and max "300" becomes min "0", giving the supplement "0_300".
        if (minText.isNullOrEmpty()) {
            minText = "0"
        }

        // Example: min "500" and max empty becomes max "999999", giving the supplement
        // "500_999999".
        if (maxText.isNullOrEmpty()) {
            maxText = MAX_DEFAULT
        }

        val minNumber = UtilExport.PARSE.parseInt(minText)
        val maxNumber = UtilExport.PARSE.parseInt(maxText)
        //如果最小值大于最大值，数值调换
        if (minNumber > maxNumber) {
            minText = maxNumber.toString()
            maxText = minNumber.toString()
        }
        set.add(SearchFilterRequestItemVo.Builder(this).setType(type)
            .setSupplement("${minText}_$maxText").build())
    }

    /**
     * Works on local copies so the stored bounds stay as the user typed them.
     */
    override fun loadSelectedText(groupName: String?, set: SearchFilterTextHashSet) {
        //删除
        if (UtilExport.STRING.isEmpty(minText) && UtilExport.STRING.isEmpty(maxText)) {
            set.addDelete(SearchFilterRequestTextItemVo.Builder(groupName,
                null,
                value,
                selectType,
                stateChangeTimestamp).setType(type).build())
            return
        }

        var localMinText = minText
        var localMaxText = maxText

        if (UtilExport.STRING.isEmpty(localMinText)) {
            localMinText = "0"
        }

        if (UtilExport.STRING.isEmpty(maxText)) {
            localMaxText = MAX_DEFAULT
        }

        // Example: min "800" and max empty become "800-999999"; min "900" and max "100" become
        // "100-900".
        val minNumber = UtilExport.PARSE.parseInt(localMinText)
        val maxNumber = UtilExport.PARSE.parseInt(localMaxText)
        //如果最小值大于最大值，数值调换
        if (minNumber > maxNumber) {
            localMinText = maxNumber.toString()
            localMaxText = minNumber.toString()
        }

        set.add(SearchFilterRequestTextItemVo.Builder(groupName,
            "$localMinText-$localMaxText",
            value,
            selectType,
            stateChangeTimestamp).setType(type).build())
    }

    /**
     * Only delegates to the parent; it adds no behaviour of its own.
     */
    override fun refreshSelectType(set: Set<String>) {
        super.refreshSelectType(set)
    }
}
