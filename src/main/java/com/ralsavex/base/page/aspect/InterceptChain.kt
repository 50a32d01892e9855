package com.ralsavex.base.page.aspect

import java.util.ArrayList

/**
 * 事件拦截链
 */
class InterceptChain<T> private constructor() {
    companion object

    /**
     * Read through FragmentAspect.interceptChain; set privately, empty until then.
     */
    var items: List<T> = emptyList()
        private set

    class Builder<R> internal constructor() {
        private val items: MutableList<R> = ArrayList()
    }
}
