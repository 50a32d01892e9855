package com.ralsavex.module.share

/**
 * Why a share failed; its message is what the user may be told.
 */
open class ShareException : Exception {
    constructor(message: String) : super(message)

    constructor(cause: Throwable) : super(cause.message ?: cause.toString(), cause)
}
