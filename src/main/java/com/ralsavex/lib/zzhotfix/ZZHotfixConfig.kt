/*
 * Holds the settings that ZZHotfix.init stores: application, debug flag, tag, channel and delegate
 * set. They are assembled through a fluent Builder whose setters return the builder for chaining.
 */
package com.ralsavex.lib.zzhotfix

import android.app.Application
import com.ralsavex.lib.zzhotfix.delegate.ZZHotfixDelegateSet

class ZZHotfixConfig(
    val application: Application,
    val debug: Boolean,
    val tag: String,
    val channel: String, val delegate: ZZHotfixDelegateSet
) {
    class Builder {
        private var application: Application? = null
        private var isDebug = false
        private var tag: String? = null
        private var delegateSet: ZZHotfixDelegateSet? = null
        /**
         * Stays "unknown" when setChannel is never called.
         */
        private var channel: String = "unknown"

        fun setApplication(application: Application) = apply { this.application = application }
        fun setTag(tag: String) = apply { this.tag = tag }
        fun setChannel(channel: String) = apply { this.channel = channel }
        fun setDebug(debug: Boolean) = apply { this.isDebug = debug }
        fun setDelegateSet(delegate: ZZHotfixDelegateSet) =
            apply { this.delegateSet = delegate }

        /**
         * Application and tag must be set before build, or the !! throws a NullPointerException;
         * an unset delegate set is replaced by one from a default ZZHotfixDelegateSet builder.
         */
        fun build() = ZZHotfixConfig(
            application!!, isDebug, tag!!, channel, delegateSet ?: ZZHotfixDelegateSet.Builder().build()
        )
    }
}
