/*
 * Response body for a paged product list: paging values and the excluded product ids arrive as
 * strings, and the products come as a nullable list.
 */
package com.ralbenor.hdphone.choiceness.home.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

class ChoicenessReclassifyBean : BaseResponse() {

    val data: DataBean? = null

    data class DataBean(
            val has_more_page: String?,
            val current_page: String?,
            val total: String?,
            val list: List<ChoicenessProductItemBean>?,
            val except_product_ids: String?
    )
}
