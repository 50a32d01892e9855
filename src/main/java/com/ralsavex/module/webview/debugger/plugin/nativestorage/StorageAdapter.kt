package com.ralsavex.module.webview.debugger.plugin.nativestorage

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralsavex.module.webview.debugger.R
import com.ralsavex.module.webview.debugger.utils.DateUtils

/**
 * The native storage items in rows of key, value and last use, under the fragment's headers.
 */
internal class StorageAdapter : RecyclerView.Adapter<StorageAdapter.StorageViewHolder>() {
    private val items: MutableList<StorageData> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: List<StorageData>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StorageViewHolder =
        StorageViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.web_debugger_adapter_native_storage, parent, false)
        )

    override fun onBindViewHolder(holder: StorageViewHolder, position: Int) {
        val item = items[position]
        holder.keyView.text = item.key
        holder.valueView.text = item.value
        holder.timestampView.text = DateUtils.formatDate(item.timestamp)
    }

    class StorageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val keyView: TextView = itemView.findViewById(R.id.storage_key)
        val valueView: TextView = itemView.findViewById(R.id.storage_value)
        val timestampView: TextView = itemView.findViewById(R.id.storage_timestamp)
    }
}
