/*
 * Response wrapping the coupon list for order confirm; data or list may be null.
 */
package com.ralbenor.module_lease.entity

import com.ralbenor.module_lease.mvp.entity.OrderConfirmCouponListBean
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import java.util.ArrayList

class OrderConfirmCouponBean : BaseResponse() {
    var data: DataBean? = null

    class DataBean {
        var list: ArrayList<OrderConfirmCouponListBean>? = null
    }
}
