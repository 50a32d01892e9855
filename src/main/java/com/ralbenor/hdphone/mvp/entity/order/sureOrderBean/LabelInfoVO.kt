/*
 * Holds one label image's URL with its width and height as nullable strings, serializable.
 */
package com.ralbenor.hdphone.mvp.entity.order.sureOrderBean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LabelInfoVO(

        val labelUrl: String?,

        // 图片的宽
        val width: String?,
        // 图片的高
        val height: String?

) : Serializable
