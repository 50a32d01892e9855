/*
 * A filter button whose selection can carry a chosen structure item, a FilterCoreModelItemRightVo
 * held in selectedPgCate. When an item is set, request items and display text are built from it
 * instead of from the button's own key, value and text. When none is set, the button falls back to
 * its own fields. setSelectedPgCate also informs the manager's data provider and changes the
 * selection, while _setSelectedPgCate only stores the item.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.module.cateview.SearchCateInfoModelWrapper
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull
import com.ralsavex.module.searchfilter.utils.getSearchFilterPgCateOrNull
import com.ralsavex.module.searchfilter.vo.SearchFilterPgCate
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestItemVo
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestSet
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestTextItemVo
import com.ralsavex.module.searchfilter.vo.SearchFilterTextHashSet

/**
 * 超级全局中的品牌车系车型按钮/收货城市按钮
 */
@Keep
class FilterAllCateLineVo(jsonObject: JsonObject) : FilterAllButtonVo(jsonObject) {
    /**
     * The pgCate this button was parsed with. It is compared with the chosen item's pgCate to pick
     * the display text, and getSelectedPgCate_2 returns it as a fallback.
     */
    private val pgCate: SearchFilterPgCate? = jsonObject.getSearchFilterPgCateOrNull()

    var selectedPgCate: FilterCoreModelItemRightVo? = null
        private set

    /**
     * selectedPgCateWrapper 用来记录用户选择的结构
     */
    private var selectedPgCateWrapper: SearchCateInfoModelWrapper? = null

    /**
     * title 车系结构所在的组的标题
     */
    val title: String? = jsonObject.getJsonStringOrNull("title")

    /**
     * cateName 车系或收货城市结构自身的text
     */
    val cateName: String? = jsonObject.getJsonStringOrNull("cateName")

    /**
     * Unselecting drops the chosen item, so a later selection without a new item is built from the
     * button's own fields.
     */
    override fun doUnselected() {
        super.doUnselected()
        selectedPgCate = null
    }

    /**
     * When selected, exactly one item is added: one built from selectedPgCate with its type and
     * this button's stateChangeTimestamp if an item is set, otherwise one built from this button.
     * When unselected, an entry for this button goes through addDelete instead.
     */
    override fun loadSelectedKeyValueCmd(set: SearchFilterRequestSet) {
        if (isSelected) {
            selectedPgCate?.let {
                set.add(
                    SearchFilterRequestItemVo.Builder(
                        it,
                        stateChangeTimestamp
                    ).setType(it.type).build()
                )
            } ?: set.add(
                SearchFilterRequestItemVo.Builder(this).setType(type).build()
            )
        } else {
            set.addDelete(SearchFilterRequestItemVo.Builder(this).setType(type).build())
        }
    }

    /**
     * For a selected item, the text is the item's cateName if its pgCate equals this button's own
     * pgCate; otherwise it is the stored wrapper's text, or cateName again when there is no
     * wrapper. Selected entries take their group label from title, but the unselected delete entry
     * uses the groupName argument.
     */
    override fun loadSelectedText(groupName: String?, set: SearchFilterTextHashSet) {
        if (isSelected) {
            selectedPgCate?.let {
                set.add(
                    SearchFilterRequestTextItemVo.Builder(
                        title,
                        (if (pgCate != null && pgCate == it.pgCate) {
                            it.cateName
                        } else if (selectedPgCateWrapper != null) {
                            selectedPgCateWrapper!!.text
                        } else {
                            it.cateName
                        }),
                        it.value,
                        it.selectType,
                        stateChangeTimestamp
                    ).setType(it.type).build()
                )
            } ?: set.add(
                SearchFilterRequestTextItemVo.Builder(
                    title,
                    text,
                    value,
                    selectType,
                    stateChangeTimestamp
                ).setType(type).build()
            )
        } else {
            set.addDelete(
                SearchFilterRequestTextItemVo.Builder(
                    groupName,
                    text,
                    value,
                    selectType,
                    stateChangeTimestamp
                ).setType(type).build()
            )
        }
    }

    /**
     * selectType becomes "0" when value is in autoSelectValueSet and "1" otherwise; for example,
     * value "x" with the set {"x"} gives "0". The chosen item gets the same selectType, so text
     * and requests built from it agree.
     */
    override fun refreshSelectType(autoSelectValueSet: Set<String>) {
        selectType = if (autoSelectValueSet.contains(value)) "0" else "1"
        selectedPgCate?.selectType = selectType
    }

    fun _setSelectedPgCate(selectedPgCate: FilterCoreModelItemRightVo?) {
        this.selectedPgCate = selectedPgCate
    }

    /**
     * The data provider is told about the item first. A non-null item then selects the button and
     * stores the item and its wrapper; null unselects the button and clears both.
     */
    fun setSelectedPgCate(
        searchFilterManager: SearchFilterManager,
        selectedPgCate: FilterCoreModelItemRightVo?,
        selectedCateWrapper: SearchCateInfoModelWrapper?
    ) {
        searchFilterManager.dataProvider.set209CateLineSelected(selectedPgCate)
        selectedPgCate?.let {
            setSelected(true)
            this.selectedPgCate = it
            selectedPgCateWrapper = selectedCateWrapper
        } ?: run {
            setSelected(false)
            this.selectedPgCate = null
            selectedPgCateWrapper = null
        }
    }

    /**
     * Returns null when unselected; otherwise it returns the chosen item's pgCate, or this
     * button's own pgCate if no item was chosen.
     */
    fun getSelectedPgCate_2(): SearchFilterPgCate? {
        return if (isSelected) (if (selectedPgCate != null) selectedPgCate!!.pgCate else pgCate) else null
    }
}
