/*
 * Shows a TextView's text prefixed by a remote image label, drawn at a fixed height with a width
 * scaled to the image's proportions. setTextWithImageLabel first shows the text behind placeholder
 * characters. It then starts an image load whose target is stored in the view's tag, and that tag
 * serves as an identity token so only the latest request for that view may change its text. When
 * the drawable arrives, getProportionalWidth sizes it and a span draws it over the placeholder; on
 * failure the plain text is restored. onSuccess receives true only when the image span is applied.
 */
package com.ralbenor.hdphone.mvp.view.order.utils

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.widget.TextView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.ui.base.view.span.CenterAlignImageSpan
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralsavex.uilib.util.UIImageUtils

/**
 * @Description : TextView扩展功能
 */

/**
 * 计算按比例缩放后的图片宽度
 * @param imageWidth 原始图片宽度
 * @param imageHeight 原始图片高度
 * @param finalHeight 最终显示高度（原始尺寸无效时也作为宽度返回）
 * @param defaultWidth 默认宽度（计算异常时）
 * @return 计算后的宽度
 */
fun getProportionalWidth(
    imageWidth: Int?,
    imageHeight: Int?,
    finalHeight: Int,
    defaultWidth: Int
): Int {
    return calcProportionalWidth(imageWidth, imageHeight, finalHeight, defaultWidth)
}

private fun calcProportionalWidth(
    imageWidth: Int?,
    imageHeight: Int?,
    finalHeight: Int,
    defaultWidth: Int
): Int {
    // The width scales with the height ratio using integer division, e.g. 118x26 at finalHeight 39
    // gives 118*39/26 = 177; defaultWidth is returned only if the calculation throws.
    return try {
        val originalWidth = imageWidth ?: 0
        val originalHeight = imageHeight ?: 0
        // A null, zero or negative dimension means the aspect ratio is unknown, so finalHeight is
        // returned as the width.
        if (originalHeight <= 0 || originalWidth <= 0) {
            finalHeight
        } else {
            // 按比例计算宽度
            (originalWidth * finalHeight) / originalHeight
        }
    } catch (e: Exception) {
        defaultWidth
    }
}

/**
 * 设置带图片标签的TextView
 * @param text 要显示的文本
 * @param imageUrl 图片URL
 * @param imageWidth 原始图片宽度
 * @param imageHeight 原始图片高度
 * @param spacing 图片与文字间距
 * @param placeholder 占位文本（图片加载成功后被图片替换）
 * @param onSuccess 结果回调（是否成功显示图片标签）
 */
fun TextView.setTextWithImageLabel(
    text: CharSequence?,
    imageUrl: String?,
    imageWidth: Int? = null,
    imageHeight: Int? = null,
    spacing: Int = Dimen2Utils.dpToPx(context, 2f),
    placeholder: String = "图 ",
    onSuccess: ((Boolean) -> Unit)? = null
) {
    val textViewRef = this
    val originalText = text

    // 清理之前的Target引用
    (textViewRef.tag as? SimpleTarget<*>)?.run { textViewRef.tag = null }
    // Plain text is shown first so the no-URL path leaves the view showing the caller's text.
    textViewRef.text = text ?: ""

    // 如果没有图片URL，直接返回
    if (imageUrl.isNullOrEmpty()) {
        onSuccess?.invoke(false)
        return
    }

    // 构建带图片的标签
    val spannableStringBuilder = SpannableStringBuilder().apply {
        append(placeholder)
        // The placeholder is kept even when text is null or empty, because the image span later
        // covers exactly those characters.
        if (!text.isNullOrEmpty()) {
            append(text)
        }
    }

    // 设置临时文本
    textViewRef.text = spannableStringBuilder

    // 创建回调
    val target =
        object : SimpleTarget<Drawable>() {

            /** 恢复原始文本（图片加载失败时使用） */
            private fun setPlainLabel(
                textViewRef: TextView, originalText: CharSequence?,
                onSuccess: ((Boolean) -> Unit)?
            ) {
                textViewRef.text = originalText ?: ""
                onSuccess?.invoke(false)
            }

            /** 设置带图片的Spannable标签 */
            private fun setSpannedLabel(
                textViewRef: TextView,
                spanned: SpannableStringBuilder,
                onSuccess: ((Boolean) -> Unit)?
            ) {
                textViewRef.text = spanned
                onSuccess?.invoke(true)
            }

            /** 恢复原始文本（异常情况使用） */
            private fun setPlainLabelOnError(
                textViewRef: TextView,
                originalText: CharSequence?,
                onSuccess: ((Boolean) -> Unit)?
            ) {
                textViewRef.text = originalText ?: ""
                onSuccess?.invoke(false)
            }

            /** 当资源加载失败时的处理 */
            override fun onLoadFailed(errorDrawable: Drawable?) {
                // The callback is ignored unless this target is still the view's current request;
                // a newer call or a finished one has replaced or cleared the tag.
                if (textViewRef.tag == this) {
                    // The restore is posted to the view's message queue, while the tag is cleared
                    // at once.
                    textViewRef.post { setPlainLabel(textViewRef, originalText, onSuccess) }
                    textViewRef.tag = null
                }
            }

            /** 当资源加载成功时的处理 */
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                if (textViewRef.tag == this) {
                    try {
                        // 计算图片尺寸
                        val height =
                            Dimen2Utils.dpToPx(textViewRef.context, 13f)
                        // The label is 13dp tall; without a valid
                        // original size the width equals that height.
                        val width = with(getProportionalWidth(imageWidth, imageHeight,height,Dimen2Utils.dpToPx(textViewRef.context, 59f))){
                            this
                        }
                        // A Drawable's bounds start as an empty rectangle, so these bounds fix the
                        // label's drawn size at width by height.
                        resource.setBounds(0, 0, width, height)

                        // 构建带图片的文本
                        val newSpanBuilder = SpannableStringBuilder().apply {
                            append(placeholder)
                            if (!originalText.isNullOrEmpty()) {
                                append(originalText)
                            }
                        }
                        val align = CenterAlignImageSpan(resource, spacing)
                        // The span covers only the range 0 until placeholder.length, and the
                        // exclusive flags keep text inserted at either edge outside the span.
                        newSpanBuilder.setSpan(
                            align,
                            0,
                            placeholder.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // 在主线程更新UI
                        textViewRef.post {
                            // The tag is checked again inside the posted block because another
                            // call may have replaced it between scheduling and running.
                            if (textViewRef.tag == this) {
                                setSpannedLabel(textViewRef, newSpanBuilder, onSuccess)
                                textViewRef.tag = null
                            }
                        }
                        // Returning skips the tag clearing below; on this path the posted block
                        // clears the tag once the label is applied.
                        return
                    } catch (e: Exception) {
                        Logger2.error("TextViewExtensions", "Error setting image label: ${e.message}")
                        // Any failure while building the span falls back to the plain text, and
                        // the tag is then cleared below.
                        textViewRef.post {
                            setPlainLabelOnError(
                                textViewRef,
                                originalText,
                                onSuccess
                            )
                        }
                    }
                }
                if (textViewRef.tag == this) {
                    textViewRef.tag = null
                }
            }
        }

    // 设置Target引用
    textViewRef.tag = target

    // 开始加载图片
    try {
        ImageLoaderV4.getInstance()
            .downDrawableFromCache(
                textViewRef.context,
                UIImageUtils.getSizedImageUrl(imageUrl, 0),
                target
            )
    } catch (e: Exception) {
        // If starting the load throws, the plain text is restored right away and the tag is
        // cleared, so any later callback from this target does nothing.
        Logger2.error("TextViewExtensions", "Error loading image: ${e.message}")
        textViewRef.text = text ?: ""
        onSuccess?.invoke(false)
        textViewRef.tag = null

    }
}
