package com.ralbenor.platformsdk.util

/**
 * Covariant in T, so a BooleanExt<Nothing> fits any BooleanExt<T>.
 */
sealed class BooleanExt<out T>

// cond.yes { a }.otherWise { b } runs a when cond is true and b when it is false, and gives that block's value.
inline fun <T> Boolean.yes(block: () -> T): BooleanExt<T> {
    return if (this) TransferData(block()) else Otherwise
}

inline fun <T> BooleanExt<T>.otherWise(block: () -> T): T {
    return when (this) {
        is Otherwise -> block()
        is TransferData -> getData()
    }
}
