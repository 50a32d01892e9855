/*
 * Activity that shows the current prefetch configuration as JSON, serialized by Gson from
 * WebPrefetch.getPrefetchConfigForDebugger, with a close button that finishes the page. The layout
 * id and view setup are supplied to WebDebuggerBaseActivity through getContentLayoutId and
 * initContentLayout. Callers open it with jump. The remaining overrides wrap the base lifecycle,
 * touch and key callbacks in NBS instrumentation calls placed around super and return super's
 * result.
 */
package com.ralsavex.module.webview.debugger.plugin.prefetch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.webview.debugger.R
import com.ralsavex.module.webview.debugger.base.WebDebuggerBaseActivity
import com.ralsavex.module.webview.prefetch.WebPrefetch

@NBSInstrumented
class WebPrefetchConfigDetailPage : WebDebuggerBaseActivity() {

    companion object {
        /**
         * No extras are passed because the page reads the configuration itself when its content is
         * set up.
         */
        fun jump(context: Context) {
            val intent = Intent(context, WebPrefetchConfigDetailPage::class.java)
            context.startActivity(intent)
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.web_debugger_activity_prefetch_config_detail
    }

    override fun initContentLayout() {
        findViewById<View>(R.id.page_close).setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            AutoTrackClick.autoTrackOnClick(it)
            finish()
            NBSActionInstrumentation.onClickEventExit()
        }
        // The configuration is read once during setup, so the text does not follow changes made
        // while the page is open. Gson writes a null result as the text "null".
        findViewById<TextView>(R.id.config_detail).text =
            Gson().toJson(WebPrefetch.getPrefetchConfigForDebugger())
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The begin and end calls bracket super.onCreate, so the span they mark covers the base
        // class's creation work.
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        // Unlike the other lifecycle hooks, stop uses a single instrumentation call placed before
        // super.
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}
