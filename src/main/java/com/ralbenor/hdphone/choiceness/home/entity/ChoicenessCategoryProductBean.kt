/*
 * Response for one page of category products, with the paging fields kept as nullable strings.
 */
package com.ralbenor.hdphone.choiceness.home.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

class ChoicenessCategoryProductBean : BaseResponse() {

    var data: DataBean? = null

    data class DataBean(val current_page: String?, val total: String?, val has_more_page: String?, val record: MutableList<ChoicenessProductItemBean>?)

}
