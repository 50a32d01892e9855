/*
 * Bolds the tv_name text in a tab's custom view when the tab is selected or reselected, and sets
 * it back to normal when the tab is unselected. Tabs without a custom view are ignored.
 */
package com.ralbenor.module_recycle.view.home

import android.graphics.Typeface
import android.widget.TextView

import com.google.android.material.tabs.TabLayout
import com.ralbenor.module_recycle.R

class TabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {
        // Reselecting applies bold again, which keeps the style after the custom view has been
        // replaced.
        tab.customView?.let {
            val textView: TextView = it.findViewById(R.id.tv_name)
            textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        tab.customView?.let {
            val textView: TextView = it.findViewById(R.id.tv_name)
            textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.customView?.let {
            val textView: TextView = it.findViewById(R.id.tv_name)
            textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

}
