/*
 * Wraps the WeBank cloud OCR SDK. A Builder collects the credentials and the recognition mode, and
 * build() turns them into an instance holding an SDK InputData and that mode. startOcr() hands the
 * InputData in a Bundle to the SDK's init and, once login succeeds, launches the SDK's recognition
 * activity. Outcomes go to the optional OnResultListener, and failures are also added to a
 * CreditLogBean and pushed as a crash report tagged with the phone number and user id. Each
 * callback reads resultListener only when it fires, so the listener should be set before startOcr
 * is called.
 */
package com.ralbenor.module_credit.utlis

import com.ralbenor.hdphone.mvp.entity.lease.CreditLogBean
import com.ralbenor.hdphone.mvp.entity.lease.PutInCrashReportUtils
import android.content.Context
import android.os.Bundle
import com.ralbenor.platformsdk.util.Otherwise
import com.ralbenor.platformsdk.util.TransferData
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger
import com.webank.mbank.ocr.WbCloudOcrSDK
import com.webank.mbank.ocr.net.EXIDCardResult

/**
 * The constructor is private, so instances come only from Builder.build(). Builder values are read
 * once here, so changing the builder afterwards does not affect an instance that already exists.
 */
class WbCloudOcrSDKUtil private constructor(builder: Builder) {

    // [Builder]使用建造者模式创建[WbCloudOcrSDKUtil]
    data class Builder(
        private var wbappid: String? = null,
        private var userId: String? = null,
        private var version: String? = null,
        private var ticket: String? = null,
        private var nonceStr: String? = null,
        private var sign: String? = null,
        private var order_no: String? = null,
        private var type: WbCloudOcrSDK.WBOCRTYPEMODE? = null
    ) {
        /**
         * Passes the builder itself, and the property initializers below read it through its
         * getters.
         */
        fun build() = WbCloudOcrSDKUtil(this)
        fun getAppId(): String? {
            return wbappid
        }

        fun getNonceStr(): String? {
            return nonceStr
        }

        fun getOrderNo(): String? {
            return order_no
        }

        fun getSign(): String? {
            return sign
        }

        fun getOcrType(): WbCloudOcrSDK.WBOCRTYPEMODE? {
            return type
        }

        fun getUserId(): String? {
            return userId
        }

        fun getVersion(): String? {
            return version
        }

        fun setAppId(appId: String?): Builder {
            this.wbappid = appId
            return this
        }

        fun setNonceStr(nonceStr: String?): Builder {
            this.nonceStr = nonceStr
            return this
        }

        fun setOrderNo(orderNo: String?): Builder {
            this.order_no = orderNo
            return this
        }

        fun setSign(sign: String?): Builder {
            this.sign = sign
            return this
        }

        fun setTicket(ticket: String?): Builder {
            this.ticket = ticket
            return this
        }

        fun setOcrType(ocrType: WbCloudOcrSDK.WBOCRTYPEMODE?): Builder {
            this.type = ocrType
            return this
        }

        fun setUserId(userId: String?): Builder {
            this.userId = userId
            return this
        }

        fun setVersion(version: String?): Builder {
            this.version = version
            return this
        }
    }

    /**
     *  WBOCRSDKTypeNormal,                    身份证正反面识别
     *
     *  WBOCRSDKTypeFrontSide,                  识别身份证正面
     *
     *  WBOCRSDKTypeBackSide,                   识别反面
     *
     *  WBOCRSDKTypeBankSide,                   识别银行卡
     *
     *  WBOCRSDKTypeDriverLicenseSide,         识别驾驶证
     *
     *  WBOCRSDKTypeVehicleLicenseNormal,       识别车辆证正反面
     *
     *  WBOCRSDKTypeVehicleLicenseFrontSide,    识别行驶证（主）
     *
     *  WBOCRSDKTypeVehicleLicenseBackSide,     识别行驶证（副）
     */
    enum class OcrSDKType {
        WBOCRSDKTypeNormal,
        WBOCRSDKTypeFrontSide,
        WBOCRSDKTypeBackSide,
        WBOCRSDKTypeBankSide,
        WBOCRSDKTypeDriverLicenseSide,
        WBOCRSDKTypeVehicleLicenseNormal,
        WBOCRSDKTypeVehicleLicenseFrontSide,
        WBOCRSDKTypeVehicleLicenseBackSide
    }

    companion object {
        private val LOG_TAG = "WbCloudOcrSDKUtil"
        /**
         * Exposes the private tag so every WLogger call in the class logs under the same name.
         */
        val logTag: String
            get() = LOG_TAG
    }


    /**
     * A null mode is not rejected here; it surfaces only after SDK login, as a parameter error in
     * startOcr.
     */
    private var ocrType: WbCloudOcrSDK.WBOCRTYPEMODE? = builder.getOcrType()

    /**
     * The InputData arguments are positional, so this order (order number, app id, version, nonce,
     * user id, sign) must match the SDK constructor, or values land in the wrong fields.
     */
    private var inputData = WbCloudOcrSDK.InputData(
        builder.getOrderNo(),
        builder.getAppId(),
        builder.getVersion(),
        builder.getNonceStr(),
        builder.getUserId(),
        builder.getSign()
    )

    /**
     * Stays null until setOnResultListener is called, and every callback uses a safe call, so
     * results are silently dropped without a listener.
     */
    private var resultListener: OnResultListener? = null

    /**
     * 开启 Ocr 服务
     */
    fun startOcr(mContext: Context, phoneNumber: String, userId: String) {
        // One log bean per startOcr call is shared by all of its callbacks, so a failure report
        // carries every message added during that session.
        val logBean = CreditLogBean("身份认证")
        val bundle = Bundle()
        bundle.putSerializable("inputData", inputData)
        bundle.putString("water_mask_text", "仅供本次业务使用")
        bundle.putString("title_bar_color", "#409eff")
        // 设置识别时长
        bundle.putLong("scan_time", 20000)
        // 初始化 Ocr SDK 服务
        WbCloudOcrSDK.getInstance().init(mContext, bundle, object : WbCloudOcrSDK.OcrLoginListener {
            override fun onLoginSuccess() {
                // 开启Ocr服务
                val ext = if (ocrType != null) {
                    WbCloudOcrSDK.getInstance().startActivityForOcr(
                        mContext, { code, message ->
                            if ("0" == code) {
                                resultListener?.let {
                                    it.onOcrSuccess(WbCloudOcrSDK.getInstance().resultReturn)
                                }
                                WLogger.d(logTag,"识别成功，识别银行卡的结果是:" + WbCloudOcrSDK.getInstance()
                                        .resultReturn)
                            } else {
                                WLogger.d(logTag,"识别失败$code--$message")
                                logBean.addLog("识别失败$code--$message")
                                resultListener?.let {
                                    it.onOcrError("识别失败$code--$message")
                                }
                                // A crash report is pushed only on the failure branch, so
                                // successful scans send nothing.
                                PutInCrashReportUtils.pushForBugly(phoneNumber, userId, logBean.getLogToString())
                            }
                        },
                        ocrType
                    )
                    TransferData(Unit)
                } else {
                    Otherwise
                }
                // Reached only when ocrType was null, so the listener gets a parameter error and
                // the session log is reported.
                if (ext is Otherwise) {
                    WLogger.d(logTag,"传入参数有误！")
                    resultListener?.let {
                        it.onOcrError("传入参数有误！")
                    }
                    logBean.addLog("返回为空")
                    PutInCrashReportUtils.pushForBugly(phoneNumber, userId, logBean.getLogToString())
                }
            }

            // The report is pushed before the error is classified, so every login failure is
            // reported whatever its code.
            override fun onLoginFailed(errorCode: String?, errorMsg: String?) {
                logBean.addLog("errorCode = " + errorCode)
                logBean.addLog("errorMsg = " + errorMsg)

                PutInCrashReportUtils.pushForBugly(phoneNumber, userId, logBean.getLogToString())
                // A null errorCode makes the comparison false and falls through to the general
                // login-failure message.
                if (errorCode?.startsWith("-20000") == true) { // -20000 开头的错误码表示传入参数有误
                    WLogger.d(logTag,"传入参数有误！$errorMsg")
                    resultListener?.let {
                        it.onOcrError("传入参数有误！$errorMsg")
                    }
                } else {
                    WLogger.d(logTag,"登录 OCR SDK 失败！errorCode= $errorCode errorMsg=$errorMsg")
                    resultListener?.let {
                        it.onOcrError("登录 OCR SDK 失败！errorCode= $errorCode errorMsg=$errorMsg")
                    }
                }

            }

        })
    }

    fun getResultListener(): OnResultListener? {
        return resultListener
    }

    fun setOnResultListener(listener: OnResultListener?) {
        this.resultListener = listener
    }

    /**
     * onOcrSuccess may receive null, because it forwards whatever the SDK holds in resultReturn.
     */
    interface OnResultListener {
        fun onOcrSuccess(resultReturn: EXIDCardResult?)
        fun onOcrError(msg: String)
    }

}
