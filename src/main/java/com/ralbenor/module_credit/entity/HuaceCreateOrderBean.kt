/*
 * A response model that extends BaseResponse, whose nested DataBean carries order fields.
 * order_no, msg, cur_status and first_price are plain nullable properties. product_id, lease and
 * look_url are non-null, start as "", and have setters that check the DataBean's static
 * changeQuickRedirect before storing.
 */
package com.ralbenor.module_credit.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class HuaceCreateOrderBean : BaseResponse() {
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

        var order_no: String? = null
        var msg: String? = null
        var cur_status: String? = null
        var first_price: String? = null
        /**
         * 商品id
         */
        var product_id: String = ""

        set(value) {
            // If a redirect is set and PatchProxy reports this setter as supported, the method
            // returns without storing, so the previous value stays. Otherwise the value goes into
            // the backing field.
            if (changeQuickRedirect != null) {
                val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 27170, arrayOf(String::class.java), Void.TYPE)
                if (patchProxyResult.isSupported) {
                    return
                }
            }
            field = value
        }

        /**
         * 租赁期
         */
        var lease: String = ""
        set(value) {
            // Uses the same gate as the product_id setter. A supported patch leaves lease
            // unchanged.
            if (changeQuickRedirect != null) {
                val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 27171, arrayOf(String::class.java), Void.TYPE)
                if (patchProxyResult.isSupported) {
                    return
                }
            }
            field = value
        }

        var look_url: String = ""
        set(value) {
            // Uses the same gate again. A supported patch leaves look_url unchanged.
            if (changeQuickRedirect != null) {
                val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 27172, arrayOf(String::class.java), Void.TYPE)
                if (patchProxyResult.isSupported) {
                    return
                }
            }
            field = value
        }
    }
}
