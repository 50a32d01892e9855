/*
 * Pairs a mutable integer type with a read-only, nullable content string.
 */
package com.ralbenor.hdphone.mvp.entity.order

import androidx.annotation.Keep

@Keep
data class ToastInfo(var type: Int, val content: String?) {
}
