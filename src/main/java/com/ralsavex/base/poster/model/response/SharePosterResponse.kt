/*
 * Wraps a nullable code, a SharePosterData payload and an error message, each defaulting to null.
 */
package com.ralsavex.base.poster.model.response

import androidx.annotation.Keep

@Keep
data class SharePosterResponse(
    val respCode: Int? = null,
    val respData: SharePosterData? = null,
    val errorMsg: String? = null
)
