/*
 * Gives the content pager one fragment per plugin, created by the plugin at that position. The
 * activity fills plugins and must call notifyDataSetChanged after changing it.
 */
package com.ralsavex.module.webview.debugger

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ralsavex.module.webview.debugger.plugin.IWebDebuggerFragment
import com.ralsavex.module.webview.debugger.plugin.IWebDebuggerPlugin

class WebDebuggerPluginAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    val plugins = mutableListOf<IWebDebuggerPlugin>()

    override fun getItemCount(): Int {
        return plugins.size
    }

    override fun createFragment(position: Int): IWebDebuggerFragment {
        return plugins[position].createPluginFragment()
    }

}
