/*
 * Holds a nullable shareUid and list of infoIds; @Keep stops code shrinkers from removing or
 * renaming the class.
 */
package com.ralsavex.base.poster.model.request

import androidx.annotation.Keep

@Keep
data class ExtParamMultiInfo(
    val shareUid: String?,
    val infoIds: List<String>?
)
