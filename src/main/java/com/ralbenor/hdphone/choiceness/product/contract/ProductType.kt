/*
 * Maps each product kind to its business_type code string.
 */
package com.ralbenor.hdphone.choiceness.product.contract

enum class ProductType(val business_type: String) {
    /** 配件 */ ACCESSORY("21"),
    /** 新机 */ NEWPHONE("22")
}
