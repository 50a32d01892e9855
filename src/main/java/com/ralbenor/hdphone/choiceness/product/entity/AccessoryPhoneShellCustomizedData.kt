/*
 * Wraps a single nullable string payload for phone-shell customization.
 */
package com.ralbenor.hdphone.choiceness.product.entity

data class AccessoryPhoneShellCustomizedData(
    var data: String?,
)
