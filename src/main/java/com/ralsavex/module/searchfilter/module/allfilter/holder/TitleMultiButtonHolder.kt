/*
 * Binds a filter row with a title and a FixColumnsFlexboxLayout of buttons, one per child of the
 * group. bindMultiButton and bindRadioButton differ only in the selection callback they pass to
 * bindCommon. Each callback is built from the adapter's searchFilterManager, the group and this
 * holder, and every button made for the group shares it. bindCommon clears the layout before
 * adding buttons, so a recycled holder keeps no buttons from its previous group.
 */
package com.ralsavex.module.searchfilter.module.allfilter.holder

import android.view.View
import android.widget.TextView

import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.module.allfilter.AllFilterAdapter
import com.ralsavex.module.searchfilter.module.allfilter.itemcallback.BaseGroupChildSelectedChangedCallback
import com.ralsavex.module.searchfilter.module.allfilter.itemcallback.TitleMultiButtonGroupChildSelectedChangedCallback
import com.ralsavex.module.searchfilter.module.allfilter.itemcallback.TitleRadioButtonGroupChildSelectedChangedCallback
import com.ralsavex.module.searchfilter.view.FixColumnsFlexboxLayout
import com.ralsavex.module.searchfilter.vo.filter.FilterAllButtonVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllTitleViewGroupVo

class TitleMultiButtonHolder(
    adapter: AllFilterAdapter,
    itemView: View
) : BaseHolder(adapter, itemView), IFlexboxLayoutHolder {

    val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    override val flFilter: FixColumnsFlexboxLayout = itemView.findViewById(R.id.fl_filter)

    private fun bindCommon(
        vo: FilterAllTitleViewGroupVo,
        listener: BaseGroupChildSelectedChangedCallback<FilterAllButtonVo>
    ) {
        tvTitle.text = vo.title

        flFilter.removeAllViews()
        // Every child must be a FilterAllButtonVo, or the cast throws. The index passed to
        // makeButtonWithLayoutParams is the child's position in vo.child.
        vo.child.forEachIndexed { index, child ->
            flFilter.addView(
                adapter.makeButtonWithLayoutParams(
                    child as FilterAllButtonVo,
                    listener,
                    index
                )
            )
        }
    }

    fun bindMultiButton(vo: FilterAllTitleViewGroupVo) {
        bindCommon(
            vo,
            TitleMultiButtonGroupChildSelectedChangedCallback(
                adapter.searchFilterManager,
                vo,
                this
            )
        )
    }

    fun bindRadioButton(vo: FilterAllTitleViewGroupVo) {
        bindCommon(
            vo,
            TitleRadioButtonGroupChildSelectedChangedCallback(
                adapter.searchFilterManager,
                vo,
                this)
        )
    }


}
