/*
 * Holds a response whose data lists door pickup dates, each with a display label and its hour
 * slots, and hands each date to a picker view as a selectable row.
 */
package com.ralbenor.hdphone.mvp.entity.afterSales

import com.contrarywind.interfaces.IPickerViewData
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.meituan.robust.ChangeQuickRedirect

class AfterSalesExpressDoorTimeBean : BaseResponse() {
    var data: DataBean? = null

    data class DataBean(
        var dateList: List<DoorTimeBean>?

    ) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    data class DoorTimeBean(
        var datetime: String?,
        var datetime_txt: String?,
        var hours: List<String>?
    ) : IPickerViewData {
        /**
         * The picker shows datetime_txt rather than datetime; a null label is returned unchanged
         * as null.
         */
        override fun getPickerViewText(): String? {
            return datetime_txt
        }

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
