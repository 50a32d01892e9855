package com.ralbenor.platformsdk.components.module_lease

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The lease module's services to other modules, found through the router
 * ("/credit/provider/services"): the face check of a lease order.
 */
interface ILeaseServiceProvider : IProvider {
    /**
     * Starts the face check for an order with the parameters the server signed; the outcome, or
     * the failure to start, goes to the listener as JSON.
     */
    fun openWbCloudFaceOcrSDK(
        mContext: Context?, faceId: String?, customerLongTip: String?,
        card_name: String?, card_no: String?, order_no: String?,
        source_code: String?, zljKeyLicence: String?, openApiAppVersion: String?,
        openApiAppId: String?, openApiSign: String?, openApiUserId: String?,
        agreementNo: String?, openApiNonce: String?, randomNum: String, mListener: OnFaceOcrSDKListener?
    )
}
