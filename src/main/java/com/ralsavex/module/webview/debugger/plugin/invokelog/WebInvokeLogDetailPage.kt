/*
 * Activity that shows one invoke-native log together with the invoke-JS logs tied to it, opened
 * through jump with a container id and a log id as intent extras. initContentLayout looks the
 * record up in JSInvokeLogMonitor and wires the close button. It then appends one card for the
 * native call, followed by one numbered card for each JS log found under the native log's reqId.
 * Each card is an inflated item layout whose value area is filled with label/value rows built by
 * createLabelValue. The remaining overrides only wrap lifecycle, touch and key calls with
 * instrumentation hooks.
 */
package com.ralsavex.module.webview.debugger.plugin.invokelog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.webview.container.helper.JSInvokeLogMonitor
import com.ralsavex.module.webview.debugger.R
import com.ralsavex.module.webview.debugger.base.WebDebuggerBaseActivity
import com.ralsavex.module.webview.debugger.utils.DateUtils
import com.ralsavex.module.webview.debugger.widget.LabelValueView

@NBSInstrumented
class WebInvokeLogDetailPage : WebDebuggerBaseActivity() {

    /**
     * Set once in initContentLayout. It stays null when the extras match no stored record, and
     * then only the close button is wired.
     */
    private var invokeNativeLog: JSInvokeLogMonitor.InvokeNativeLog? = null
    /**
     * Inflated against the parent only for its layout params and not attached; the caller adds it
     * to the parent.
     */
    private fun createInvokeItemView(parentLayout: ViewGroup): ViewGroup {
        return LayoutInflater.from(this)
            .inflate(R.layout.web_debugger_view_invoke_log_item, parentLayout, false) as ViewGroup
    }

    /**
     * Builds one row with a bold label and the value in dark grey unless another colour is given.
     * onClick, when set, is handed to LabelValueView unchanged.
     */
    private fun createLabelValue(
        label: String,
        value: String,
        @ColorInt valueColor: Int = Color.rgb(51, 51, 51),
        onClick: (() -> Unit)? = null
    ): LabelValueView {
        // Converts 8dp to pixels, truncated by toInt: density 2.0 gives 16, and 1.3 gives 10.4,
        // which becomes 10.
        val dp8 = (resources.displayMetrics.density * 8).toInt()
        return LabelValueView.create(
            this,
            label,
            value,
            valueColor,
            onClick = onClick
        ).apply {
            setLabelPadding(0, dp8, 0, dp8)
            setLabelTypeface(Typeface.DEFAULT_BOLD)
            setValuePadding(0, dp8, 0, dp8)
        }
    }


    override fun getContentLayoutId(): Int {
        return R.layout.web_debugger_activity_invoke_log_detail
    }

    @SuppressLint("SetTextI18n")
    override fun initContentLayout() {
        // Bundle.getLong yields 0 when the id extra is absent, and null extras turn both arguments
        // into null. In either case a lookup that finds nothing leaves the field null.
        invokeNativeLog = JSInvokeLogMonitor.getInvokeNativeLogById(
            intent.extras?.getString(WEB_CONTAINER_LAYOUT_ID),
            intent.extras?.getLong(INVOKE_NATIVE_LOG_ID)
        )
        // Wired before the null check, so the page can still be closed when no record was found.
        findViewById<View>(R.id.page_close).setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            // 采集
            AutoTrackClick.autoTrackOnClick(it)
            finish()
            NBSActionInstrumentation.onClickEventExit()
        }
        // Local copy gives a non-null value for the code below; without a record the page body
        // stays empty.
        val invokeNativeLog = this.invokeNativeLog ?: return
        val contentLayout = findViewById<LinearLayout>(R.id.page_content)
        contentLayout.addView(
            createInvokeItemView(contentLayout).apply {
                val title = findViewById<TextView>(R.id.label)
                title!!.text = "Invoke Native"

                val invokeSubmitContainerLayout =
                    findViewById<LinearLayout>(R.id.value)
                // Missing fields show EMPTY_STRING, so every row stays visible.
                invokeSubmitContainerLayout!!.addView(createLabelValue("method", invokeNativeLog.method ?: EMPTY_STRING))
                invokeSubmitContainerLayout!!.addView(createLabelValue("callback", invokeNativeLog.callback ?: EMPTY_STRING))
                invokeSubmitContainerLayout!!.addView(createLabelValue("protocolVer", invokeNativeLog.protocolVer ?: EMPTY_STRING))
                invokeSubmitContainerLayout!!.addView(createLabelValue("className", invokeNativeLog.className ?: EMPTY_STRING))
                invokeSubmitContainerLayout!!.addView(createLabelValue("timestamp", DateUtils.formatDate(invokeNativeLog.timestamp)))
                // The error row is added only for a non-empty error, in red, and it sits between
                // timestamp and param.
                if (invokeNativeLog.error.isNullOrEmpty().not()) {
                    invokeSubmitContainerLayout!!.addView(createLabelValue("error", invokeNativeLog.error ?: EMPTY_STRING, Color.rgb(200, 0, 0)))
                }
                invokeSubmitContainerLayout!!.addView(createLabelValue("param", invokeNativeLog.param ?: EMPTY_STRING))
            }
        )

        // JS logs are looked up by the native log's reqId, not by container id. A null result adds
        // no cards, and the card numbers start at 1.
        JSInvokeLogMonitor.getInvokeJsLogs(invokeNativeLog.reqId)?.forEachIndexed { index, invokeJsLog ->
            contentLayout.addView(
                createInvokeItemView(contentLayout).apply {
                    val title = findViewById<TextView>(R.id.label)
                    title!!.text = "#${index + 1} Invoke JS"

                    val invokeSubmitContainerLayout =
                        findViewById<LinearLayout>(R.id.value)
                    invokeSubmitContainerLayout!!.addView(createLabelValue("method", invokeJsLog.method ?: EMPTY_STRING))
                    invokeSubmitContainerLayout!!.addView(createLabelValue("state", invokeJsLog.state ?: EMPTY_STRING))
                    invokeSubmitContainerLayout!!.addView(createLabelValue("timestamp", DateUtils.formatDate(invokeJsLog.timestamp)))
                    if (invokeJsLog.error.isNullOrEmpty().not()) {
                        // JS errors use a darker red than the native call's error row.
                        invokeSubmitContainerLayout!!.addView(createLabelValue("error", invokeJsLog.error ?: EMPTY_STRING, Color.rgb(125, 0, 0)))
                    }
                    invokeSubmitContainerLayout!!.addView(createLabelValue("param", invokeJsLog.param ?: EMPTY_STRING))
                })

        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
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
        /**
         * Shown in place of any null field value.
         */
        private const val EMPTY_STRING = "无"
        const val WEB_CONTAINER_LAYOUT_ID = "webContainerLayoutId"
        const val INVOKE_NATIVE_LOG_ID = "invokeNativeLogId"

        /**
         * The extra keys written here are the same constants initContentLayout reads back, so both
         * sides must keep using them.
         */
        fun jump(context: Context, webContainerLayoutId: String, invokeNativeLogId: Long) {
            val intent = Intent(context, WebInvokeLogDetailPage::class.java)
            intent.putExtra(WEB_CONTAINER_LAYOUT_ID, webContainerLayoutId)
            intent.putExtra(INVOKE_NATIVE_LOG_ID, invokeNativeLogId)
            context.startActivity(intent)
        }
    }
}
