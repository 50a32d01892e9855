/*
 * Shows the price sort item of the core filter bar, with text color and arrow icon reflecting
 * selection and sort order. Colors are resolved once in init from the bar's color state list or
 * fixed constants. Both init and refreshData route through setFilterSelected, so the item only
 * ever reflects the value object it was last given.
 */
package com.ralsavex.module.searchfilter.module.corefilter.view

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.constant.Color
import com.ralsavex.module.searchfilter.module.corefilter.CoreFilterView
import com.ralsavex.module.searchfilter.utils.light
import com.ralsavex.module.searchfilter.utils.setTextWeight
import com.ralsavex.module.searchfilter.vo.filter.FilterCorePriceRadioVo

@SuppressLint("ViewConstructor")
internal class CoreFilterItemViewPriceRadio(
    coreFilterView: CoreFilterView,
    vo: FilterCorePriceRadioVo,
) : ConstraintLayout(coreFilterView.context), ICoreFilterDataView<FilterCorePriceRadioVo> {

    private val textView: TextView
    private val imageView: ImageView

    /**
     * Fixed after init; refreshData reuses them.
     */
    private val normalColor: Int
    private val selectedColor: Int

    init {
        isClickable = true
        isFocusable = true
        ViewGroup.inflate(context, R.layout.searchfilter_view_search_filter_core_price_radio_item,
            this)
        textView = findViewById(R.id.tv_search_filter_core_item)
        imageView = findViewById(R.id.iv_search_filter_core_item)

        val textColor = colorStateList(coreFilterView)
        if (textColor == null) {
            normalColor = Color.TEXT_NORMAL
            selectedColor = Color.TEXT_SELECTED
        } else {
            // An empty state set gives the default color, the selected state gives the selected
            // color, each falling back to the constant.
            normalColor = textColor.getColorForState(intArrayOf(), Color.TEXT_NORMAL)
            selectedColor =
                textColor.getColorForState(intArrayOf(android.R.attr.state_selected),
                    Color.TEXT_SELECTED)
        }

        textView.text = vo.text
        textView.setTextWeight(light)
        setFilterSelected(vo.isSelected, vo.order)

    }


    private fun setFilterSelected(isSelected: Boolean, order: Int) {
        if (isSelected) {
            textView.setTextColor(selectedColor)
            // Order 1 shows the ascending icon and 2 the descending one; any other order while
            // selected leaves the previous icon in place, e.g. order 0 keeps whatever was set
            // before.
            when (order) {
                1 -> {
                    imageView.setImageResource(R.drawable.searchfilter_ic_price_asc)
                }
                2 -> {
                    imageView.setImageResource(R.drawable.searchfilter_ic_price_desc)
                }
            }
        } else {
            textView.setTextColor(normalColor)
            // Unselected always shows the neutral price icon, whatever the order.
            imageView.setImageResource(R.drawable.searchfilter_ic_price_normal)
        }
    }

    override fun refreshData(searchFilterViewVo: FilterCorePriceRadioVo) {
        textView.text = searchFilterViewVo.text
        setFilterSelected(searchFilterViewVo.isSelected, searchFilterViewVo.order)
    }

}
