/*
 * RecyclerView adapter over pairs of nullable strings that RecordViewHolder shows as target and
 * hit URLs. setData replaces the list as a whole and triggers a full redraw, and getRecords
 * returns that same list reference. Each row inflates one layout and hands its position and record
 * to RecordViewHolder.
 */
package com.ralsavex.module.webview.debugger.plugin

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.module.webview.debugger.R

@NBSInstrumented
class RecordAdapter : RecyclerView.Adapter<RecordViewHolder>() {

    /**
     * Null until setData is first called; a null list counts as zero rows.
     */
    private var records: List<Pair<String?, String?>>? = null

    override fun getItemCount(): Int = records?.size ?: 0

    fun getRecords(): List<Pair<String?, String?>>? = records

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        NBSActionInstrumentation.setRowTagForList(
            holder,
            position
        )
        // position is always below getItemCount, so get stays within the list that count was taken
        // from.
        holder.bindData(
            position,
            records?.get(position)
        )
    }

    /**
     * Stores the caller's list reference without copying and refreshes every row, since no diff
     * against the old list is computed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(hitRecords: List<Pair<String?, String?>>?) {
        this.records = hitRecords
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecordViewHolder {
        return RecordViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(
                R.layout.web_debugger_adapter_shared_image_cache_record,
                parent,
                false
            )
        )
    }
}
