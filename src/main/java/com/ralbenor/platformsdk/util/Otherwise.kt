package com.ralbenor.platformsdk.util

/**
 * A shared BooleanExt object whose type argument is Nothing.
 */
object Otherwise : BooleanExt<Nothing>()
