/*
 * Marks the chosen tab by making the tv_name TextView in its custom view bold, and sets it back to
 * normal when the tab is unselected. Reselecting a tab applies bold again, and tabs without a
 * custom view are skipped.
 */
package com.ralbenor.module_recycle.view

import android.graphics.Typeface
import android.widget.TextView

import com.google.android.material.tabs.TabLayout
import com.ralbenor.module_recycle.R

internal class RecycleOrderListActivityTabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        tab.customView?.let {
            val tvName = it.findViewById<TextView>(R.id.tv_name)
            tvName.typeface =
                Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        tab.customView?.let {
            val tvName = it.findViewById<TextView>(R.id.tv_name)
            tvName.typeface =
                Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.customView?.let {
            val tvName = it.findViewById<TextView>(R.id.tv_name)
            tvName.typeface =
                Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }
}
