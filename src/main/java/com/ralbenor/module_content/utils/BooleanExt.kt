/*
 * Sealed covariant base type extended by the Otherwise object and TransferData.
 */
package com.ralbenor.module_content.utils

sealed class BooleanExt<out T>
