/*
 * Shows one text tab per plugin in the horizontal strip and highlights the selected one. Clicks
 * from view holders go through onTabClick to tabClickCallback, which the activity sets so that a
 * click switches the page.
 */
package com.ralsavex.module.webview.debugger

import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.module.webview.debugger.plugin.IWebDebuggerPlugin

@NBSInstrumented
class WebDebuggerPluginTabAdapter :
    RecyclerView.Adapter<WebDebuggerPluginTabViewHolder>() {

    /**
     * Both the old and the new position are redrawn, so going from 0 to 3 rebinds rows 0 and 3;
     * setting the same index rebinds that row twice.
     */
    var currentTabIndex = 0
        set(value) {
            notifyItemChanged(field)
            field = value
            notifyItemChanged(field)
        }

    val plugins = mutableListOf<IWebDebuggerPlugin>()

    internal var tabClickCallback: OnTabClickCallback? = null

    override fun getItemCount(): Int {
        return plugins.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): WebDebuggerPluginTabViewHolder {
        return WebDebuggerPluginTabViewHolder(this, TextView(parent.context))
    }

    fun onTabClick(index: Int) {
        tabClickCallback?.onTabClick(index)
    }

    /**
     * Every bind sets both the selected and the unselected style along with the name, because a
     * recycled holder still carries the look and text of its last row.
     */
    override fun onBindViewHolder(holder: WebDebuggerPluginTabViewHolder, position: Int) {
        val plugin = plugins[position]
        if (position == currentTabIndex) {
            holder.tab.setBackgroundColor(Color.argb(20, 0, 0, 0))
            holder.tab.setTextColor(Color.rgb(0, 0, 0))
            holder.tab.typeface = Typeface.DEFAULT_BOLD
        } else {
            holder.tab.setBackgroundColor(Color.TRANSPARENT)
            holder.tab.setTextColor(Color.rgb(125, 125, 125))
            holder.tab.typeface = Typeface.DEFAULT
        }
        holder.tab.text = plugin.getPluginName()
    }

}
