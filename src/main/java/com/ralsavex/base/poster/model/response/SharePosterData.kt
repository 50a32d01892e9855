/*
 * Response payload pairing a nullable image URL with a nullable title.
 */
package com.ralsavex.base.poster.model.response

import androidx.annotation.Keep

@Keep
data class SharePosterData(
    val imgUrl: String?,
    val title: String?
)
