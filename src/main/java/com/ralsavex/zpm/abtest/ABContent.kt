/*
 * Holds three optional strings, testId, groupName and bucketNum, kept from shrinking by @Keep.
 */
package com.ralsavex.zpm.abtest

import androidx.annotation.Keep

@Keep
class ABContent(
    val testId: String? = null,
    val groupName: String? = null,
    val bucketNum: String? = null
)
