/*
 * Fills one log row from a PrerenderLogger.LogInfo: the message as is, the timestamp formatted by
 * DateUtils with a "# " prefix, the tag with a "TAG:" prefix, and the level as a name with a
 * colour. The four TextViews are looked up once per holder, so binding a recycled row does no view
 * searches.
 */
package com.ralsavex.module.webview.debugger.plugin.prerender

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralsavex.module.webview.debugger.R
import com.ralsavex.module.webview.debugger.utils.DateUtils
import com.ralsavex.module.webview.prerender.PrerenderLogger

class PrerenderLogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val logView: TextView = itemView.findViewById<TextView>(R.id.log)
    private val timeView: TextView = itemView.findViewById<TextView>(R.id.time)
    private val tagView: TextView = itemView.findViewById<TextView>(R.id.tag)
    private val levelView: TextView = itemView.findViewById<TextView>(R.id.level)

    @SuppressLint("SetTextI18n")
    fun bindData(logInfo: PrerenderLogger.LogInfo) {
        logView.text = logInfo.msg
        timeView.text = "# ${DateUtils.formatDate(logInfo.timestamp)}"
        tagView.text = "TAG:${logInfo.tag}"
        // Names and colours are chosen from android.util.Log constants. INFO gets a name but falls
        // through to black. Any other level, such as Log.VERBOSE, shows "UNKNOWN" in black.
        logInfo.level.also {
            levelView.text = when (it) {
                Log.DEBUG -> "DEBUG"
                Log.INFO -> "INFO"
                Log.WARN -> "WARN"
                Log.ERROR -> "ERROR"
                else -> "UNKNOWN"
            }
            levelView.setTextColor(
                when (it) {
                    Log.DEBUG -> Color.GRAY
                    Log.WARN -> Color.YELLOW
                    Log.ERROR -> Color.RED
                    else -> Color.BLACK
                }
            )
        }

    }
}
