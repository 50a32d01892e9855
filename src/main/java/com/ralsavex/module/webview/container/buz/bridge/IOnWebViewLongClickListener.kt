/*
 * Lets the owner of a web container take over long presses on its WebView. The listener receives
 * the WebView and returns a Result. The intercept flag decides whether the event is taken, and the
 * consumed flag, read only when intercepting, decides whether the WebView also handles it.
 */
package com.ralsavex.module.webview.container.buz.bridge

import android.webkit.WebView

/**
 * 监听容器的长按事件，以便自定义长按事件展示个性化的长按菜单
 */
interface IOnWebViewLongClickListener {
    /**
     * 如果要消费事件，则返回true，反之返回false<br/>
     * 若想消费事件，还想继续使用系统的长按展示菜单，则请使用[WebView.HitTestResult.getType]获得当前长按标签类型，而后调用[WebView.showContextMenuForChild]
     */
    fun onWebViewLongClick(webView: WebView): Result

    data class Result constructor(
        /**
         * 是否拦截长按事件
         */
        val intercept: Boolean,
        /**
         * 仅当拦截时有效<br/>
         * 1.true: 仅Container消费事件<br/>
         * 2.false: Container与WevView都消费事件<br/>
         * 日常调用：
         * 1.当想仅自定dialog/popMenu时，使用true<br/>
         * 2.当需要复杂的时候，使用false，需要WebView.setOnLongClickListener(true)并返回true，如果需要原有的弹窗提示，则调用[WebView.showContextMenuForChild]传入对应[WebView.HitTestResult.getType]的view并返回true
         */
        val consumed: Boolean,
    )
}
