/*
 * Selects where BootTask runs a task: Default, IO, or the main thread.
 */
package com.ralsavex.module.core.boot

enum class BootDispatcher {
    COMPUTATION, IO, MAIN
}
