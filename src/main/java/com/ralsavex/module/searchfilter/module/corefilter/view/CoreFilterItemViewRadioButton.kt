/*
 * Shows a single radio option in the core filter bar and coordinates it with the price sort
 * through the bar's bridge. The view registers itself with the bridge at construction. A tap on an
 * unselected option flips its value object, recolors the text, tells the bridge and records a
 * click; taps on an already selected option do nothing. refreshData swaps the value object that
 * the click handler reads.
 */
package com.ralsavex.module.searchfilter.module.corefilter.view

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.constant.Color
import com.ralsavex.module.searchfilter.module.corefilter.CoreFilterItemClickListener
import com.ralsavex.module.searchfilter.module.corefilter.CoreFilterView
import com.ralsavex.module.searchfilter.utils.light
import com.ralsavex.module.searchfilter.utils.setTextWeight
import com.ralsavex.module.searchfilter.vo.filter.FilterRadioButtonVo

@SuppressLint("ViewConstructor")
internal class CoreFilterItemViewRadioButton(
    val coreFilterView: CoreFilterView,
    data: FilterRadioButtonVo,
) : ConstraintLayout(coreFilterView.context) {

    var data: FilterRadioButtonVo = data
    /**
     * Looked up by id on first use, which is after inflate in init, so the lookup finds the
     * inflated text view.
     */
    private val textView by lazy { findViewById<TextView>(R.id.tv_text) }

    private var searchFilterManager = coreFilterView.searchFilterManager

    private val normalColor: Int
    private val selectedColor: Int

    init {
        // Fills the parent in both directions.
        this.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        ViewGroup.inflate(context, R.layout.searchfilter_core_filter_radio_button, this)
        textView!!.setTextWeight(light)

        val textColor = colorStateList(coreFilterView)
        if (textColor == null) {
            normalColor = Color.TEXT_NORMAL
            selectedColor = Color.TEXT_SELECTED
        } else {
            normalColor = textColor.getColorForState(intArrayOf(), Color.TEXT_NORMAL)
            selectedColor =
                textColor.getColorForState(intArrayOf(android.R.attr.state_selected),
                    Color.TEXT_SELECTED)
        }

        // super.onClick is reached only after the selected check, so taps on a selected option
        // skip it and the tracking.
        setOnClickListener(object : CoreFilterItemClickListener(searchFilterManager) {

            override fun onClick(v: View) {
                // 已经选中，无需处理逻辑
                if (this@CoreFilterItemViewRadioButton.data.isSelected) {
                    return
                }

                super.onClick(v)
                // Flips from unselected to selected here, and the recolor reads the flipped value.
                this@CoreFilterItemViewRadioButton.data.reverseState()
                setSelectedState(this@CoreFilterItemViewRadioButton.data.isSelected)

                //通知价格选择器
                coreFilterView.coreFilterSortPriceBridge.onRadioBtnClick(
                    this@CoreFilterItemViewRadioButton, this@CoreFilterItemViewRadioButton.data,
                )
                // Records the click with a fixed code and the option's menu name.
                searchFilterManager.zpm.trackSingleClick(
                    "2001", v,
                    this@CoreFilterItemViewRadioButton.data.menuName
                )
            }
        })
        setText(this.data.text)
        setSelectedState(this.data.isSelected)

        // Registers this view and its initial data with the price sort bridge.
        coreFilterView.coreFilterSortPriceBridge.bindRadioBtn(this, this.data)
    }

    private fun setSelectedState(isSelected: Boolean) {
        if (isSelected) {
            textView!!.setTextColor(selectedColor)
        } else {
            textView!!.setTextColor(normalColor)
        }
    }

    private fun setText(text: String) {
        textView!!.text = text
    }

    fun refreshData(newData: FilterRadioButtonVo) {
        // The click handler reads data through this property, so later taps act on the new value
        // object.
        this.data = newData
        setText(newData.text)
        setSelectedState(this.data.isSelected)
    }
}
