/*
 * Response body whose data carries three nullable coupon lists for order confirmation: those that
 * can be chosen, those that cannot, and those now chosen.
 */
package com.ralbenor.module_lease.entity

import com.ralbenor.module_lease.mvp.entity.OrderConfirmCouponListBean
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

class LeaseBlackCardCouponChooseBean : BaseResponse() {
    var data: DataBean? = null

    class DataBean {
        var can_choose_coupon: List<OrderConfirmCouponListBean>? = null
        var not_choose_coupon: List<OrderConfirmCouponListBean>? = null
        var now_choose_coupon: List<OrderConfirmCouponListBean>? = null
    }
}
