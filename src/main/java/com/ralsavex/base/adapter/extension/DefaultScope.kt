/*
 * Holds an app-wide coroutine scope on Dispatchers.Default; with SupervisorJob, one failing child
 * cancels neither its siblings nor the scope.
 */
package com.ralsavex.base.adapter.extension

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * 协程CoroutineScope
 */
object DefaultScope:CoroutineScope{
    override val coroutineContext: CoroutineContext =
        SupervisorJob()+ Dispatchers.Default
}
