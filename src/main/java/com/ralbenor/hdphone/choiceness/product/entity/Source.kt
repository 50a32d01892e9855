/*
 * Pairs a url with a proportion, both kept as nullable strings.
 */
package com.ralbenor.hdphone.choiceness.product.entity

data class Source(
    var proportion: String?,
    var url: String?
)
