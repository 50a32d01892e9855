/*
 * Like MainScope, but Dispatchers.Main.immediate runs launched work at once, without re-posting,
 * when already on the main thread.
 */
package com.ralsavex.base.adapter.extension

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * 立即执行的主线程协程CoroutineScope
 */
object MainScopeImmediate : CoroutineScope {
    override val coroutineContext: CoroutineContext =
        SupervisorJob() + Dispatchers.Main.immediate
}
