/*
 * Binds a category row in the all-filter list. The row shows a title and a right-hand text whose
 * colour shows whether the category is selected. Tapping the row opens the dialog's category
 * picker and passes along this row's title. The listeners are bound again on every bind because
 * holders are reused.
 */
package com.ralsavex.module.searchfilter.module.allfilter.holder

import android.view.View
import android.widget.TextView

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.constant.Color
import com.ralsavex.module.searchfilter.module.allfilter.AllFilterAdapter
import com.ralsavex.module.searchfilter.vo.filter.FilterAllCateLineVo

@NBSInstrumented
class CateLineHolder(adapter: AllFilterAdapter, itemView: View) : BaseHolder(adapter, itemView) {
    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    private val tvRight: TextView = itemView.findViewById(R.id.tv_right)

    fun bind(vo: FilterAllCateLineVo, position: Int) {
        tvTitle.text = vo.title
        tvRight.text = vo.text
        // A selected category uses the primary text colour; otherwise the text is drawn in grey.
        tvRight.setTextColor(
            if (vo.isSelected) {
                Color.TEXT_FIRST
            } else {
                0xFF999999.toInt()
            }
        )
        // The right-hand text is always clickable; openCate runs before the group title is set.
        tvRight.setOnClickListener {
            adapter.dialogFragmentAll.openCate()
            adapter.dialogFragmentAll.setGroupTitle(vo.title)
        }
        // The title only becomes clickable when there is no right-hand text. Otherwise any title
        // listener from an earlier bind is cleared.
        if (vo.text.isEmpty()) {
            tvTitle.setOnClickListener {
                adapter.dialogFragmentAll.openCate()
                adapter.dialogFragmentAll.setGroupTitle(vo.title)
            }
        } else {
            tvTitle.setOnClickListener(null)
        }
    }
}
