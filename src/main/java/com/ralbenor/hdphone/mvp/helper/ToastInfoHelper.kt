/*
 * Shows a ToastInfo's text as a custom-layout toast, returning quietly when the context, the info
 * or its content is null or empty.
 */
package com.ralbenor.hdphone.mvp.helper

import android.content.Context
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.order.ToastInfo
import com.ralbenor.platformsdk.util.Toast2Utils

object ToastInfoHelper {
    /**
     * 展示提示弹框
     */
    @JvmStatic
    fun showToast(context: Context?, info: ToastInfo?) {
        if (null == context || null == info) {
            return
        }
        val content = info.content
        if (content.isNullOrEmpty()) {
            return
        }
        // 非 1001 类型按 1001 处理，同样弹框展示
        val type = info.type.takeIf { it == 1001 }
        // 弹框展示
        if ((type ?: 1001) == 1001) {
            Toast2Utils(
                context,
                R.layout.toast2_layout, content
            ).show()
        }
    }
}
