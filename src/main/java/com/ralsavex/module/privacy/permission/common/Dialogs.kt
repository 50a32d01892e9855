/*
 * Gives the length of a possibly null array, returning 0 for null.
 */
package com.ralsavex.module.privacy.permission.common

val <T> Array<T>?.size: Int
    get() = this?.size ?: 0
