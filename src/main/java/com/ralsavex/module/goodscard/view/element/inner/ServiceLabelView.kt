/*
 * Shows one service label, either as a network image or as a text chip with a colour, background
 * and border. setLabel picks the mode from the label data, and each mode shows its own child view
 * and hides the other.
 */
package com.ralsavex.module.goodscard.view.element.inner

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.facebook.drawee.view.SimpleDraweeView
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.goodscard.R
import com.ralsavex.module.goodscard.data.element.LabelModelVo
import com.ralsavex.module.goodscard.view.utils.dp
import com.ralsavex.uilib.util.UIImageUtils

class ServiceLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val textLabel: TextView
    private val imgLabel: SimpleDraweeView

    private val dp05 = 0.5f.dp(resources).toInt()
    private val dp2 = 2f.dp(resources).toFloat()

    init {
        inflate(context, R.layout.goodscard_item_service_img_text_label, this)
        textLabel = findViewById(R.id.tv_service_label)
        imgLabel = findViewById(R.id.img_service_label)
    }

    /**
     * Each missing or unparseable colour falls back to a fixed app colour resource. A fresh
     * rounded drawable with a 0.5dp border is built on every call.
     */
    private fun setLabelText(labelText: String, textColor: String?, bgColor: String?, borderColor: String?) {
        textLabel.isVisible = true
        imgLabel.isVisible = false
        val textColorInt = UtilExport.STRING.parseColor(
            textColor, UtilExport.APP.getColorById(R.color.goodscard_color_999999)
        )
        val bgColorInt = UtilExport.STRING.parseColor(
            bgColor, UtilExport.APP.getColorById(R.color.white)
        )
        val borderColorInt = UtilExport.STRING.parseColor(
            borderColor, UtilExport.APP.getColorById(R.color.goodscard_color_D8D8D8)
        )
        textLabel.text = labelText
        textLabel.setTextColor(textColorInt)
        GradientDrawable().apply {
            setStroke(dp05, borderColorInt)
            setColor(bgColorInt)
            cornerRadius = dp2
        }.let { textLabel.background = it }
    }

    private fun setLabelUrl(labelUrl: String, height: String?, width: String?) {
        imgLabel.isVisible = true
        textLabel.isVisible = false
        val h = UtilExport.PARSE.parseInt(height, 0).toFloat()
        val w = UtilExport.PARSE.parseInt(width, 0).toFloat()
        // The aspect ratio is set only when both sizes parse to non-zero values, for example width
        // "60" and height "20" give 3.0; otherwise the previous ratio is kept.
        if (h != 0F && w != 0F) {
            imgLabel.aspectRatio = w / h
        }
        UIImageUtils.setImageUrlToFrescoPlain(imgLabel, labelUrl)
    }

    /**
     * The image mode wins when the data is flagged as both image and text; a label flagged as
     * neither leaves the current content and visibility unchanged.
     */
    fun setLabel(labelInfo: LabelModelVo.ServiceLabelInfo) {
        if (labelInfo.isImg) {
            val labelUrl = labelInfo.labelUrl
            setLabelUrl(labelUrl, labelInfo.height, labelInfo.width)
        } else if (labelInfo.isText) {
            val labelText = labelInfo.labelText
            setLabelText(
                labelText,
                labelInfo.textColor,
                labelInfo.bgColor,
                labelInfo.borderColor
            )
        }
    }
}
