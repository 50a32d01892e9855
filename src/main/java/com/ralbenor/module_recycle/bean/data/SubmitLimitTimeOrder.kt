/*
 * Holds three optional strings, each defaulting to null, with count_down kept as text rather than
 * a number.
 */
package com.ralbenor.module_recycle.bean.data

data class SubmitLimitTimeOrder(
        val text_content: String? = null,
        val count_down: String? = null,
        val pic: String? = null
)
