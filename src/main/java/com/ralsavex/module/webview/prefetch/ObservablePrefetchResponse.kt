/*
 * Holds the single outcome of a prefetch and hands it to waiting observers once. setResponse marks
 * completion and keeps the response only for 2xx codes. It then calls every observer under the
 * lock and drops them, so observers added afterwards are not called unless setResponse runs again.
 */
package com.ralsavex.module.webview.prefetch

class ObservablePrefetchResponse {

    private val observers: MutableList<(PrefetchResponse) -> Unit> by lazy {
        mutableListOf()
    }

    var response: PrefetchResponse? = null
        private set

    var completed = false
        private set

    internal var requestId: Long? = null

    internal var isHit = false


    fun addObserver(observer: (PrefetchResponse) -> Unit) {
        synchronized(this) {
            // Observers are matched by equals, so passing the same lambda instance twice registers
            // it once.
            if (!observers.contains(observer)) {
                observers.add(observer)
            }
        }
    }

    fun removeObserver(observer: (PrefetchResponse) -> Unit) {
        synchronized(this) {
            observers.remove(observer)
        }
    }

    fun isSucceed(): Boolean = response != null


    fun setResponse(
        code: Int,
        message: String?,
        headers: Map<String, String>? = null,
        body: String? = null,
    ) {
        val response = PrefetchResponse(code, message, headers, body)
        synchronized(this) {
            completed = true
            // For example, code 404 sets completed but leaves response null, so isSucceed stays
            // false while observers still receive the 404.
            if (code in 200..299) {
                this.response = response
            }
            observers.forEach { it(response) }
            observers.clear()
        }
    }

}
