/*
 * Shows one record row: a 1-based index, the target and hit images, and their URLs with a blue
 * label prefix. Binding stores each URL in its view's tag, and the click listener set up at
 * construction reads that tag to open the URL with an ACTION_VIEW intent. Click handling is
 * wrapped in instrumentation enter and exit calls that stay paired on every path.
 */
package com.ralsavex.module.webview.debugger.plugin

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.webview.debugger.R

@NBSInstrumented
class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val indexView: TextView = itemView.findViewById(R.id.index)
    private val targetImage: SimpleDraweeView = itemView.findViewById(R.id.target_image)
    private val targetUrl: TextView = itemView.findViewById(R.id.target_url)
    private val hitImage: SimpleDraweeView = itemView.findViewById(R.id.hit_image)
    private val hitUrl: TextView = itemView.findViewById(R.id.hit_url)

    /**
     * One listener serves all four clickable views and acts on whichever view was clicked, so the
     * URL comes from that view's tag, not from the holder.
     */
    init {
        val clickListener = View.OnClickListener { onItemClick(it) }
        targetImage.setOnClickListener(clickListener)
        targetUrl.setOnClickListener(clickListener)
        hitImage.setOnClickListener(clickListener)
        hitUrl.setOnClickListener(clickListener)
    }

    @SuppressLint("SetTextI18n")
    fun bindData(position: Int, record: Pair<String?, String?>?) {
        if (record != null) {
            // Position is zero-based, so position 0 shows #1.
            indexView.text = "#" + (position + 1)
            targetImage.setImageURI(record.first)
            targetUrl.text = SpannableStringBuilder("目标图片：${record.first}").apply {
                // Span 0 to 5 colours the five-character label, four characters plus the
                // full-width colon, leaving the URL in the default colour.
                setSpan(ForegroundColorSpan(Color.BLUE), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            hitImage.setImageURI(record.second)
            // A null hit URL is shown as 无 in the text, while the image and the tags still receive
            // the null itself.
            hitUrl.text = SpannableStringBuilder("命中图片：${record.second ?: "无"}").apply {
                setSpan(ForegroundColorSpan(Color.BLUE), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Tags are rewritten on every non-null bind, so a recycled row opens the URL of its
            // current record.
            targetImage.tag = record.first
            targetUrl.tag = record.first
            hitImage.tag = record.second
            hitUrl.tag = record.second
        }
    }

    companion object {
        // Opens the image URL stored in the clicked view's tag
        private fun onItemClick(view: View) {
            NBSActionInstrumentation.onClickEventEnter(view)
            AutoTrackClick.autoTrackOnClick(view)
            try {
                // Safe cast: a missing or non-String tag yields null, and the click then does
                // nothing further.
                val url = view.tag as? String
                if (url == null) {
                    // Exit is called here because the early return skips the exit call at the end.
                    NBSActionInstrumentation.onClickEventExit()
                    return
                }
                view.context.startActivity(
                    Intent().apply {
                        action = Intent.ACTION_VIEW
                        data = Uri.parse(url)
                    }
                )
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            NBSActionInstrumentation.onClickEventExit()
        }
    }
}
