/*
 * Holder that binds nothing and only wraps the given view with its adapter.
 */
package com.ralsavex.module.searchfilter.module.allfilter.holder

import android.view.View
import com.ralsavex.module.searchfilter.module.allfilter.AllFilterAdapter

internal class BlankHolder(adapter: AllFilterAdapter, itemView: View) : BaseHolder(adapter, itemView) {
}
