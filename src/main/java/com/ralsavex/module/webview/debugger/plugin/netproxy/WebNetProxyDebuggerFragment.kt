/*
 * Lists the proxied requests of the plugin's web container and keeps the list current while the
 * fragment's view exists. onCreateView inflates the layout, attaches the adapter, fills it once
 * and only then registers with the monitor. onDestroyView unregisters, so change callbacks arrive
 * only after rootView is set. Each refresh reads the full record list again and rewrites the count
 * label along with the adapter data.
 */
package com.ralsavex.module.webview.debugger.plugin.netproxy

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.module.webview.common.ability.app.netproxy.NetProxyAbility
import com.ralsavex.module.webview.debugger.R
import com.ralsavex.module.webview.debugger.plugin.IWebDebuggerFragment
import com.ralsavex.module.webview.netproxy.WebNetProxyMonitor

@NBSInstrumented
class WebNetProxyDebuggerFragment(plugin: WebNetProxyDebugger) : IWebDebuggerFragment(plugin), WebNetProxyMonitor.Callback {
    /**
     * Assigned in onCreateView; refreshRequestRecords reads it, so that method must not run before
     * the view is created.
     */
    private lateinit var rootView: View
    private lateinit var requestRecordsRV: RecyclerView
    /**
     * Created together with the fragment rather than with its view, so the same adapter and its
     * data are attached to each newly created RecyclerView.
     */
    private val requestRecordAdapter = RequestRecordAdapter()

    @SuppressLint("SetTextI18n")
    private fun refreshRequestRecords() {
        val newData = NetProxyAbility.getRequestRecordsForDebugger(plugin.webContainerLayout.uniqueId)
        rootView.findViewById<TextView>(R.id.request_record_label)!!.text = StringBuilder().apply {
            append("代理请求记录")
            // A null list shows a count of 0, the same as an empty list.
            append("（${newData?.size ?: 0}）")
        }.toString()
        requestRecordAdapter.setData(newData)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
        rootView = inflater.inflate(R.layout.web_debugger_fragment_net_proxy, container, false)
        requestRecordsRV = rootView.findViewById(R.id.request_record_list)
        requestRecordsRV.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requestRecordsRV.adapter = requestRecordAdapter
        // The first fill runs before the callback is registered, so the list is populated even if
        // no change is ever reported.
        refreshRequestRecords()
        WebNetProxyMonitor.addCallback(this)
        NBSFragmentSession.fragmentOnCreateViewEnd(this)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here stops refreshes from touching a view that has been torn down.
        WebNetProxyMonitor.removeCallback(this)
    }

    /**
     * The uniqueId argument is not checked, so every change notification reloads all records for
     * this fragment's container.
     */
    override fun onRequestRecordChange(uniqueId: Long) {
        refreshRequestRecords()
    }

    override fun onResume() {
        // Instrumentation begin and end calls bracket the superclass call. onStart follows the
        // same pattern.
        NBSFragmentSession.fragmentResumeBegin(this)
        super.onResume()
        NBSFragmentSession.fragmentResumeEnd(this)
    }

    override fun onStart() {
        NBSFragmentSession.fragmentStartBegin(this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this)
    }
}
