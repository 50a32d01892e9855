/*
 * A runtime exception for boot failures, built from a message, a cause, or both.
 */
package com.ralsavex.module.core.boot

class BootException : RuntimeException {

    constructor(message: String) : super(message)

    constructor(throwable: Throwable) : super(throwable)

    constructor(message: String, throwable: Throwable) : super(message, throwable)
}
