/*
 * Binds a group-title row: the holder looks up the tv_title TextView once when it is constructed,
 * and bind copies the group's title into it.
 */
package com.ralsavex.module.searchfilter.module.allfilter.holder

import android.view.View
import android.widget.TextView

import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.module.allfilter.AllFilterAdapter
import com.ralsavex.module.searchfilter.vo.filter.FilterAllGroupTitleGroupVo

class TitleHolder(
    adapter: AllFilterAdapter,
    itemView: View
) : BaseHolder(adapter, itemView) {

    val tvTitle: TextView = itemView.findViewById(R.id.tv_title)

    fun bind(vo: FilterAllGroupTitleGroupVo) {
        tvTitle.text = vo.title
    }
}
