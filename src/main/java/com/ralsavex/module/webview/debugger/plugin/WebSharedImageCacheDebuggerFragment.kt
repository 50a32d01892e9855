/*
 * Lists the shared image cache reuse records for one web container and keeps the list current.
 * onCreateView sets up the list, makes sure Fresco is initialized, loads the records once, then
 * registers the fragment as a callback with the cache ability. onRecordChange reloads only when
 * the changed container id matches this one, and onDestroyView unregisters the fragment. Records
 * are handed to RecordAdapter through setData.
 */
package com.ralsavex.module.webview.debugger.plugin

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.module.shared_image_cache.webview_ability.SharedImageCacheWebViewAbility
import com.ralsavex.module.webview.debugger.R

@NBSInstrumented
class WebSharedImageCacheDebuggerFragment(plugin: WebSharedImageCacheDebugger) : IWebDebuggerFragment(plugin),
    SharedImageCacheWebViewAbility.Callback {

    /**
     * Assigned in onCreateView before the callback is registered, so refreshRecords never reads it
     * unset.
     */
    private lateinit var rootView: View
    private lateinit var recordsRV: RecyclerView

    private val recordAdapter = RecordAdapter()

    @SuppressLint("SetTextI18n")
    private fun refreshRecords() {
        // May be null; the label then shows "（0）", and null is passed on to the adapter unchanged.
        val records = SharedImageCacheWebViewAbility.getRecordsForDebugger(plugin.webContainerLayout.uniqueId)
        rootView.findViewById<TextView>(R.id.record_label)!!.text = "图片缓存复用记录（${records?.size ?: 0}）"
        recordAdapter.setData(records)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        rootView = inflater.inflate(R.layout.web_debugger_fragment_shared_image_cache, container, false)

        recordsRV = rootView.findViewById(R.id.record_list)
        recordsRV.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recordsRV.adapter = recordAdapter

        // Fresco is initialized here only if the app has not already done so, which keeps it to a
        // single initialization.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context)
        }

        refreshRecords()

        // Registered after the first refresh and after rootView is set, so no callback can reach
        // refreshRecords too early.
        SharedImageCacheWebViewAbility.addCallbackForDebugger(this)

        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters so the cache ability stops calling into this fragment once its view is gone.
        SharedImageCacheWebViewAbility.removeCallbackForDebugger(this)
    }

    override fun onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume()
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    override fun onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this);
    }

    override fun onRecordChange(webContainerId: String) {
        // Callbacks arrive for changes in any container; comparing ids limits reloads to this
        // container's records.
        if (plugin.webContainerLayout.uniqueId == webContainerId) {
            refreshRecords()
        }
    }
}
