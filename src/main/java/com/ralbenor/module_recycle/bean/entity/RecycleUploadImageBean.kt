package com.ralbenor.module_recycle.bean.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

/**
 * 上传图片的返回：data.url 为图片地址
 */
data class RecycleUploadImageBean(var data: DataBean? = null) : BaseResponse() {

    data class DataBean(var url: String? = null)
}
