/*
 * Common RecyclerView holder that keeps the owning adapter, through which subclasses reach its
 * manager, button maker and refresh calls.
 */
package com.ralsavex.module.searchfilter.module.allfilter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralsavex.module.searchfilter.module.allfilter.AllFilterAdapter

open class BaseHolder(val adapter: AllFilterAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
}
