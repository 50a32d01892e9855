/*
 * Holds a response whose data carries a list of after-sales tracking entries, each recording its
 * content, creation time, the admin's name and id, and the after-sales id it belongs to.
 */
package com.ralbenor.hdphone.mvp.entity.afterSales

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.meituan.robust.ChangeQuickRedirect

class AfterSalesLogisticsProgressBean : BaseResponse() {
    /**
     * Defaults to null, so callers must check it before reading track_list.
     */
    var data: DataBean? = null

    data class DataBean(
        var track_list: List<AfterSaleTrackBean>?

    ) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    data class AfterSaleTrackBean(
        var content: String?,
        var created_at: String?,
        var admin_name: String?,
        var admin_id: String?,
        var after_id: String?
    ) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
