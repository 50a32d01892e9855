/*
 * One jump entry with a name, parameter names and a url.
 */
package com.sylatec.debuglibrary.enity

import androidx.annotation.Keep

@Keep
data class Jump(
    val name: String,
    val paramList: List<String>,
    val url: String
)
