package com.ralsavex.module.searchfilter.module.allfilter.holder

import android.view.View

import com.ralsavex.module.searchfilter.module.allfilter.AllFilterAdapter

/**
 * 外部容器
 */
class OuterViewHolder(
    adapter: AllFilterAdapter,
    itemView: View
) : BaseHolder(adapter, itemView)
