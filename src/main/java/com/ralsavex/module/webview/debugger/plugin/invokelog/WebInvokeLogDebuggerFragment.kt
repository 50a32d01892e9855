/*
 * Shows the invoke-native logs of one web container in a list and keeps that list current.
 * onCreateView inflates the layout, attaches a vertical list with the adapter, fills it once, then
 * registers with JSInvokeLogMonitor; onDestroyView unregisters. Each change notification reloads
 * the full list from the monitor by container id and rewrites the count in the label.
 */
package com.ralsavex.module.webview.debugger.plugin.invokelog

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
import com.ralsavex.module.webview.container.helper.JSInvokeLogMonitor
import com.ralsavex.module.webview.debugger.R
import com.ralsavex.module.webview.debugger.plugin.IWebDebuggerFragment

@NBSInstrumented
class WebInvokeLogDebuggerFragment(plugin: WebInvokeLogDebugger) :
    IWebDebuggerFragment(plugin), JSInvokeLogMonitor.Callback {
    /**
     * Created with the fragment rather than the view, so it outlives view recreation. The
     * container id it carries is what rows pass to the detail page.
     */
    private val invokeLogAdapter = InvokeLogAdapter(plugin.webContainerLayout.uniqueId)
    private lateinit var invokeLogsRV: RecyclerView
    private lateinit var rootView: View

    @SuppressLint("SetTextI18n")
    private fun refreshInvokeLogs() {
        val invokeNativeLogs = JSInvokeLogMonitor.getInvokeNativeLogs(plugin.webContainerLayout.uniqueId)
        rootView.findViewById<TextView>(R.id.request_record_label)!!.text =
            "接口调用记录（${invokeNativeLogs?.size ?: 0}）"

        invokeLogAdapter.setData(invokeNativeLogs)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        rootView =
            inflater.inflate(R.layout.web_debugger_fragment_net_proxy, container, false)
        invokeLogsRV = rootView.findViewById(R.id.request_record_list)
        invokeLogsRV.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        invokeLogsRV.adapter = invokeLogAdapter
        // Runs before addCallback, so rootView and the list are already assigned when any change
        // callback calls refreshInvokeLogs.
        refreshInvokeLogs()

        JSInvokeLogMonitor.addCallback(this)
        NBSFragmentSession.fragmentOnCreateViewEnd(this)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with addCallback in onCreateView, so change callbacks refresh the list only while
        // a view exists.
        JSInvokeLogMonitor.removeCallback(this)
    }

    /**
     * The id argument is not checked: a change for any container reloads the logs of this
     * fragment's own container.
     */
    override fun onInvokeLogChange(webContainerId: String) {
        refreshInvokeLogs()
    }

    override fun onResume() {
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
