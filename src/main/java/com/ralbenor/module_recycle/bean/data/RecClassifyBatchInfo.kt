/*
 * Carries four nullable strings with no defaults, so every constructor call must pass all four.
 */
package com.ralbenor.module_recycle.bean.data

data class RecClassifyBatchInfo(
        val msg: String?,
        val url_text: String?,
        val link_url: String?,
        val is_show: String?
) {
}
