/*
 * Response carrying a single like_status string in data; both the data object and the status may
 * be null.
 */
package com.ralbenor.module_content.mvp.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

class ContentDetailCommentLinkBean : BaseResponse() {

    var data: DataBean? = null

    data class DataBean(

        /**
         * 点赞结果
         */
        var like_status: String?

    )

}
