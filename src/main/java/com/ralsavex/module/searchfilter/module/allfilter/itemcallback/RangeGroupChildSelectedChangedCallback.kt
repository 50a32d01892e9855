/*
 * Handles taps on preset range buttons, keeping them mutually exclusive and copying the chosen
 * preset into the min and max input fields. On deselect it clears both fields. On select it clears
 * every button view and every button object in the group, marks the tapped one, and writes its
 * bounds into the fields after converting them to the input's unit. rangeInputVo and textWatcher
 * are assigned after construction; while textWatcher is null, the fields are not touched.
 */
package com.ralsavex.module.searchfilter.module.allfilter.itemcallback

import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.module.allfilter.holder.RangeHolder
import com.ralsavex.module.searchfilter.utils.PriceUnitConverter
import com.ralsavex.module.searchfilter.view.StateButton
import com.ralsavex.module.searchfilter.vo.filter.FilterAllButtonVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllRangeButtonVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllRangeInputVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllRangeViewGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo

/**
 * 所有界面 Range group 的子item选中变化CallBack
 */
class RangeGroupChildSelectedChangedCallback(
    searchFilterManager: SearchFilterManager,
    groupVo: FilterAllRangeViewGroupVo,
    private val holder: RangeHolder,
) : BaseGroupChildSelectedChangedCallback<FilterAllButtonVo>(
    searchFilterManager,
    groupVo.title
) {

    private val child: List<FilterViewVo>
    /**
     * Supplies unitValue and unitText for the conversion; when it is null, both are passed to
     * PriceUnitConverter.toUnit as null.
     */
    var rangeInputVo: FilterAllRangeInputVo? = null
    var textWatcher: RangeTextWatcher? = null

    init {
        child = groupVo.child
    }

    override fun onGroupChildSelectChanged(
        buttonVo: FilterAllButtonVo,
        selectButton: StateButton,
        isSelected: Boolean,
        positionInGroup: Int
    ) {
        super.onGroupChildSelectChanged(buttonVo, selectButton, isSelected, positionInGroup)
        // Smart cast needed to read minValue and maxValue below; a button object of any other type
        // throws ClassCastException here.
        buttonVo as FilterAllRangeButtonVo
        if (!isSelected) {
            buttonVo.setSelected(false)
            selectButton.isSelected = false
            textWatcher?.let {
                // The flag is set before each field write so RangeTextWatcher does not emit this
                // programmatic text. It is set again before every write because afterTextChanged
                // resets it to false when it finishes.
                it.textFlowIgnoreTextChange = true
                holder.etRangeMin.setText(null)
            }
            textWatcher?.let {
                it.textFlowIgnoreTextChange = true
                holder.etRangeMax.setText(null)
            }
            return
        }
        unSelectedAllButtonChild(holder.flFilter)
        val iterator = child.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item is FilterAllButtonVo) {
                item.setSelected(false)
            }
        }
        buttonVo.setSelected(true)
        selectButton.isSelected = true
        // 对子Button选中的时候，进行子EditText text赋值
        textWatcher?.let {
            val unitValue = rangeInputVo?.unitValue
            val unitText = rangeInputVo?.unitText
            it.textFlowIgnoreTextChange = true
            PriceUnitConverter.setTextSkipFilters(
                holder.etRangeMin,
                PriceUnitConverter.toUnit(
                    buttonVo.minValue,
                    unitValue,
                    unitText
                )
            )
            it.textFlowIgnoreTextChange = true
            PriceUnitConverter.setTextSkipFilters(
                holder.etRangeMax,
                PriceUnitConverter.toUnit(
                    buttonVo.maxValue,
                    unitValue,
                    unitText
                )
            )
        }
    }

}
