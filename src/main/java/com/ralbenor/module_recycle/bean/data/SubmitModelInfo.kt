/*
 * Holds six nullable strings, all defaulting to null; the ids and max_price stay text, not
 * numbers.
 */
package com.ralbenor.module_recycle.bean.data

data class SubmitModelInfo(
        val brand_id: String? = null,
        val model_id: String? = null,
        val model_name: String? = null,
        val resource_pic_url: String? = null,
        val package_id: String? = null,
        val max_price: String? = null
)
