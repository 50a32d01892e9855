/*
 * Binds a range filter group. The input row is built from its range input child, and the flexbox
 * from its button children. A new RangeGroupChildSelectedChangedCallback is created on each bind
 * and shared by the buttons and the input row. bindRangeInputView runs before the buttons are
 * built. Both fields share one RangeTextWatcher, whose flow is debounced before the adapter is
 * told of a selection change. The input vo's unit settings also convert the button labels.
 */
package com.ralsavex.module.searchfilter.module.allfilter.holder

import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.module.allfilter.AllFilterAdapter
import com.ralsavex.module.searchfilter.module.allfilter.itemcallback.RangeGroupChildSelectedChangedCallback
import com.ralsavex.module.searchfilter.module.allfilter.itemcallback.RangeTextWatcher
import com.ralsavex.module.searchfilter.utils.PriceDecimalInputFilter
import com.ralsavex.module.searchfilter.utils.PriceUnitConverter
import com.ralsavex.module.searchfilter.view.FixColumnsFlexboxLayout
import com.ralsavex.module.searchfilter.view.TextChangedListenerHolderEditText
import com.ralsavex.module.searchfilter.view.TwoLineButton
import com.ralsavex.module.searchfilter.vo.filter.FilterAllButtonVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllRangeInputVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllRangeViewGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class RangeHolder(
    adapter: AllFilterAdapter,
    itemView: View
) : BaseHolder(adapter, itemView), IFlexboxLayoutHolder {

    val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    val llRangeInput: LinearLayout = itemView.findViewById(R.id.ll_range_input)
    val etRangeMin: TextChangedListenerHolderEditText = itemView.findViewById(R.id.et_range_min)
    val etRangeMax: TextChangedListenerHolderEditText = itemView.findViewById(R.id.et_range_max)
    private val tvRangeMinUnit: TextView = itemView.findViewById(R.id.tv_range_min_unit)
    private val tvRangeMaxUnit: TextView = itemView.findViewById(R.id.tv_range_max_unit)
    override val flFilter: FixColumnsFlexboxLayout = itemView.findViewById(R.id.fl_filter)
    /**
     * This holds the text-flow collector from the latest bind, so a rebind can cancel it before
     * starting a new one.
     */
    private var rangeTextJob: Job? = null

    /**
     * With no input vo, the row is hidden and the callback's input vo and watcher are set to null.
     * Otherwise both are attached to the callback.
     */
    private fun bindRangeInputView(
        vo: FilterAllRangeViewGroupVo,
        rangeInputVo: FilterAllRangeInputVo?,
        listener: RangeGroupChildSelectedChangedCallback
    ) {
        if (rangeInputVo == null) {
            llRangeInput.visibility = View.GONE
            listener.rangeInputVo = null
            listener.textWatcher = null
        } else {
            llRangeInput.visibility = View.VISIBLE
            listener.rangeInputVo = rangeInputVo

            // The new watcher is added only after the stored values are written below, so those
            // programmatic writes do not reach it.
            etRangeMax.clearTextChangedListener()
            etRangeMin.clearTextChangedListener()
            val unitValue = rangeInputVo.unitValue
            val unitText = rangeInputVo.unitText

            // The input type and filters are set before the text is written, and both branches set
            // every property because the views are reused across binds.
            configRangeInputUnit(unitValue, unitText)

            etRangeMax.setHint(rangeInputVo.maxHintText)
            etRangeMin.setHint(rangeInputVo.minHintText)
            // Stored min and max texts are shown in the display unit through
            // PriceUnitConverter.toUnit, using unitValue and unitText.
            with(PriceUnitConverter) {
                setTextSkipFilters(etRangeMax, 
                    PriceUnitConverter.toUnit(
                        rangeInputVo.getMaxText(),
                        unitValue,
                        unitText
                    )
                )
                setTextSkipFilters(etRangeMin, 
                    PriceUnitConverter.toUnit(
                        rangeInputVo.getMinText(),
                        unitValue,
                        unitText
                    )
                )
            }

            val rangeTextWatcher =
                RangeTextWatcher(adapter, vo, this, rangeInputVo)
            // Each bind replaces the previous collector, which otherwise lives until the dialog's
            // view lifecycle ends. The list refresh fires only 1000 ms after the last emission,
            // and only when that emission is not "init".
            rangeTextJob?.cancel()
            rangeTextJob = adapter.dialogFragmentAll.viewLifecycleOwner.lifecycleScope.launch {
                rangeTextWatcher.textFlow
                    .debounce(1000)
                    .collect { text ->
                        if (text != "init") {
                            // 输入框防抖1000ms后再通知列表刷新
                            adapter.onItemSelectChanged()
                        }
                    }
            }
            // Both fields feed the same watcher, so an edit to either field goes into one flow and
            // one debounce window.
            etRangeMax.addTextChangedListener(rangeTextWatcher)
            etRangeMin.addTextChangedListener(rangeTextWatcher)
            listener.textWatcher = rangeTextWatcher
        }
    }

    /**
     * With a valid unit, the fields accept decimals through PriceDecimalInputFilter and show the
     * unit text beside them. Otherwise they accept whole numbers only, with no filters and no unit
     * labels.
     */
    private fun configRangeInputUnit(unitValue: String?, unitText: String?) {
        if (PriceUnitConverter.isUnitValid(unitValue, unitText)) {
            tvRangeMinUnit.visibility = View.VISIBLE
            tvRangeMaxUnit.visibility = View.VISIBLE
            tvRangeMinUnit.text = unitText
            tvRangeMaxUnit.text = unitText
            etRangeMin.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
            etRangeMax.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
            etRangeMin.filters = arrayOf(PriceDecimalInputFilter())
            etRangeMax.filters = arrayOf(PriceDecimalInputFilter())
        } else {
            tvRangeMinUnit.visibility = View.GONE
            tvRangeMaxUnit.visibility = View.GONE
            etRangeMin.inputType = InputType.TYPE_CLASS_NUMBER
            etRangeMax.inputType = InputType.TYPE_CLASS_NUMBER
            etRangeMin.filters = arrayOf<InputFilter>()
            etRangeMax.filters = arrayOf<InputFilter>()
        }
    }

    /**
     * A fresh callback is made on every bind, so the buttons and the input row use this bind's vo.
     */
    fun bind(vo: FilterAllRangeViewGroupVo, position: Int) {
        val rangeGroupChildSelectedChangedListener = RangeGroupChildSelectedChangedCallback(
            adapter.searchFilterManager,
            vo,
            this
        )
        tvTitle.text = vo.title
        // The old button views are cleared before new ones are added, so rebinding a reused holder
        // does not stack buttons.
        flFilter.removeAllViews()

        val childSize = vo.child.size
        val buttons = ArrayList<FilterViewVo>(childSize)
        var rangeInputVo: FilterAllRangeInputVo? = null
        // Children are sorted by type. If there are several range inputs, the last one is used.
        // Any other child type is ignored.
        for (index in 0 until childSize) {
            val child = vo.child[index]
            if (child is FilterAllButtonVo) {
                buttons.add(child)
            } else if (child is FilterAllRangeInputVo) {
                rangeInputVo = child
            }
        }
        bindRangeInputView(vo, rangeInputVo, rangeGroupChildSelectedChangedListener)

        // Both unit values are null when the group has no range input, and button labels are then
        // converted with null unit data.
        val unitValue = rangeInputVo?.unitValue
        val unitText = rangeInputVo?.unitText

        for (index in 0 until buttons.size) {
            // The cast matches what was added, since only FilterAllButtonVo children go into
            // buttons. The index counts buttons only, not vo.child.
            val button = buttons[index] as FilterAllButtonVo
            val view = adapter.makeButtonWithLayoutParams(
                button,
                rangeGroupChildSelectedChangedListener,
                index
            )
            (view as? TwoLineButton)?.setData(
                PriceUnitConverter.convertButtonText(button.text, unitValue, unitText),
                button.subText,
                button.isEnabled,
                button.isSelected
            )
            // A view that is not a TwoLineButton is added without setData.
            flFilter.addView(view)
        }
    }
}
