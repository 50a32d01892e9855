/*
 * Marks Int parameters or fields that must be one of the two selection-type constants below,
 * checked by lint in source only.
 */
package com.ralbenor.hdphone.mvp.entity.product

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

/**
 * 商品列表页的筛选类型定义
 */
@IntDef(
    SelectionTypeV3.TYPE_PRICE_BEAN,
    SelectionTypeV3.TYPE_COMMON_BEAN)
@Retention(AnnotationRetention.SOURCE)
annotation class SelectionTypeV3 {
    companion object {
        const val TYPE_PRICE_BEAN = 1
        const val TYPE_COMMON_BEAN = 2
    }
}
