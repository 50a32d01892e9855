/*
 * Lets a Boolean pick a value. then returns Trueable holding the value when true and Otherwise
 * when false. Trueable.otherwise returns the held value without running the block, while
 * Otherwise.otherwise runs the block.
 */
package com.ralbenor.module_recycle.common

infix fun <T> Boolean.then(param: T): BooleanExt<T> {
    return if (this) {
        Trueable(param)
    } else {
        Otherwise
    }
}

sealed class BooleanExt<out T>

class Trueable<T>(val param: T) :
    BooleanExt<T>() {
    inline fun otherwise(block: () -> T): T {
        return param
    }
}
