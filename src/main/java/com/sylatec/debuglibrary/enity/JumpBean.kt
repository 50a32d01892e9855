/*
 * A response wrapper with two error messages, a code and jump config.
 */
package com.sylatec.debuglibrary.enity

import androidx.annotation.Keep

@Keep
data class JumpBean(
    val errMsg: String,
    val errorMsg: String,
    val respCode: Int,
    val respData: JumpConfigData
)
