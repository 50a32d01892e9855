package com.ralbenor.platformsdk.util

/**
 * Covariant in T, so a BooleanExt<Nothing> fits any BooleanExt<T>.
 */
sealed class BooleanExt<out T>
