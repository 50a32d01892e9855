/*
 * Pairs a nullable name with a non-null, mutable selection flag.
 */
package com.ralbenor.hdphone.mvp.entity.afterSales

data class AfterSalesDetailProgressBean(
    var name: String?,
    var isSelect: Boolean
)
