/*
 * Groups the optional blocks of the home coupon payload; any of the four may be null.
 */
package com.ralbenor.platformsdk.components.module_recycle

data class RecHomeCouponInfoV3(
    val last_my_model: LastMyModelInfoV3? = null, //用户最近查看的完好机型信息
    val new_user_coupon: NewUserCouponInfoV3? = null,
    val live_coupon: NewLiveCouponInfoV3? = null,
    val popup: HomePopupInfoV3? = null
)
