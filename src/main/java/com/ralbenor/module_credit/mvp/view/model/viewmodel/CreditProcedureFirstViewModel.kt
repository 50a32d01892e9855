/*
 * Runs the first credit step: it restores state from a saved Bundle, builds the list's adapter
 * model, starts front-side ID card OCR and checks the data, then caches it. The step's state lives
 * in procedureData and infoLayoutData. restoreFromBundle fills them, applyOcrResult writes the
 * recognised name and card number into both, and validateAndProceed caches them. Every outcome
 * goes to the registered listener. buildAdapterModel should run before applyOcrResult, because the
 * refresh position is looked up through the adapter model.
 */
package com.ralbenor.module_credit.mvp.view.model.viewmodel

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.ralbenor.module_credit.entity.CacheBean
import com.ralbenor.module_credit.entity.CreditInfoLayoutData
import com.ralbenor.module_credit.entity.bean.OcrInfoBean
import com.ralbenor.module_credit.mvp.view.model.adaptermodel.CreditProcedureFirstAdapterModel
import com.ralbenor.module_credit.mvp.view.model.entity.CreditProcedureData
import com.ralbenor.module_credit.open.ResultCode
import com.ralbenor.module_credit.utlis.HcCacheUtils
import com.ralbenor.module_credit.utlis.WbCloudOcrSDKUtil
import com.ralbenor.platformsdk.util.BooleanExt
import com.ralbenor.platformsdk.util.Otherwise
import com.ralbenor.platformsdk.util.TransferData
import com.webank.mbank.ocr.WbCloudOcrSDK
import com.webank.mbank.ocr.net.EXIDCardResult
import java.util.Date

class CreditProcedureFirstViewModel {
    private var listener: OnViewChangeListener? = null
    var procedureData: CreditProcedureData? = null
    private var adapterModel: CreditProcedureFirstAdapterModel? = null
    var infoLayoutData: CreditInfoLayoutData? = null
        private set
    private val networkErrorMessage = "网络走丢了，请重新尝试"

    fun setOnViewChangeListener(listener: OnViewChangeListener?) {
        this.listener = listener
    }

    /**
     * Fails at once when procedureData is missing. Otherwise firstData.checkData() decides: an
     * empty or null message passes, and any other text is the failure reason.
     */
    fun validateAndProceed(userPhone: String, clientSource: String? = "") {
        if (procedureData == null) {
            listener?.passCheckBeforeForNextProcedure(false, "数据初始化异常")
            return
        }
        val errorMessage: String? = procedureData?.firstData?.checkData()
        // An empty message becomes TransferData(Unit) and any other becomes Otherwise, so the when
        // below returns early on a failed check.
        val checkResult: BooleanExt<Unit> = if (TextUtils.isEmpty(errorMessage)) TransferData(Unit) else Otherwise
        when (checkResult) {
            is Otherwise -> {
                listener?.passCheckBeforeForNextProcedure(false, errorMessage ?: networkErrorMessage)
                return
            }
            is TransferData -> checkResult.getData()
        }
        // Caching happens only after the check passes, and before the listener hears of success.
        cacheProcedureData(userPhone)
        listener?.passCheckBeforeForNextProcedure(true)
    }

    fun cacheProcedureData(phoneNumber: String) {
        val cacheData = CacheBean().apply {
            // The cache records the ID card scan type as its backToType.
            backToType = ResultCode.TypeCode.scanningIdCardType
        }
        // The cache is keyed by the phone number, so each number keeps its own saved procedure and
        // layout data.
        HcCacheUtils.instance.saveCache(phoneNumber, procedureData, infoLayoutData, cacheData)
    }

    fun restoreFromBundle(savedInstanceState: Bundle?, context: Context) {
        // A null Bundle leaves both fields as they are.
        savedInstanceState?.run {
            infoLayoutData = getParcelable<CreditInfoLayoutData>("bundle_creditinfobean")
            procedureData = getParcelable("bundle_creditproceduredata")
            //更新实名认证时间
            procedureData?.userEquipmentInfoData?.timeData?.apply {
                // The auth start time is reset on every restore, to the current epoch milliseconds
                // as a decimal string.
                authStartTime = "" + Date().time
            }
            // The description comes from the restored layout data, or is empty when that is
            // absent.
            procedureData?.firstData?.real_name_auth_desc = (infoLayoutData?.real_name_auth_desc
                    ?: "")
        }
    }

    fun buildAdapterModel() {
        val builder = CreditProcedureFirstAdapterModel.Builder()
        // Only firstData feeds the model, which is kept so applyOcrResult can look up item
        // positions.
        adapterModel = builder.addFirstProcedureData(procedureData?.firstData)
                .build()
        listener?.onAdapterModelReady(adapterModel)
    }

    fun applyOcrResult(result: EXIDCardResult?) {
        // A null result changes nothing.
        result?.run {
            //获取OCR正面识别结果
            procedureData?.firstData?.run {
                name = result.name
                identityCard = result.cardNum
            }
            infoLayoutData?.run {
                id_card_name = result.name
                id_card_id = result.cardNum
            }
            //刷新界面
            listener?.onOcrStatusChanged(adapterModel?.itemIndexes?.get("102"))
        }
    }

    /**
     * 启动ocr识别正面
     */
    fun launchOcr(ocrData: OcrInfoBean?) {
        ocrData?.data?.let {
            // The server's signed parameters go straight into the OCR builder, with the front-side
            // mode fixed.
            listener?.onStartOcr(WbCloudOcrSDKUtil.Builder()
                    .setAppId(it.wbappid)
                    .setUserId(it.userId)
                    .setVersion(it.version)
                    .setTicket(it.ticket)
                    .setNonceStr(it.nonceStr)
                    .setSign(it.sign)
                    .setOrderNo(it.order_no)
                    .setOcrType(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide)
                    .build())
        } ?: run {
            // This is reached when either the bean or its data is null.
            listener?.onResultError(ResultCode.ResultType.ERROR, "数据异常，无法唤起")
        }
    }

    interface OnViewChangeListener {
        fun passCheckBeforeForNextProcedure(success: Boolean, result: String? = "")

        fun onStartOcr(data: WbCloudOcrSDKUtil)

        fun onOcrStatusChanged(position: Int?)

        fun onAdapterModelReady(adapterModel: CreditProcedureFirstAdapterModel?)

        fun onResultError(resultType: ResultCode.ResultType, message: String)
    }
}
