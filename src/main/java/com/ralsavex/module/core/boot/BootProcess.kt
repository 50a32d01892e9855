/*
 * Selects which processes BootTask executes a task in: all, main only, or non-main.
 */
package com.ralsavex.module.core.boot

enum class BootProcess {
    ALL, MAIN, SECONDARY
}
