/*
 * Sets up the look of a single tab: the item view must be a TextView, as wide as its text and 40
 * dp tall, with 20 dp of side padding and centered 14 dp text in the unselected grey style.
 */
package com.ralsavex.module.webview.debugger

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class WebDebuggerPluginTabViewHolder(
    adapter: WebDebuggerPluginTabAdapter, itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val tab: TextView

    init {
        val dm = itemView.resources.displayMetrics
        val horizontalPadding = (dm.density * 20).toInt()

        itemView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, (40 * dm.density).toInt()
        )

        tab = itemView as TextView
        tab.gravity = Gravity.CENTER
        tab.setPadding(horizontalPadding, 0, horizontalPadding, 0)

        tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        tab.setTextColor(Color.rgb(125, 125, 125))
        tab.typeface = Typeface.DEFAULT

        // adapterPosition is read when the click happens, so a reused holder reports its current
        // row; during a removal it can be -1 (NO_POSITION), which the activity's range check
        // ignores.
        tab.setOnClickListener {
            adapter.onTabClick(adapterPosition)
        }
    }

}
