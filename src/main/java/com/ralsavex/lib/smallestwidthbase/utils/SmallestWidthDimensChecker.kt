/*
 * Reports whether the SmallestWidthDimens class loads by name, so that library is present at
 * runtime.
 */
package com.ralsavex.lib.smallestwidthbase.utils

object SmallestWidthDimensChecker {
    val isAvailable: Boolean
        get() = runCatching {
            Class.forName("com.ralsavex.lib.smallestwidthdimens.SmallestWidthDimens")
        }.isSuccess
}
