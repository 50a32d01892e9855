package com.ralbenor.module_credit.open

import android.content.Context
import android.os.Bundle
import com.ralbenor.module_credit.entity.CreditInfoLayoutData
import com.alibaba.android.arouter.launcher.ARouter
import com.ralbenor.module_credit.mvp.view.model.entity.CreditProcedureData

/**
 * 授信流程的入口：下单页带着授信数据登录，再从识别身份证开始授信
 */
class ZljCreditOcrSDK {

    /**
     * 卡识别结果接口
     */
    interface IDCardScanResultListener {
        fun onScanResult(resultType: ResultCode.ResultType, idcardJson: String)
    }

    interface OcrLoginListener {
        fun onLoginSuccess()
        fun onLoginFailed(errorCode: String, errorMsg: String)
    }

    /**
     * The data of the application that login was given: the credit pages read it from the
     * "bundle" extra.
     */
    private var loginBundle: Bundle? = null

    /**
     * Takes the caller's data: an application's ("bundle_creditinfobean", "bundle_creditproceduredata")
     * from the order pages, or an order's ("bundle_order_no", "bundle_name", "bundle_bind_card") from
     * the order detail; without any the login fails with [ResultCode.PARAMS_ERROR].
     */
    fun login(context: Context, bundle: Bundle?, listener: OcrLoginListener) {
        if (bundle == null) {
            listener.onLoginFailed(ResultCode.PARAMS_ERROR, "传入参数有误")
            return
        }
        loginBundle = bundle
        listener.onLoginSuccess()
    }

    /**
     * Opens the step for the type: an application whose name and ID number are filled in, or one
     * left at a step's card scan (the type a cached application goes back to), goes to that
     * procedure page; any other starts by reading the ID card. The pages report their result to
     * [listener].
     */
    fun startIdCardScan(context: Context, listener: IDCardScanResultListener, typeCode: String) {
        resultListener = listener
        val path = when (typeCode) {
            ResultCode.TypeCode.ID_CARD_FILLED, ResultCode.TypeCode.scanningIdCardType -> "/credit/procedure/first"
            ResultCode.TypeCode.scanningIdCardSecondType -> "/credit/procedure/second"
            ResultCode.TypeCode.scanningIdCardThirdType -> "/credit/procedure/third"
            else -> "/credit/up/identification"
        }
        val bundle = loginBundle ?: Bundle()
        // The first step reads the "bundle" extra, the ID card page the login's entries as extras, the
        // second and third steps the application's data under keys of their own.
        ARouter.getInstance().build(path).with(Bundle(bundle)).withBundle("bundle", bundle)
            .withParcelable("data_creditproceduredata", bundle.getParcelable<CreditProcedureData>("bundle_creditproceduredata"))
            .withParcelable("data_creditinfolayoutdata", bundle.getParcelable<CreditInfoLayoutData>("bundle_creditinfobean"))
            .navigation(context)
    }

    /**
     * Holds at most one listener; setting a new one replaces the previous.
     */
    var resultListener: IDCardScanResultListener? = null

    companion object {
        private var instance: ZljCreditOcrSDK? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): ZljCreditOcrSDK {
            if (instance == null) {
                instance = ZljCreditOcrSDK()
            }
            return instance!!
        }
    }
}
