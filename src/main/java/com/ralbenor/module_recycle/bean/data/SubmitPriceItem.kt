/*
 * Holds a left and right string pair; SubmitPayScoreInfo keeps these in disable_list and
 * usable_list.
 */
package com.ralbenor.module_recycle.bean.data

data class SubmitPriceItem(
        val left: String? = null,
        val right: String? = null
)
