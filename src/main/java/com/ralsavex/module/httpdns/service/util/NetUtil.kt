/*
 * Checks network reachability off the calling thread by resolving a fixed host name, caching that
 * address and pinging it with a one-second limit. isNetworkReachable queues an outer task on a
 * lazily built pool. That task submits the probe to the same pool, waits up to the caller's
 * timeout and passes the result to the listener on the pool thread. The pool, the cached address
 * and the cache timestamp are shared static state.
 */
package com.ralsavex.module.httpdns.service.util

import android.os.SystemClock
import java.net.InetAddress
import java.util.concurrent.Callable
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

object NetUtil {
    private var sExecutors: ThreadPoolExecutor? = null
    /**
     * Ten minutes: 10 × 60 × 1000 = 600,000 ms.
     */
    private const val INET_ADDRESS_CATCH_TIMEOUT = 10 * 60 * 1000L
    private var sCatchInetAddress: InetAddress? = null
    private var sInetAddressCatchTimestamp: Long = 0
    /**
     * Builds a pool of at most two threads, with no thread kept idle beyond 60 s. Its handoff
     * queue and DiscardPolicy drop tasks silently when both threads are busy.
     */
    private fun getExecutors(): ThreadPoolExecutor {
        if (sExecutors == null || sExecutors!!.isShutdown || sExecutors!!.isTerminated) {
            sExecutors = ThreadPoolExecutor(
                0,
                2,
                60,
                TimeUnit.SECONDS,
                SynchronousQueue(),
                ThreadPoolExecutor.DiscardPolicy()
            )
        }
        return sExecutors!!
    }

    private val inetAddressWithCatch: InetAddress?
        private get() {
            val now = SystemClock.elapsedRealtime()
            // Uses elapsed realtime, so wall-clock changes do not affect expiry. A failed lookup
            // leaves the cache null, so the next call retries.
            if (now - sInetAddressCatchTimestamp > INET_ADDRESS_CATCH_TIMEOUT) {
                sCatchInetAddress = null
            }
            if (sCatchInetAddress == null) {
                try {
                    sCatchInetAddress = InetAddress.getByName("baidu.com")
                    sInetAddressCatchTimestamp = SystemClock.elapsedRealtime()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return sCatchInetAddress
        }

    @JvmStatic
    fun isNetworkReachable(
        listener: OnNetworkReachableListener,
        timeout: Long
    ) {
        val executors = getExecutors()
        executors.execute(object : Runnable {
            override fun run() {
                val future = executors.submit(ReachableCallable())
                var isTimeout = false
                // Any failure other than a timeout also reports false.
                var reachable: Boolean? = false
                try {
                    reachable = future[timeout, TimeUnit.MILLISECONDS] as Boolean
                } catch (e: TimeoutException) {
                    isTimeout = true
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                listener.onReachableResult(reachable ?: false)
                // a timed-out probe may still occupy a pool thread, so drop the whole pool
                if (isTimeout) {
                    // Clearing the field makes the next getExecutors call build a new pool.
                    sExecutors!!.shutdownNow()
                    sExecutors = null
                }
            }
        })
    }

    class ReachableCallable : Callable<Boolean?> {
        override fun call() = run {
            try {
                val address = inetAddressWithCatch
                if (address == null) {
                    false
                } else {
                    // The ping waits at most 1000 ms.
                    address.isReachable(1000)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    interface OnNetworkReachableListener {
        fun onReachableResult(reachable: Boolean)
    }
}
