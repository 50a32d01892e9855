/*
 * Reports page lifecycle and visibility changes to a script-side callback, and passes a result
 * string from a closing page back to the pages beneath it. A script registers a callback request
 * through setPageCallback, and the lifecycle hooks later complete that request with a pageState
 * code from STATE. Each instance registers its receiver on resume. When its activity finishes in
 * onStop, it broadcasts its stored setPageResult value locally, so other instances that are still
 * registered receive it as an onPageResult event.
 */
package com.ralsavex.module.webview.common.ability.app.callback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.ralsavex.module.kraken.container.AbilityGroupForKraken
import com.ralsavex.module.rn.bridge.AbilityGroupForRN
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.IOnVisibleChanged
import com.ralsavex.module.webview.container.buz.bridge.IWebContainerLifecycle
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

/**
 * 页面状态回调能力
 */

@AbilityGroupForKraken
@AbilityGroupForRN
@AbilityGroupForWeb
class PageCallbackAbility : AbilityForJs(), IWebContainerLifecycle, IOnVisibleChanged {

    companion object {
        const val SET_PAGE_RESULT_ACTION = "com.ralsavex.module.webview.common.ability.pagecallback.pagestate"
        const val SET_PAGE_RESULT_KEY_RESULT = "result"
    }

    /**
     * Inner class, so each incoming broadcast completes this instance's stored callback request.
     */
    private val pageStateBroadcastReceiver: PageStateBroadcastReceiver = PageStateBroadcastReceiver()

    /**
     * Latest request from setPageCallback; while it is null, every hook below sends nothing to the
     * script.
     */
    private var mPageCallbackReq: JsReq<InvokeParam>? = null

    private var isShown: Boolean = false

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        val localManager: LocalBroadcastManager =
            LocalBroadcastManager.getInstance(
                WebContainer.application()
            )
        localManager.unregisterReceiver(pageStateBroadcastReceiver)
    }

    override fun onPause() {
        mPageCallbackReq?.let {
            it.complete("0", "onPageHide", "pageState", STATE.STATE_HIDE)
        }
    }

    override fun onResume() {
        val localManager: LocalBroadcastManager =
            LocalBroadcastManager.getInstance(
                WebContainer.application()
            )
        // Unregistering first keeps repeated resumes from registering the same receiver twice and
        // getting each broadcast twice; unregistering a receiver that is not registered has no
        // effect.
        localManager.unregisterReceiver(pageStateBroadcastReceiver)
        localManager.registerReceiver(pageStateBroadcastReceiver, IntentFilter(STATE.INTENT_ACTION_PAGE_STATE))
        mPageCallbackReq?.let {
            it.complete("0", "onPageShow", "pageState", STATE.STATE_SHOW)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        // Only a stop caused by the activity finishing counts as the page closing; a plain stop
        // sends nothing here.
        if (hostActivity?.isFinishing == true) {
            mPageCallbackReq?.let {
                it.complete("0", "onPageFinish", "pageState", STATE.STATE_FINISH)
            }
            val localManager: LocalBroadcastManager =
                LocalBroadcastManager.getInstance(
                    WebContainer.application()
                )
            // Removed before sending, so this page does not receive its own result back.
            localManager.unregisterReceiver(pageStateBroadcastReceiver)
            val intent: Intent = Intent().apply {
                action = STATE.INTENT_ACTION_PAGE_STATE
                // Null if setPageResult was never called; receivers then report onPageResult
                // without a result field.
                putExtra(STATE.INTENT_KEY_RESULT, mPageResult)
            }
            localManager.sendBroadcast(intent)
        }
    }

    override fun onVisibleChanged(visible: Boolean) {
        // Reports the container's own visibility with codes 5 and 6, apart from the activity's
        // resume and pause codes 1 and 2.
        if (visible) {
            mPageCallbackReq?.complete(0, "onPageHideV2", "pageState", STATE.STATE_WEB_VIEW_SHOW)
        } else {
            mPageCallbackReq?.complete(0, "onPageHideV2", "pageState", STATE.STATE_WEB_VIEW_HIDE)
        }
    }

    inner class PageStateBroadcastReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val result: String? = intent?.getStringExtra(STATE.INTENT_KEY_RESULT)
            // A null intent, a missing extra and an empty string all take this branch and send the
            // state without a result pair.
            if (result.isNullOrEmpty()) {
                mPageCallbackReq?.complete("0", "onPageResult", "pageState", STATE.STATE_RESULT)
            } else {
                mPageCallbackReq?.complete("0", "onPageResult", "pageState", STATE.STATE_RESULT, "result", result)
            }
        }
    }

    /**
     * The intent action and result key are shared by the sender in onStop and the receiver filter
     * in onResume.
     */
    object STATE {

        const val INTENT_ACTION_PAGE_STATE = "com.ralsavex.module.webview.common.ability.pagecallback.pagestate"
        const val INTENT_KEY_RESULT = "result"
        const val INTENT_KEY_HASHCODE = "hashcode"

        const val STATE_SHOW = "1"
        const val STATE_HIDE = "2"
        const val STATE_FINISH = "3"
        const val STATE_RESULT = "4"
        const val STATE_WEB_VIEW_SHOW = "5"
        const val STATE_WEB_VIEW_HIDE = "6"
    }

    @AbilityMethodForJs(param = InvokeParam::class)
    fun setPageCallback(req: JsReq<InvokeParam>) {
        // Requests without a callback are dropped without being completed; a valid one replaces
        // any earlier request.
        if (req.data.callback == null) return
        mPageCallbackReq = req
        req.complete()
    }

    @AbilityMethodForJs(param = PageResultParam::class)
    fun setPageResult(req: JsReq<PageResultParam>) {
        // Only stored here; it is sent when the activity finishes.
        mPageResult = req.data.result
        req.complete()
    }

    private var mPageResult: String? = null

    data class PageResultParam(
            @AbilityRequiredFiled
            val result: String): InvokeParam()


}
