/*
 * Displays one invoke-native log row and opens its detail page when tapped. The constructor looks
 * up the four views once and installs a click listener. That listener reads the record from the
 * adapter's current list at the holder's live position, so a tap after the list is replaced opens
 * whichever record now sits there. bindData fills the index, method and time, and for errors it
 * only switches the view's visibility.
 */
package com.ralsavex.module.webview.debugger.plugin.invokelog

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.webview.container.helper.JSInvokeLogMonitor
import com.ralsavex.module.webview.debugger.R
import com.ralsavex.module.webview.debugger.utils.DateUtils

@NBSInstrumented
class InvokeLogViewHolder(adapter: InvokeLogAdapter, itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    private val indexView: TextView
    private val methodView: TextView
    private val stateView: TextView
    private val errorView: TextView
    init {
        indexView = itemView.findViewById(R.id.index)
        methodView = itemView.findViewById(R.id.method)
        stateView = itemView.findViewById(R.id.state)
        errorView = itemView.findViewById(R.id.error)
        itemView.setOnClickListener { clickedView ->
            NBSActionInstrumentation.onClickEventEnter(itemView)
            // 采集
            AutoTrackClick.autoTrackOnClick(clickedView)
            // adapterPosition is NO_POSITION (-1) while the row is detached or pending a change,
            // and elementAtOrNull returns null for that or for any index past the end, so such a
            // tap opens nothing.
            adapter.records?.elementAtOrNull(adapterPosition)?.let { log ->
                WebInvokeLogDetailPage.jump(
                    itemView.context,
                    adapter.webContainerLayoutId,
                    log.id
                )
            }
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindData(position: Int, record: JSInvokeLogMonitor.InvokeNativeLog?) {
        if (record == null) return
        // Numbering is one-based: position 0 shows "#1".
        indexView.text = "#${position + 1}"
        methodView.text = record.method
        stateView.text = DateUtils.formatDate(record.timestamp)
        if (record.error.isNullOrEmpty()) {
            errorView.visibility = View.GONE
        } else {
            errorView.visibility = View.VISIBLE
        }

    }
}
