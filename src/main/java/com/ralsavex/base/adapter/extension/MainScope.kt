/*
 * Holds an app-wide main-thread coroutine scope; SupervisorJob keeps one failing child from
 * cancelling the others or the scope.
 */
package com.ralsavex.base.adapter.extension

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * 协程CoroutineScope
 */
object MainScope :CoroutineScope{
    override val coroutineContext: CoroutineContext =
        SupervisorJob() + Dispatchers.Main
}
