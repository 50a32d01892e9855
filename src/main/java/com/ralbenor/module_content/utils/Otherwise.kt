/*
 * Singleton BooleanExt case; Nothing as type argument fits any BooleanExt<T>.
 */
package com.ralbenor.module_content.utils

object Otherwise : BooleanExt<Nothing>()
