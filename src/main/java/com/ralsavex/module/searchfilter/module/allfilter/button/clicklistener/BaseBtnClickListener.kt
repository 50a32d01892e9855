/*
 * Base click listener that holds the adapter, the button's vo and its position, and reports every
 * click to the auto-track SDK in onClick. Subclasses call super.onClick first, then call
 * afterClick once the selection has changed.
 */
package com.ralsavex.module.searchfilter.module.allfilter.button.clicklistener

import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.searchfilter.module.allfilter.IAllFilterAdapter
import com.ralsavex.module.searchfilter.vo.filter.FilterAllButtonVo

/**
 * 按钮点击父类
 */
@NBSInstrumented
open class BaseBtnClickListener<T : FilterAllButtonVo>(
        protected val adapter: IAllFilterAdapter,
        protected val buttonVo: T,
        protected val positionInGroup: Int
) : View.OnClickListener {

    fun afterClick() {
        // Refresh runs before onItemSelectChanged, so the notice follows the reload. When
        // needRefresh is false, only the selection notice is sent.
        if (buttonVo.needRefresh()) {
            adapter.refreshAllData()
        }
        adapter.onItemSelectChanged()
    }

    override fun onClick(v: View) {
        AutoTrackClick.autoTrackOnClick(v)
    }
}
