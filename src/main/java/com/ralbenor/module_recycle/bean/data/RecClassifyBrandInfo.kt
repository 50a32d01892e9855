/*
 * Groups four nullable strings; none has a default, so each must be passed.
 */
package com.ralbenor.module_recycle.bean.data

data class RecClassifyBrandInfo(
        val category_id: String?,
        val brand_id: String?,
        val brand_name: String?,
        val pic_url: String?
) {
}
