/*
 * One left-hand item in the type filter. From JSON it builds three lists of right-hand items
 * (selected, shortage and available), each filled by initListData from its own key. A second
 * constructor makes an empty placeholder from a left group. Clearing the selection also empties
 * selectedChild.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrDefault
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull
import com.ralsavex.module.searchfilter.utils.getSearchFilterPgCateOrNull
import com.ralsavex.module.searchfilter.vo.SearchFilterPgCate
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestSet
import com.ralsavex.module.searchfilter.vo.SearchFilterTextHashSet
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo.SearchFilterDefaultable
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo.SelectedKeyValueCmdProvider

/**
 * Label: 筛选-类型组左侧列表(子项)
 *
 * @see FilterCoreModelLeftGroupVo
 * @see FilterCoreModelItemRightVo
 */
@Keep
class FilterCoreModelItemVo : FilterViewVo,
    SelectedKeyValueCmdProvider,
    SearchFilterDefaultable {

    val pgCate: SearchFilterPgCate?

    val cateName: String
    val indexLabel: String?
    private val showAll: String?
    private val selectedChild = ArrayList<FilterCoreModelItemRightVo>()
    /**
     * Parsed from "shortageChild" but never read in this class.
     */
    private val shortageChild = ArrayList<FilterCoreModelItemRightVo>()
    private val availableChild = ArrayList<FilterCoreModelItemRightVo>()

    constructor(jsonObject: JsonObject) : super(jsonObject) {
        pgCate = jsonObject.getSearchFilterPgCateOrNull()
        cateName = jsonObject.getJsonStringOrDefault("cateName", "")
        indexLabel = jsonObject.getJsonStringOrNull("indexLabel")
        showAll = jsonObject.getJsonStringOrNull("showAll")
        // Each list is filled independently. A missing or malformed key leaves only that list
        // empty.
        initListData(jsonObject, selectedChild, "selectedChild")
        initListData(jsonObject, shortageChild, "shortageChild")
        initListData(jsonObject, availableChild, "availableChild")
    }

    /**
     * The default reset runs first, and then selectedChild is emptied. A later read therefore sees
     * no selected right-hand items.
     */
    override fun doUnselected() {
        super<SearchFilterDefaultable>.doUnselected()
        selectedChild.clear()
    }

    /**
     * Returns the backing list itself, typed as List, so later changes to availableChild are
     * visible through it.
     */
    fun getReadOnlyAvailableChild(): List<FilterCoreModelItemRightVo> {
        return availableChild
    }

    /**
     * This is intentionally empty. The item adds no key/value/cmd entries to the request set.
     */
    override fun loadSelectedKeyValueCmd(set: SearchFilterRequestSet) {
    }

    override fun loadSelectedText(groupName: String?, set: SearchFilterTextHashSet) {
    }

    /**
     * A missing key, a value that is not an array, and array elements that are not objects are all
     * skipped. Only object elements become FilterCoreModelItemRightVo entries, kept in JSON order.
     */
    private fun initListData(
        jsonObject: JsonObject,
        list: MutableList<FilterCoreModelItemRightVo>,
        key: String
    ) {
        if (jsonObject.has(key)) {
            val json = jsonObject[key]
            if (json.isJsonArray) {
                val array = json.asJsonArray
                if (array != null) {
                    for (childJson in array) {
                        if (childJson.isJsonObject) {
                            list.add(FilterCoreModelItemRightVo(childJson.asJsonObject))
                        }
                    }
                }
            }
        }
    }

    /**
     * A placeholder that copies only the group's style. Its pgCate is null, its cateName is empty
     * and all three lists stay empty.
     */
    constructor(vo: FilterCoreModelLeftGroupVo) : super(vo.style, null, "", null, null, null, "0", null) {
        pgCate = null
        cateName = ""
        indexLabel = null
        showAll = null
    }

    /**
     * This is true unless showAll is exactly "0", so a missing value gives true. For example, null
     * gives true and "0" gives false.
     */
    fun showAll(): Boolean {
        return "0" != showAll
    }
}
