package com.ralbenor.module_recycle.bean.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

/**
 * 修改收款方式的提示弹窗数据
 */
data class RecycleModifyPaymentNoticeBean(var data: DataBean? = null) : BaseResponse() {

    data class DataBean(
        var title: String? = null,
        var money_sign: String? = null,
        var withdraw_money: String? = null,
        var explain_info: ExplainInfo? = null
    )

    data class ExplainInfo(var title: String? = null, var text: String? = null)
}
