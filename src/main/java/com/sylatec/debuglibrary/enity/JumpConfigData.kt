/*
 * Holds the list of Jump entries carried in JumpBean.respData.
 */
package com.sylatec.debuglibrary.enity

import androidx.annotation.Keep

@Keep
data class JumpConfigData(
    val jumpList: List<Jump>
)
