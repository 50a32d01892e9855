/*
 * Detail page for one proxied request, found in the monitor by the uniqueId that jump puts in the
 * intent extra. initContentLayout reads the record once and then fills the page in order: the URL,
 * and an overview of method, status, start and end times and total cost. After that come the
 * request and response headers, one row per header, and both bodies. Any missing value is shown as
 * EMPTY_STRING, so a lookup that finds nothing still gives a page of placeholder rows. The other
 * lifecycle overrides only wrap the superclass calls in instrumentation hooks.
 */
package com.ralsavex.module.webview.debugger.plugin.netproxy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.webview.debugger.R
import com.ralsavex.module.webview.debugger.base.WebDebuggerBaseActivity
import com.ralsavex.module.webview.debugger.utils.DateUtils
import com.ralsavex.module.webview.debugger.widget.LabelValueView
import com.ralsavex.module.webview.netproxy.RequestRecord
import com.ralsavex.module.webview.netproxy.WebNetProxyMonitor

@NBSInstrumented
class WebProxyRequestDetailPage : WebDebuggerBaseActivity() {
    /**
     * 请求记录
     */
    private var requestRecord: RequestRecord? = null

    override fun getContentLayoutId(): Int = R.layout.web_debugger_activity_request_detail

    /**
     * @param label 左侧文字
     * @param value 右侧文字
     * @param arrowVisible 是否带右箭头
     * @param onClick 点击处理逻辑
     */
    private fun createLabelValue(
        label: String,
        value: String,
        arrowVisible: Boolean = false,
        onClick: (() -> Unit)? = null
    ): LabelValueView = LabelValueView.create(this, label, value, arrowVisible = arrowVisible, onClick = onClick)

    override fun initContentLayout() {
        // A missing extra falls back to -1, which is passed to the monitor lookup like any other
        // id.
        requestRecord = WebNetProxyMonitor.getRequestRecordForDebugger(
            intent.extras?.getLong(REQUEST_RECORD_UNIQUE_ID) ?: -1
        )
        // Closing only finishes the activity. The click is reported to click tracking between the
        // instrumentation enter and exit hooks.
        findViewById<View>(R.id.page_close).setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            AutoTrackClick.autoTrackOnClick(view)
            finish()
            NBSActionInstrumentation.onClickEventExit()
        }
        findViewById<TextView>(R.id.url).text = requestRecord?.url ?: EMPTY_STRING

        val overviewContent = findViewById<LinearLayout>(R.id.overview_content)
        overviewContent.addView(createLabelValue("Method", requestRecord?.method ?: EMPTY_STRING))
        overviewContent.addView(createLabelValue("StatusCode", requestRecord?.responseCode?.toString() ?: EMPTY_STRING))
        overviewContent.addView(createLabelValue("StatusMessage", requestRecord?.responseMessage ?: EMPTY_STRING))
        // With no record, the start time formats 0 instead of dropping the row.
        overviewContent.addView(
            createLabelValue(
                "StartTime",
                DateUtils.formatDate(requestRecord?.startTime ?: 0L)
            )
        )
        // The EndTime row is always added, even for an unfinished request, where it shows the
        // formatted endTime value.
        overviewContent.addView(createLabelValue("EndTime", DateUtils.formatDate(requestRecord?.endTime ?: 0L)))
        // TotalCost appears only when endTime is positive. For example, start 1000 and end 1250
        // give "250ms", while an endTime of 0 leaves the row out.
        requestRecord?.takeIf { it.endTime > 0L }?.let {
            overviewContent.addView(
                createLabelValue(
                    "TotalCost",
                    "${it.endTime - it.startTime}ms"
                )
            )
        }

        val requestHeadersContent = findViewById<LinearLayout>(R.id.request_headers_content)
        requestRecord?.requestHeaders?.forEach {
            // Each header name becomes one row with its values joined by newlines. For example, a
            // header with values [a, b] shows "a" and "b" on two lines.
            requestHeadersContent.addView(createLabelValue(it.key, it.value!!.joinToString("\n")))
        }

        findViewById<TextView>(R.id.request_body_value).text = requestRecord?.requestBody ?: EMPTY_STRING

        val responseHeadersContent = findViewById<LinearLayout>(R.id.response_headers_content)
        requestRecord?.responseHeaders?.forEach {
            // Response headers use the same one-row-per-header-name layout as the request headers
            // above.
            responseHeadersContent.addView(createLabelValue(it.key, it.value!!.joinToString("\n")))
        }

        findViewById<TextView>(R.id.response_body_value).text = requestRecord?.responseBody ?: EMPTY_STRING
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // The touch event goes to the gesture instrumentation before normal dispatch. The key and
        // lifecycle overrides below follow the same wrap-the-super pattern.
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    companion object {
        const val REQUEST_RECORD_UNIQUE_ID = "requestRecordUniqueId"
        /**
         * Placeholder text shown wherever a record field, or the whole record, is missing.
         */
        private const val EMPTY_STRING = "None"

        /**
         * Opens the detail page for the record with this uniqueId. RequestRecordViewHolder calls
         * this when a row or URL is tapped, and initContentLayout reads the id back from the same
         * extra key.
         */
        fun jump(context: Context, requestRecordUniqueId: Long) {
            val intent = Intent(context, WebProxyRequestDetailPage::class.java)
            intent.putExtra(REQUEST_RECORD_UNIQUE_ID, requestRecordUniqueId)
            context.startActivity(intent)
        }
    }
}
