/*
 * Groups four nullable strings for a share-poster request, with extra parameters held as one
 * string in extParamJson.
 */
package com.ralsavex.base.poster.model.request

import androidx.annotation.Keep

@Keep
data class SharePosterRequest(
    val scene: String?,
    val extParamJson: String?,
    val pictureType: String?,
    val pageUrl: String?
)
