/*
 * A response model that extends BaseResponse. Its data field holds a nested DataBean with a single
 * nullable is_bind_card string. Neither class has logic beyond a static changeQuickRedirect slot.
 */
package com.ralbenor.module_credit.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.meituan.robust.ChangeQuickRedirect

class HuaceAntiFraudBean : BaseResponse() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var data: DataBean? = null

    class DataBean {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
        /**
         * 是否已绑定银行卡
         */
        var is_bind_card: String? = null
    }
}
