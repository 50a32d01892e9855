/*
 * Clickable "open all" entry in the core filter bar, drawn as a text and an icon that switch
 * between a normal color and a selected color. The colors are resolved once, at construction. They
 * come from colorStateList of the coreFilterView when it returns one, otherwise from fixed
 * constants. refreshData then only re-applies the colors that match the vo's isSelected flag.
 */
package com.ralsavex.module.searchfilter.module.corefilter.view

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.constant.Color
import com.ralsavex.module.searchfilter.module.corefilter.CoreFilterView
import com.ralsavex.module.searchfilter.utils.light
import com.ralsavex.module.searchfilter.utils.setTextWeight
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreOpenAllVo

/**
 * 筛选控件：展开更多
 */
@SuppressLint("ViewConstructor")
internal class CoreFilterOpenAllItemView(
    coreFilterView: CoreFilterView,
    vo: FilterCoreOpenAllVo
) : ConstraintLayout(coreFilterView.context), ICoreFilterDataView<FilterCoreOpenAllVo> {

    private val textView:TextView
    private val imageView:ImageView

    private var normalColor = 0
    /**
     * The icon's normal color equals normalColor when a state list exists; only the fallback
     * branch gives it its own constant.
     */
    private var imageViewNormalColor = 0
    private var selectedColor = 0

    init {
        isClickable = true
        isFocusable = true
        inflate(
            context,
            R.layout.searchfilter_view_search_filter_core_open_all_item,
            this
        )
        textView = findViewById(R.id.tv_search_filter_core_item)
        imageView = findViewById(R.id.iv_search_filter_core_item)
        textView.setTextWeight(light)

        colorStateList(coreFilterView)?.also {
            // An empty state array picks the list's default color, falling back to
            // Color.TEXT_NORMAL; the selected lookup works the same way with state_selected.
            normalColor = it.getColorForState(intArrayOf(), Color.TEXT_NORMAL)
            imageViewNormalColor = normalColor
            selectedColor = it.getColorForState(intArrayOf(android.R.attr.state_selected), Color.TEXT_SELECTED)
        } ?: run {
            normalColor = Color.TEXT_NORMAL
            imageViewNormalColor = 0xFF999999.toInt()
            selectedColor = Color.TEXT_SELECTED
        }
        // Initial coloring comes from the vo; later changes arrive through refreshData.
        setFilterSelected(vo.isSelected)
    }

    /**
     * Tints both views directly instead of relying on View selection state, so the colors resolved
     * in init are the only source.
     */
    private fun setFilterSelected(selected: Boolean){
        if (selected){
            textView.setTextColor(selectedColor)
            imageView.setColorFilter(selectedColor)
        }else{
            textView.setTextColor(normalColor)
            imageView.setColorFilter(imageViewNormalColor)
        }
    }

    override fun refreshData(searchFilterViewVo: FilterCoreOpenAllVo) {
        setFilterSelected(searchFilterViewVo.isSelected)
    }
}
