/*
 * Keeps an in-memory list of prerender log entries for a RecyclerView, with a single view type.
 * Entries arrive either one at a time through appendData, which triggers an insert notification,
 * or as a whole new list through setData, which triggers a full refresh.
 */
package com.ralsavex.module.webview.debugger.plugin.prerender

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.module.webview.debugger.R
import com.ralsavex.module.webview.prerender.PrerenderLogger

@NBSInstrumented
class PrerenderLogAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val logList: MutableList<PrerenderLogger.LogInfo> = mutableListOf()

    /**
     * Returns the backing list itself, so later appends and setData calls are visible through the
     * returned reference.
     */
    fun getLogs(): List<PrerenderLogger.LogInfo> {
        return logList
    }

    fun appendData(logInfo: PrerenderLogger.LogInfo) {
        logList.add(logInfo)
        // After the add, lastIndex is the new item's position: with 4 entries already present, the
        // new one is notified at index 4.
        notifyItemInserted(logList.lastIndex)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(dataList: List<PrerenderLogger.LogInfo>?) {
        logList.clear()
        // A null or empty input leaves the list cleared, so the view shows no rows.
        if (dataList != null && dataList.isNotEmpty()) {
            logList.addAll(dataList)
        }

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return logList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        NBSActionInstrumentation.setRowTagForList(
            holder,
            position
        )
        // The cast holds because onCreateViewHolder only ever creates PrerenderLogViewHolder.
        onBindViewHolder(holder as PrerenderLogViewHolder, position)
    }

    fun onBindViewHolder(holder: PrerenderLogViewHolder, position: Int) {
        holder.bindData(logList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrerenderLogViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.web_debugger_adapter_prerender_log,
            parent,
            false
        )
        return PrerenderLogViewHolder(itemView)
    }
}
