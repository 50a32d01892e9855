/*
 * Holds one nullable infoId, the single-id counterpart of ExtParamMultiInfo's infoIds list.
 */
package com.ralsavex.base.poster.model.request

import androidx.annotation.Keep

@Keep
data class ExtParamSingleInfo(
    val infoId: String?
)
