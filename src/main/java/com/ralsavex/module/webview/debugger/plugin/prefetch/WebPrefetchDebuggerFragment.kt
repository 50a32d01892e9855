/*
 * Builds the prefetch debugger panel for one web container: a switch for the local prefetch flag,
 * a summary of the server prefetch config with a reload action and a detail link, and a list of
 * request records with their count. onCreateView inflates the layout, assigns the lateinit views,
 * fills the three sections, and only then registers with WebNetProxyMonitor. After that, every
 * record-change callback reloads the list. onDestroyView unregisters the callback. The
 * NBSFragmentSession begin/end calls wrap each lifecycle method's own work.
 */
package com.ralsavex.module.webview.debugger.plugin.prefetch

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.webview.container.widget.InternalCommonDialog
import com.ralsavex.module.webview.container.widget.InternalDialogParam
import com.ralsavex.module.webview.debugger.R
import com.ralsavex.module.webview.debugger.plugin.IWebDebuggerFragment
import com.ralsavex.module.webview.debugger.widget.LabelValueView
import com.ralsavex.module.webview.netproxy.WebNetProxyMonitor
import com.ralsavex.module.webview.prefetch.WebPrefetch

@NBSInstrumented
class WebPrefetchDebuggerFragment(plugin: WebPrefetchDebugger) : IWebDebuggerFragment(plugin), WebNetProxyMonitor.Callback {

    /**
     * Created once per fragment instance and kept across view recreation; each onCreateView
     * attaches it to the newly inflated RecyclerView.
     */
    private val prefetchRecordAdapter = PrefetchRecordAdapter()
    private lateinit var rootView: View
    private lateinit var configContainer: LinearLayout
    private lateinit var configUpdate: View
    private lateinit var requestRecordsRV: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
        rootView = inflater.inflate(R.layout.web_debugger_fragment_prefetch, container, false)
        configContainer = rootView.findViewById(R.id.prefetch_config_container)
        configUpdate = rootView.findViewById(R.id.prefetch_config_update)
        requestRecordsRV = rootView.findViewById(R.id.request_record_list)
        requestRecordsRV.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requestRecordsRV.adapter = prefetchRecordAdapter

        // These binds read the lateinit views, so they must run after the findViewById assignments
        // above.
        bindEnableSwitchData()
        bindConfigData()
        refreshRequestRecords()
        // Registered after the first refresh, so a callback always finds rootView and the adapter
        // already set up.
        WebNetProxyMonitor.addCallback(this)

        NBSFragmentSession.fragmentOnCreateViewEnd(this)
        return rootView

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with addCallback in onCreateView, so record changes stop reaching this fragment
        // once its view is gone.
        WebNetProxyMonitor.removeCallback(this)
    }

    private fun bindEnableSwitchData() {
        val switch: Switch = rootView.findViewById(R.id.prefetch_enable_switch)
        // The checked state is set before the listener is attached, so showing the current value
        // does not call setLocalEnable.
        switch.isChecked = WebPrefetch.isLocalEnable()
        switch.setOnCheckedChangeListener { group, isChecked ->
            AutoTrackClick.autoTrackOnCheckedChanged(group, isChecked)

            WebPrefetch.setLocalEnable(isChecked)
        }
    }

    private fun bindConfigData() {
        // bindConfigData runs again after every reload; setOnClickListener replaces the previous
        // listener, so repeated binds do not stack click handlers.
        val view: View = rootView.findViewById(R.id.prefetch_config_update)
        view.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            AutoTrackClick.autoTrackOnClick(it)

            //开启一个加载框
            val dialog = InternalCommonDialog.createInstance(
                InternalDialogParam.create<Any>().setContent("正在加载...").setBtnText(
                    listOf()
                )
            )
            // The loading dialog cannot be dismissed by the user and stays until the forced config
            // load calls back.
            dialog.setCancelable(false)
            dialog.show(
                parentFragmentManager,
                "WebPrefetchDebuggerFragmentLoading"
            )

            WebPrefetch.forceLoadConfigForDebugger {
                // Dismissing with state loss allowed means the call does not fail if the load
                // finishes after the fragment's state was saved.
                dialog.dismissAllowingStateLoss()
                //刷新配置显示
                bindConfigData()
            }
            NBSActionInstrumentation.onClickEventExit()
        }

        val config = WebPrefetch.getPrefetchConfigForDebugger()
        // Clearing first makes a re-bind replace the rows instead of appending a second copy.
        configContainer.removeAllViews()
        // The value shows "开" (on) or "关" (off), depending on getIsOpenPreRender.
        configContainer.addView(
            LabelValueView.create(
                requireContext(),
                "Server配置开关",
                if (config.getIsOpenPreRender()) "开" else "关"
            )
        )
        // This detail row has an empty value and a visible arrow, and tapping it opens
        // WebPrefetchConfigDetailPage.
        configContainer.addView(
            LabelValueView.create(
                requireContext(),
                "配置详情",
                "",
                arrowVisible = true
            ) {
                WebPrefetchConfigDetailPage.jump(requireContext())
            }
        )
    }


    @SuppressLint("SetTextI18n")
    private fun refreshRequestRecords() {
        // Records are fetched for this plugin's container uniqueId, and the result may be null. A
        // null list shows as a count of 0, while three records give the label "预请求记录（3）".
        val recordList =
            WebPrefetch.getRequestRecordsForDebugger(plugin.webContainerLayout.uniqueId)
        rootView.findViewById<TextView>(R.id.request_record_label)!!.text =
            "预请求记录（${recordList?.size ?: 0}）"

        prefetchRecordAdapter.setData(recordList)
    }

    /**
     * The uniqueId argument is not compared, so any record change reloads the list for this
     * container.
     */
    override fun onRequestRecordChange(uniqueId: Long) {
        refreshRequestRecords()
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
