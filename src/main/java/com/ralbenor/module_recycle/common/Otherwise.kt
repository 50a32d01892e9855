/*
 * The result of then on false: otherwise runs the given block and returns its value.
 */
package com.ralbenor.module_recycle.common

/**
 * 否则
 */
object Otherwise :
    BooleanExt<Nothing>() {
    inline fun <T> otherwise(block: () -> T): T {
        return block()
    }
}
