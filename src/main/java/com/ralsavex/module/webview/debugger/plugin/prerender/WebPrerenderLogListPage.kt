/*
 * Shows the cached prerender log entries in a vertical list, filtered by a minimum Android log
 * level chosen from four toggle views. initContentLayout wires the close, clear and level views,
 * registers the page with PrerenderLogger as a change listener and does the first bind; onDestroy
 * unregisters it. bindData rebuilds the toggle selection and the whole list from the logger cache,
 * while onLogAdded appends single new entries that pass the current level.
 */
package com.ralsavex.module.webview.debugger.plugin.prerender

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.module.webview.debugger.R
import com.ralsavex.module.webview.debugger.base.WebDebuggerBaseActivity
import com.ralsavex.module.webview.prerender.PrerenderLogger

/**
 * Description: 预渲染日志界面.
 */
@NBSInstrumented
internal class WebPrerenderLogListPage : WebDebuggerBaseActivity(), PrerenderLogger.ILogChangeListener {
    private lateinit var recyclerView: RecyclerView
    private val adapter = PrerenderLogAdapter()
    /**
     * Entries pass when level >= logLevel: at DEBUG (3) the debug, info, warn and error rows show;
     * at ERROR (6) only error rows do.
     */
    private var logLevel = Log.DEBUG

    companion object {
        fun jump(context: Context) {
            context.startActivity(Intent(context, WebPrerenderLogListPage::class.java))
        }
    }

    private fun bindData() {
        bindLogFilterData()
        // Replaces all adapter rows with a fresh query, so raising and then lowering the level
        // brings back entries that were hidden.
        adapter.setData(PrerenderLogger.queryCacheLogs {
            it.level >= logLevel
        })
    }

    private fun bindLogFilterData() {
        // Exactly one toggle ends up selected: the one whose level equals logLevel.
        findViewById<TextView>(R.id.log_level_debug).isSelected = logLevel == Log.DEBUG
        findViewById<TextView>(R.id.log_level_info).isSelected = logLevel == Log.INFO
        findViewById<TextView>(R.id.log_level_warn).isSelected = logLevel == Log.WARN
        findViewById<TextView>(R.id.log_level_error).isSelected = logLevel == Log.ERROR
    }

    override fun getContentLayoutId(): Int {
        return R.layout.web_debugger_activity_prerender_log_list
    }

    override fun initContentLayout() {
        findViewById<View>(R.id.page_close).setOnClickListener {
            finish()
        }

        recyclerView = findViewById(R.id.page_content)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter

        PrerenderLogger.addLogChangeListener(this)
        findViewById<TextView>(R.id.clear_log).setOnClickListener {
            PrerenderLogger.clearCacheLogs()
            bindData()
        }

        findViewById<TextView>(R.id.log_level_debug).setOnClickListener {
            logLevel = Log.DEBUG
            bindData()
        }

        findViewById<TextView>(R.id.log_level_info).setOnClickListener {
            logLevel = Log.INFO
            bindData()
        }

        findViewById<TextView>(R.id.log_level_warn).setOnClickListener {
            logLevel = Log.WARN
            bindData()
        }

        findViewById<TextView>(R.id.log_level_error).setOnClickListener {
            logLevel = Log.ERROR
            bindData()
        }

        bindData()
    }

    override fun onDestroy() {
        super.onDestroy()
        PrerenderLogger.removeLogChangeListener(this)
    }

    /**
     * Uses the same level test as bindData, so rows added live match the current filter.
     */
    override fun onLogAdded(logInfo: PrerenderLogger.LogInfo) {
        if (logInfo.level >= logLevel) {
            adapter.appendData(logInfo)
        }
    }
}
