/*
 * One evaluation tag: its type key, display title and count.
 */
package com.ralbenor.hdphone.choiceness.product.entity

data class EvaluationType(
    var count: Int?,
    var evaluation_type: String?,
    var title: String?
)
