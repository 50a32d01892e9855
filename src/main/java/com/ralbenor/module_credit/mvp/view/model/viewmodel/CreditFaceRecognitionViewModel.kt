package com.ralbenor.module_credit.mvp.view.model.viewmodel

import com.ralbenor.module_credit.R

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

    companion object {}

    /**
     * Nullable, and every use must go through ?. since no listener may be set.
     */
    private var listener: OnViewChangeListener? = null

    private var layoutData: LayoutData = LayoutData()

    fun setOnViewChangeListener(listener: OnViewChangeListener?) {
        this.listener = listener
    }

    interface OnViewChangeListener
}
