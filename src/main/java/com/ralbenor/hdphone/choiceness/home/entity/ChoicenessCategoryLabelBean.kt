/*
 * Response holding category labels; each label has an id, a name and a selection flag that starts
 * false.
 */
package com.ralbenor.hdphone.choiceness.home.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

class ChoicenessCategoryLabelBean : BaseResponse() {
    var data: DataBean? = null

    data class DataBean(val record: MutableList<LabelBean>?)

    data class LabelBean(val type_id: String?, val type_name: String?, var isSelect: Boolean = false)
}
