/*
 * Holds back page-visit reports until ZpmTrackingTokenCoordinator reports itself enabled, then
 * sends them through LegoUtils. When it is already enabled, an event is sent at once. Otherwise
 * the event is queued under the lock and a single ready listener is registered, which hands the
 * flush to ThreadUtils.execute. The queue, the lock and listenerRegistered are shared across all
 * callers.
 */
package com.ralbenor.platformsdk.trackhelper

import com.ralbenor.platformsdk.util.ThreadUtils
import com.ralsavex.zpm.LegoUtils

/**
 * ZPM SDK 页面访问上报门控与事件缓存。
 *
 * Example:
 *   ZpmTraceTokenGate.trackPage("default", "pageId", mapOf("key" to "value"))
 */
internal object ZpmTraceTokenGate {
    private val pendingEvents = mutableListOf<TraceEvent>()
    private val lock = Any()
    private var listenerRegistered = false

    class TraceEvent(
        private val pageType: String,
        private val pageId: String,
        params: Map<String, String>?
    ) {
        /**
         * The caller's map is copied, so later changes to it do not alter a queued event. A null
         * map becomes empty.
         */
        private val params: HashMap<String, String?> = HashMap(params ?: emptyMap())

        /** Send page trace event. */
        fun send() {
            LegoUtils.report(pageType, pageId, params)
        }
    }

    /** Listener for trace event accepted result. */
    fun interface OnTraceAcceptedListener {
        /** Callback when trace event is accepted. */
        fun onAccepted()
    }

    /** Track page visit. */
    @JvmStatic
    fun trackPage(pageType: String, pageId: String, params: Map<String, String>?) {
        trackPageWithListener(pageType, pageId, params, null)
    }

    /** Track page visit with optional accepted listener. */
    @JvmStatic
    fun trackPageWithListener(
        pageType: String,
        pageId: String,
        params: Map<String, String>?,
        listener: OnTraceAcceptedListener?
    ) {
        val event = TraceEvent(pageType, pageId, params)
        // Fast path without locking: once the coordinator is enabled, nothing is queued.
        if (ZpmTrackingTokenCoordinator.isEnabled()) {
            event.send()
            listener?.onAccepted()
            return
        }
        var shouldSendNow = false
        synchronized(lock) {
            // The check is repeated under the lock because the state may have flipped after the
            // first check. This keeps an event from being queued when no further drain may come.
            if (ZpmTrackingTokenCoordinator.isEnabled()) {
                shouldSendNow = true
            } else {
                pendingEvents.add(event)
                registerTrackingReadyListenerLocked()
            }
        }
        if (shouldSendNow) {
            event.send()
        }
        // This fires whether the event was sent or only queued, so accepted does not mean
        // delivered.
        listener?.onAccepted()
    }

    /** Register listener to flush pending events when ready. */
    private fun registerTrackingReadyListenerLocked() {
        // Only one listener is added per pending batch. The drain clears the flag, so the next
        // batch registers again.
        if (listenerRegistered) return
        listenerRegistered = true
        ZpmTrackingTokenCoordinator.addListener {
            ThreadUtils.execute { drainPendingEvents() }
        }
    }

    /** Drain pending events when ready. */
    private fun drainPendingEvents() {
        val toSend: List<TraceEvent>
        synchronized(lock) {
            // If the coordinator is still not enabled, the method returns and leaves both the
            // queue and the flag untouched.
            if (!ZpmTrackingTokenCoordinator.isEnabled()) return
            listenerRegistered = false
            toSend = pendingEvents.toList()
            pendingEvents.clear()
        }
        // Events are sent after the lock is released, so LegoUtils.report never runs while the
        // lock is held.
        toSend.forEach { it.send() }
    }
}
