/*
 * Declares one nested interface whose implementers expose read-only values: server time,
 * cityCode2, an optional channel, app key, token and an optional coupon setting.
 */
package com.ralbenor.platformsdk.logic.core.communication

import com.ralbenor.platformsdk.bean.AppConfigInfoBean

class IConfigCommunicationContract {
    interface IBusinessLogic {
        val serverTime: Long
        val cityCode2: String
        val channel: String?
        val appKey: String
        val token: String
        val spCouponSetting2: AppConfigInfoBean.AppSetting.SpCouponSetting?
    }
}
