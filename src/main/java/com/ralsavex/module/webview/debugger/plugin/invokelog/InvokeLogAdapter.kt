/*
 * Feeds invoke-native log records to a RecyclerView. setData replaces the whole list and redraws
 * it. onCreateViewHolder inflates one row and hands this adapter to the holder, and
 * onBindViewHolder passes each position with its record to that holder. The container id given at
 * construction is kept so a tapped row can open the detail page for the right container.
 */
package com.ralsavex.module.webview.debugger.plugin.invokelog

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.module.webview.container.helper.JSInvokeLogMonitor
import com.ralsavex.module.webview.debugger.R

@NBSInstrumented
class InvokeLogAdapter(val webContainerLayoutId: String) :
    RecyclerView.Adapter<InvokeLogViewHolder>() {

    /**
     * Stays null until setData is first called. getItemCount then reports 0, so no row is bound
     * against a null list.
     */
    var records: List<JSInvokeLogMonitor.InvokeNativeLog>? = null
        private set

    override fun getItemCount(): Int = records?.size ?: 0

    @SuppressLint("NotifyDataSetChanged")
    fun setData(hitRecords: List<JSInvokeLogMonitor.InvokeNativeLog>?) {
        records = hitRecords
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: InvokeLogViewHolder, position: Int) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        holder.bindData(position, records?.get(position))
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvokeLogViewHolder {
        return InvokeLogViewHolder(
            this, LayoutInflater.from(parent.context).inflate(
                R.layout.web_debugger_adapter_invoke_log,
                parent,
                false
            )
        )
    }
}
