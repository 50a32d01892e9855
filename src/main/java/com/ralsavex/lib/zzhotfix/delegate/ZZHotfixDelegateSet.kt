/*
 * Holds the three delegates the hotfix library uses for logging, exceptions and event tracking.
 * Instances come only from Builder, since the constructor is private. build() fills each delegate
 * left unset with its internal default, so a built set never holds a null delegate.
 */
package com.ralsavex.lib.zzhotfix.delegate

/**
 * 持有代理代码
 *
 */
class ZZHotfixDelegateSet private constructor(val logDelegate: ZZHotfixLogDelegate,
                                              val exceptionDelegate: ZZHotfixExceptionDelegate,
                                              val buryingPointDelegate: ZZHotfixBuryingPointDelegate) {

    class Builder {

        private var logDelegate: ZZHotfixLogDelegate? = null

        private var exceptionDelegate: ZZHotfixExceptionDelegate? = null

        private var trackDelegate: ZZHotfixBuryingPointDelegate? = null

        fun setExceptionDelegate(exceptionDelegate: ZZHotfixExceptionDelegate): Builder {
            this.exceptionDelegate = exceptionDelegate
            return this
        }

        fun setBuryingPointDelegate(buryingPointDelegate: ZZHotfixBuryingPointDelegate): Builder {
            this.trackDelegate = buryingPointDelegate
            return this
        }

        /**
         * Example: setting only an exception delegate gives that delegate plus a
         * DefaultLogDelegate and a DefaultBuryingPointDelegate.
         */
        fun build(): ZZHotfixDelegateSet {
            return ZZHotfixDelegateSet(
                    logDelegate ?: DefaultLogDelegate(),
                    exceptionDelegate ?: DefaultExceptionDelegate(),
                    trackDelegate ?: DefaultBuryingPointDelegate()
            )
        }
    }
}
