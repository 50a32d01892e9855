/*
 * Models the bridge parameter for a merchant transfer as a "query" JSON object holding package,
 * mchId and appId strings, each left null when absent.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic.entity

import com.google.gson.annotations.SerializedName
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import kotlin.jvm.JvmField

class WechatMerchantTransferBean : InvokeParam() {
    /*{
            "query": {
                "package": "<package_info>",
                "mchId": "<mch_id>",
                "appId": "<app_id>"
            }
        }*/
    @JvmField
    @SerializedName("query")
    var query: Query? = null

    class Query{
        /**
         * The JSON key "package" maps to packageInfo, while mchId and appId use their field names
         * as keys.
         */
        @JvmField
        @SerializedName("package")
        var packageInfo: String? = null
        @JvmField
        var mchId: String? = null
        @JvmField
        var appId: String? = null
    }
}
