/*
 * Feeds a RecyclerView with request records, each paired with a flag, and binds every row through
 * PrefetchRecordViewHolder. setData swaps the whole list and rebinds all rows, and getRecords lets
 * a holder read the current list back on click. A null list shows no rows.
 */
package com.ralsavex.module.webview.debugger.plugin.prefetch

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.module.webview.debugger.R
import com.ralsavex.module.webview.netproxy.RequestRecord

@NBSInstrumented
class PrefetchRecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setData is called; the Boolean of each pair decides whether the row's mark is
     * shown.
     */
    private var mRecords: List<Pair<RequestRecord, Boolean>>? = null

    fun getRecords() = mRecords


    override fun getItemCount(): Int {
        return mRecords?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        NBSActionInstrumentation.setRowTagForList(holder, position)
        // The cast holds because onCreateViewHolder here only returns PrefetchRecordViewHolder;
        // this hands the bind to the typed overload below.
        onBindViewHolder(holder as PrefetchRecordViewHolder, position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(hitRecords: List<Pair<RequestRecord, Boolean>>?) {
        mRecords = hitRecords
        notifyDataSetChanged()
    }

    fun onBindViewHolder(holder: PrefetchRecordViewHolder, position: Int) {
        holder.bindData(position, mRecords?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrefetchRecordViewHolder {
        val itemView: View =
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.web_debugger_adapter_request_record,
                    parent,
                    false
                )
        return PrefetchRecordViewHolder(this, itemView)
    }
}
