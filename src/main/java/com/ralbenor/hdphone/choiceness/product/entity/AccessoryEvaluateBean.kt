/*
 * Holds an accessory's review summary: tag counts, favorable rate, review list and total.
 */
package com.ralbenor.hdphone.choiceness.product.entity

data class AccessoryEvaluateBean(
    var pretty_tags: MutableList<EvaluationType>?,
    var favorable_rate: String?,
    var list: MutableList<Evaluate>?,
    var total: String?
)
