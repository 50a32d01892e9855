/*
 * Shows one request record per row and opens that request's detail page on tap. bindData fills the
 * index, URL path, full URL, a status line and an optional mark from a record-and-flag pair. The
 * click listener is built once per holder and shared by the row and the URL text. It looks up the
 * adapter's current list at the holder's adapter position rather than capturing the bound data, so
 * a tap follows later setData calls.
 */
package com.ralsavex.module.webview.debugger.plugin.prefetch

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.webview.debugger.R
import com.ralsavex.module.webview.debugger.plugin.netproxy.WebProxyRequestDetailPage
import com.ralsavex.module.webview.debugger.utils.DateUtils
import com.ralsavex.module.webview.netproxy.RequestRecord

import java.util.Locale

@NBSInstrumented
class PrefetchRecordViewHolder(adapter: PrefetchRecordAdapter, itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    private val indexView: TextView = itemView.findViewById(R.id.index)
    private val urlPathView: TextView = itemView.findViewById(R.id.url_path)
    private val urlView: TextView = itemView.findViewById(R.id.url)
    private val stateView: TextView = itemView.findViewById(R.id.state)
    private val markView: TextView = itemView.findViewById(R.id.mark)


    init {
        val onClickListener = View.OnClickListener {
            NBSActionInstrumentation.onClickEventEnter(itemView)
            AutoTrackClick.autoTrackOnClick(it)
            // getOrNull turns positions outside the list, including -1 while the row is being
            // removed, into a no-op instead of a crash.
            adapter.getRecords()?.getOrNull(adapterPosition)?.also {
                val context = itemView.context
                WebProxyRequestDetailPage.jump(context, it.first.uniqueId)
            }
            NBSActionInstrumentation.onClickEventExit()
        }
        itemView.setOnClickListener(onClickListener)
        urlView.setOnClickListener(onClickListener)
    }

    @SuppressLint("SetTextI18n")
    fun bindData(position: Int, data: Pair<RequestRecord, Boolean>?) {
        if (data == null) {
            return
        }
        // One-based for display: position 0 shows as #1.
        indexView.text = "#${position + 1}"
        urlPathView.text = Uri.parse(data.first.url).path
        urlView.text = data.first.url
        // Parts are joined with " · ": start time, upper-cased method, then the response code when
        // known, then the duration when the request has ended, e.g. "… · GET · 200 · 250ms".
        val state = StringBuilder(DateUtils.formatDate(data.first.startTime)).append(" · ")
            .append(data.first.method.uppercase(Locale.getDefault()))
        val responseCode = data.first.responseCode
        if (responseCode != null) {
            state.append(" · $responseCode")
        }
        // An endTime of zero or less counts as unfinished, so no duration is added; start 1000
        // with end 1250 appends 250ms.
        if (data.first.endTime > 0) {
            state.append(" · ${data.first.endTime - data.first.startTime}ms")
        }
        stateView.text = state.toString()
        if (data.second) {
            markView.text = "命中"
            markView.setTextColor(0xFF00FF00.toInt())
        }
        // INVISIBLE rather than GONE keeps the mark's space, so rows with and without it lay out
        // alike.
        markView.visibility = if (data.second) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }
}
