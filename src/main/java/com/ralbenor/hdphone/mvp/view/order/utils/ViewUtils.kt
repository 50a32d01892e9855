/*
 * Caps a TextView's maximum width so it fits in a container beside another view, with fixed dp
 * margins on each side. The work is posted to the container's message queue so it runs later on
 * the UI thread, typically after layout has measured the views. While it is queued, the TextView
 * is held only through a weak reference. Each failed check, such as a collected TextView, a
 * detached container or a non-positive width, logs a message and leaves maxWidth unchanged.
 */
package com.ralbenor.hdphone.mvp.view.order.utils

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import java.lang.ref.WeakReference

/**
 * @Description : View扩展函数集合
 */


/**
 * 根据容器宽度设置TextView的最大宽度，为右侧View及左右预留空间让出位置
 *
 * @param tag 日志标签
 * @param container 容器View组
 * @param rightView 右侧View（用于计算右侧间距）
 * @param leftSpacingDp 左侧预留空间（dp）
 * @param rightSpacingDp 右侧预留空间（dp）
 *
 */
fun TextView.setTextViewMaxWidth(
    container: ViewGroup,
    rightView: View,
    leftSpacingDp: Float = 0f,
    rightSpacingDp: Float = 0f,
    tag: String = "ViewUtils"
) {
    val context = container.context
    if (context == null) {
        Logger2.error(tag, "容器context为null")
        return
    }

    val textViewRef = WeakReference(this)
    container.post {

        // 检查TextView引用是否还有效
        val textView = textViewRef.get()

        if (textView == null) {
            Logger2.warn(tag, "TextView引用已被回收")
            return@post
        }

        // 检查容器是否还在界面上
        if (!container.isAttachedToWindow) {
            Logger2.warn(tag, "容器味attached到窗口")
            return@post
        }

        val containerWidth = container.measuredWidth
        if (containerWidth <= 0) {
            Logger2.warn(tag, "容器宽度无效: $containerWidth")
            return@post
        }

        // For example, a 1080px container, a 200px rightView, and 12dp and 8dp margins at density
        // 3 give 1080 - 200 - 36 - 24 = 820px.
        val maxWidth =
            containerWidth - rightView.measuredWidth - Dimen2Utils.dpToPx(context, leftSpacingDp) - Dimen2Utils.dpToPx(context, rightSpacingDp)

        if (maxWidth > 0) {
            textView.maxWidth = maxWidth
        } else {
            Logger2.warn(tag, "计算出的TextView最大宽度无效: $maxWidth")
        }
    }
}
