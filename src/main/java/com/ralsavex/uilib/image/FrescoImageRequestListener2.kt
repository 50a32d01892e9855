/*
 * Fans out Fresco image pipeline events to every RequestListener2 held in a private list, so
 * several observers can share the single listener the pipeline gets. Each override first runs the
 * base class handler and then calls the same method on each listener in list order. Dispatch walks
 * a fresh ArrayList copy, so a listener that changes the list during a callback does not break the
 * loop. Each call sits in its own try/catch, so a throwing listener is logged through ZLog and the
 * rest still run: with listeners A, B, C where B throws, A and C are still called.
 */
package com.ralsavex.uilib.image

import com.facebook.imagepipeline.listener.BaseRequestListener2
import com.facebook.imagepipeline.listener.RequestListener2
import com.facebook.imagepipeline.producers.ProducerContext
import com.dortefen.ralsavex.support.zlog.main.ZLog

/**
 * fresco图片请求监听
 */
object FrescoImageRequestListener2 : BaseRequestListener2() {
    /**
     * Insertion order is dispatch order, and as part of a singleton the list is shared by every
     * request this object observes.
     */
    private val listeners: MutableList<RequestListener2> = ArrayList()

    override fun onRequestStart(producerContext: ProducerContext) {
        super.onRequestStart(producerContext)
        // The copy is a snapshot: a listener added during this loop first hears the next event.
        for (listener: RequestListener2 in ArrayList(listeners)) {
            try {
                listener.onRequestStart(producerContext)
            } catch (t: Throwable) {
                ZLog.warnThrowable("[FrescoImageRequestListener2] onRequestStart err", t)
            }
        }
    }

    override fun onUltimateProducerReached(
        producerContext: ProducerContext, producerName: String, successful: Boolean
    ) {
        // The producer name and success flag reach the listeners exactly as the base class saw
        // them.
        super.onUltimateProducerReached(producerContext, producerName, successful)
        for (listener: RequestListener2 in ArrayList(listeners)) {
            try {
                listener.onUltimateProducerReached(
                    producerContext, producerName, successful
                )
            } catch (t: Throwable) {
                ZLog.warnThrowable("[FrescoImageRequestListener2] onUltimateProducerReached err", t)
            }
        }
    }

    override fun onProducerFinishWithCancellation(
        producerContext: ProducerContext, producerName: String, extraMap: MutableMap<String, String>?
    ) {
        super.onProducerFinishWithCancellation(producerContext, producerName, extraMap)
        for (listener: RequestListener2 in ArrayList(listeners)) {
            try {
                listener.onProducerFinishWithCancellation(
                    producerContext, producerName, extraMap
                )
            } catch (t: Throwable) {
                ZLog.warnThrowable("[FrescoImageRequestListener2] onProducerFinishWithCancellation err", t)
            }
        }
    }

    override fun onProducerStart(producerContext: ProducerContext, producerName: String) {
        super.onProducerStart(producerContext, producerName)
        for (listener: RequestListener2 in ArrayList(listeners)) {
            try {
                listener.onProducerStart(producerContext, producerName)
            } catch (t: Throwable) {
                ZLog.warnThrowable("[FrescoImageRequestListener2] onProducerStart err", t)
            }
        }
    }

    override fun onRequestSuccess(producerContext: ProducerContext) {
        super.onRequestSuccess(producerContext)
        for (listener: RequestListener2 in ArrayList(listeners)) {
            try {
                listener.onRequestSuccess(producerContext)
            } catch (t: Throwable) {
                ZLog.warnThrowable("[FrescoImageRequestListener2] onRequestSuccess err", t)
            }
        }
    }

    override fun requiresExtraMap(
        producerContext: ProducerContext, producerName: String
    ): Boolean {
        // Returns true as soon as one listener wants extra data for this producer, so later
        // listeners are not asked; if the first listener returns true, the second is never called.
        for (listener: RequestListener2 in ArrayList(listeners)) {
            try {
                if (listener.requiresExtraMap(
                        producerContext, producerName
                    )
                ) {
                    return true
                }
            } catch (t: Throwable) {
                // A listener that throws counts as not needing the map, and the loop goes on to
                // the next one.
                ZLog.warnThrowable("[FrescoImageRequestListener2] requiresExtraMap err", t)
            }
        }
        // Reached only when no listener asked for the map, so the base class answer decides.
        return super.requiresExtraMap(producerContext, producerName)
    }

    override fun onRequestCancellation(producerContext: ProducerContext) {
        super.onRequestCancellation(producerContext)
        for (listener: RequestListener2 in ArrayList(listeners)) {
            try {
                listener.onRequestCancellation(producerContext)
            } catch (t: Throwable) {
                ZLog.warnThrowable("[FrescoImageRequestListener2] onRequestCancellation err", t)
            }
        }
    }

    override fun onRequestFailure(producerContext: ProducerContext, throwable: Throwable?) {
        // Failure is forwarded even when throwable is null, so listeners receive a nullable cause.
        super.onRequestFailure(producerContext, throwable)
        for (listener: RequestListener2 in ArrayList(listeners)) {
            try {
                listener.onRequestFailure(producerContext, throwable)
            } catch (t: Throwable) {
                ZLog.warnThrowable("[FrescoImageRequestListener2] onRequestFailure err", t)
            }
        }
    }

    override fun onProducerFinishWithSuccess(
        producerContext: ProducerContext, producerName: String, extraMap: MutableMap<String, String>?
    ) {
        super.onProducerFinishWithSuccess(producerContext, producerName, extraMap)
        for (listener: RequestListener2 in ArrayList(listeners)) {
            try {
                listener.onProducerFinishWithSuccess(
                    producerContext, producerName, extraMap
                )
            } catch (t: Throwable) {
                ZLog.warnThrowable("[FrescoImageRequestListener2] onProducerFinishWithSuccess err", t)
            }
        }
    }

    override fun onProducerFinishWithFailure(
        producerContext: ProducerContext,
        producerName: String,
        throwable: Throwable?,
        extraMap: Map<String, String>?
    ) {
        // Throwable and extra map are passed on as received, null included.
        super.onProducerFinishWithFailure(
            producerContext, producerName, throwable, extraMap
        )
        for (listener: RequestListener2 in ArrayList(listeners)) {
            try {
                listener.onProducerFinishWithFailure(
                    producerContext, producerName, throwable, extraMap
                )
            } catch (t: Throwable) {
                ZLog.warnThrowable("[FrescoImageRequestListener2] onProducerFinishWithFailure err", t)
            }
        }
    }

    override fun onProducerEvent(
        producerContext: ProducerContext, producerName: String, eventName: String
    ) {
        super.onProducerEvent(producerContext, producerName, eventName)
        for (listener: RequestListener2 in ArrayList(listeners)) {
            try {
                listener.onProducerEvent(producerContext, producerName, eventName)
            } catch (t: Throwable) {
                ZLog.warnThrowable("[FrescoImageRequestListener2] onProducerEvent err", t)
            }
        }
    }
}
