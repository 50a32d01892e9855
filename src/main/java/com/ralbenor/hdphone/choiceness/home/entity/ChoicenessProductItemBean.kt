/*
 * Describes one product entry as it is read from a response. Every field is a nullable string.
 */
package com.ralbenor.hdphone.choiceness.home.entity

/**
 * Prices and month_sell are not parsed here and stay text.
 */
data class ChoicenessProductItemBean(val product_id: String?,
                                     val product_type: String?,
                                     val main_pic: String?,
                                     val product_name: String?,
                                     val low_sku_price: String?,
                                     val low_sku_org_price: String?,
                                     val subscript: String?,
                                     val description: String?,
                                     val month_sell: String?)
