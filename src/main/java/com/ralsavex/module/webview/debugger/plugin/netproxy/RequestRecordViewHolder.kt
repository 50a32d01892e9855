/*
 * Shows one request record as a numbered row: the URL path, the full URL and a status line.
 * Tapping the row or the URL text opens the detail page for that record. The four text views are
 * looked up once at construction, and bindData only fills them. The click handler does not use the
 * last bound record; it reads the adapter's current list at the holder's current position.
 */
package com.ralsavex.module.webview.debugger.plugin.netproxy

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.webview.debugger.R
import com.ralsavex.module.webview.debugger.utils.DateUtils
import com.ralsavex.module.webview.netproxy.RequestRecord
import java.util.Locale

@NBSInstrumented
class RequestRecordViewHolder(adapter: RequestRecordAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val indexView: TextView = itemView.findViewById(R.id.index)
    private val urlPathView: TextView = itemView.findViewById(R.id.url_path)
    private val urlView: TextView = itemView.findViewById(R.id.url)
    private val stateView: TextView = itemView.findViewById(R.id.state)

    @SuppressLint("SetTextI18n")
    fun bindData(position: Int, record: RequestRecord?) {
        // A null record leaves the row showing whatever text it was last bound with.
        record ?: return
        // The displayed index is 1-based, so position 0 shows "#1".
        indexView.text = "#" + (position + 1)
        urlPathView.text = Uri.parse(record.url).path
        urlView.text = record.url
        // Example: start 1000, method "get", code 200 and end 1250 give "<formatted start> · GET ·
        // 200 · 250ms". The code part is left out when responseCode is null, and the duration when
        // endTime is not positive.
        stateView.text = StringBuilder().apply {
            append(DateUtils.formatDate(record.startTime))
            append(" · ")
            append(record.method.uppercase(Locale.getDefault()))
            record.responseCode?.let {
                append(" · $it")
            }
            if (record.endTime > 0) {
                append(" · ${record.endTime - record.startTime}ms")
            }
        }.toString()
    }

    init {
        View.OnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(itemView)
            AutoTrackClick.autoTrackOnClick(view)
            // getOrNull skips the jump when the position is outside the list, such as
            // RecyclerView's NO_POSITION (-1) while the data is changing.
            adapter.records?.getOrNull(adapterPosition)
                ?.let { WebProxyRequestDetailPage.Companion.jump(itemView.context, it.uniqueId) }
            NBSActionInstrumentation.onClickEventExit()
        }.also {
            itemView.setOnClickListener(it)
            urlView.setOnClickListener(it)
        }
    }
}
