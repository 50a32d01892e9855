package com.ralbenor.module_credit.mvp.view.model.viewmodel

import android.content.Intent
import com.ralbenor.module_credit.R
import com.ralbenor.module_credit.entity.bean.OcrFaceInfoBean
import com.ralbenor.module_credit.mvp.view.model.entity.CreditUpIdentificationData
import com.ralbenor.module_credit.utlis.WbCloudFaceVerifySDKUtil
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus

class CreditFaceRecognitionViewModel {
    /**
     * Defaults hold the screen's initial texts and icon, so a bare LayoutData() renders the
     * start-of-scan state.
     */
    data class LayoutData(
        var titleBar: String = "人脸识别",
        var title: String = "刷下脸，马上完成身份校验",
        var hint: String = "请正对镜头，确保周围环境光线充足",
        var icon: Int = R.drawable.credit_icon_face_faceid_image,
        var commitText: String = "开始人脸识别",
        var commitType: String = "开始扫脸"
    ) {
        companion object {}
    }

    companion object {
        /** The extra under which the ID card page hands its [CreditUpIdentificationData] on. */
        const val EXTRA_UP_DATA = "bundle_up_identification_data"
    }

    /**
     * Nullable, and every use must go through ?. since no listener may be set.
     */
    private var listener: OnViewChangeListener? = null

    private var layoutData: LayoutData = LayoutData()

    /** The order, the ID card and its pictures from the ID card page, and the face check's data. */
    private var upData: CreditUpIdentificationData = CreditUpIdentificationData()

    /** Whether a face check is under way (from its parameters to the check's end). */
    private var loading = false

    fun setOnViewChangeListener(listener: OnViewChangeListener?) {
        this.listener = listener
    }

    fun getPageConfig(): LayoutData = layoutData

    fun getUpData(): CreditUpIdentificationData = upData

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun parseIntent(intent: Intent?) {
        intent?.getParcelableExtra<CreditUpIdentificationData>(EXTRA_UP_DATA)?.let { upData = it }
    }

    /**
     * The server's signed parameters of the check: its nonce and sign are kept for the confirmation,
     * and the check is started with them. An answer without data starts nothing.
     */
    fun onFaceInfoLoaded(bean: OcrFaceInfoBean?) {
        val data = bean?.data ?: return
        upData.ticket = data.ticket
        upData.face_nonce = data.face_nonce
        upData.face_sign = data.face_sign
        loading = true
        listener?.startFaceVerify(WbCloudFaceVerifySDKUtil(WbCloudFaceVerifySDKUtil.Builder(
            data.wbappid, data.userId, data.version, data.ticket, data.nonceStr, data.sign,
            upData.orderNo, data.license, data.face_id, FaceVerifyStatus.Mode.GRADE)))
    }

    /** The check passed: its picture of the face goes up next. */
    fun setVerifyResult(result: WbFaceVerifyResult) {
        loading = false
        listener?.onImageCaptured(result.userImageString ?: "")
    }

    /** The face picture is uploaded: the identification is submitted with it. */
    fun onFaceImageUploaded() {
        listener?.onUploadIdentification(upData)
    }

    interface OnViewChangeListener {
        fun startFaceVerify(build: WbCloudFaceVerifySDKUtil)

        /** The check's picture of the face, Base64-encoded. */
        fun onImageCaptured(userImageString: String)

        fun onUploadIdentification(upData: CreditUpIdentificationData)
    }
}
