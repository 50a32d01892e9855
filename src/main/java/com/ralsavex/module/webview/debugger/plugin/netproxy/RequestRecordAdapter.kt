/*
 * Feeds a RecyclerView from a nullable list of request records. setData replaces the whole list
 * and redraws every row, and getItemCount treats a null list as empty. Each row is inflated from
 * the request-record layout and bound by position. Each view holder gets the adapter itself, so a
 * click looks the record up in records at click time.
 */
package com.ralsavex.module.webview.debugger.plugin.netproxy

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.module.webview.debugger.R
import com.ralsavex.module.webview.netproxy.RequestRecord

@NBSInstrumented
class RequestRecordAdapter : RecyclerView.Adapter<RequestRecordViewHolder>() {
    // region getter/setter
    @get:JvmName("getRecords")
    var records: List<RequestRecord>? = null
        private set

    // endregion
    override fun getItemCount(): Int {
        return records?.size ?: 0
    }

    override fun onBindViewHolder(holder: RequestRecordViewHolder, position: Int) {
        NBSActionInstrumentation.setRowTagForList(holder, position)
        holder.bindData(position, records?.get(position))
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(hitRecords: List<RequestRecord>?) {
        this.records = hitRecords
        // The list is swapped as a whole with no per-item diff, so every visible row is
        // invalidated and rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequestRecordViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.web_debugger_adapter_request_record, parent, false)
        return RequestRecordViewHolder(this, root)
    }
}
