package com.ralbenor.hdphone.utils

/**
 * 信用异常，一般是应用主动抛出的
 */
class CreditThrowable : Exception {

    constructor() : super()

    /**
     * The message always carries a fixed prefix in front of the given text, so callers pass only
     * the detail.
     */
    constructor(message: String?) : super("Kestrel主动抛出异常，上报bugly：$message")

    companion object {

        private const val serialVersionUID = 1L
    }
}
