/*
 * A fixed-height quick filter chip that can show a label, an image, or both, chosen by the uiType
 * string passed to setData. setData routes to the private setText and setImg helpers. setText also
 * sets the image's left margin according to the result of setTextVisibility, and setImg can resize
 * the image before loading the URL. setSelectedState writes the selected flag onto both the chip
 * and its label.
 */
package com.ralsavex.module.searchfilter.module.quickfilter

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.drawee.view.SimpleDraweeView
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.searchfilter.constant.DP
import com.ralsavex.module.searchfilter.utils.dp
import com.ralsavex.module.searchfilter.utils.light
import com.ralsavex.module.searchfilter.utils.setImageUrlFixedHeightAdjustableWidth
import com.ralsavex.module.searchfilter.utils.setTextVisibility
import com.ralsavex.module.searchfilter.utils.setTextWeight

class QuickFilterImgRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * Lazy lookups resolve on first use, which in init comes only after the layout has been
     * inflated into this view.
     */
    private val textView by lazy { findViewById<TextView>(com.ralsavex.module.searchfilter.R.id.tv_text) }
    private val sdv by lazy { findViewById<SimpleDraweeView>(com.ralsavex.module.searchfilter.R.id.sdv_img) }


    init {
        // Uses LinearLayout params, with a wrapped width, a height of 28 through the dp extension,
        // and DP.DP4 margins on each side.
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            28.dp(resources)
        ).apply {
            leftMargin = DP.DP4
            rightMargin = DP.DP4
        }
        setBackgroundResource(com.ralsavex.module.searchfilter.R.drawable.searchfilter_bg_quick_filter_item)
        inflate(
            context,
            com.ralsavex.module.searchfilter.R.layout.searchfilter_quick_filter_img_button,
            this
        )
        textView!!.setTextWeight(light)
    }

    private fun setImg(url: String?, imgWidth: Int = 0, imgHeight: Int = 0) {
        // Both sizes must be positive before any resizing happens. Each side is converted by dp
        // and then integer-divided by 3: if dp turns 90 into 270, the width becomes 90 pixels.
        if (imgWidth > 0 && imgHeight > 0) {
            val params = sdv.layoutParams
            params.width = imgWidth.dp(resources) / 3
            params.height = imgHeight.dp(resources) / 3
            sdv.layoutParams = params
        }
        // Still called when url is null, as in the uiType "1" path.
        sdv.setImageUrlFixedHeightAdjustableWidth(url)
    }

    private fun setText(text: String?) {
        // When setTextVisibility returns true, the image's left margin is dp2px(8f); otherwise it
        // is DP.DP12.
        val boolean = textView!!.setTextVisibility(text)
        val params = sdv.layoutParams
        if (params is ViewGroup.MarginLayoutParams) {
            params.leftMargin = if (boolean) UtilExport.MATH.dp2px(8f) else DP.DP12
            sdv.layoutParams = params
        }
    }

    /**
     * CharSequence overload with the same margin logic as the String version.
     */
    private fun setText(text: CharSequence?) {
        val boolean = textView!!.setTextVisibility(text)
        val params = sdv.layoutParams
        if (params is ViewGroup.MarginLayoutParams) {
            params.leftMargin = if (boolean) UtilExport.MATH.dp2px(8f) else DP.DP12
            sdv.layoutParams = params
        }
    }


    /**
     * 根据uiType的不同进行显示
     * 只有标题的布局 ==> uiType 1
     * 标题带图片的布局 ==> uiType 2
     * 只有图片、不显示标题的布局 ==> uiType 3
     * 其他情况按标题带图片处理
     */
    fun setData(
        uiType: String?,
        text: String?,
        url: String?,
        imgWidth: Int = 0,
        imgHeight: Int = 0
    ) {
        when (uiType) {
            "1" -> {
                setText(text)
                // No size arguments are given, so the image keeps its current layout size.
                setImg(null)
            }
            "2" -> {
                setText(text)
                setImg(url, imgWidth, imgHeight)

            }
            "3" -> {
                // The cast selects the String overload, because a bare null would match both
                // setText overloads.
                setText(null as String?)
                setImg(url, imgWidth, imgHeight)
            }
            else -> {
                setText(text)
                setImg(url, imgWidth, imgHeight)
            }
        }
    }


    /**
     * Sets the selected flag on both the label and the chip itself, so both can react to the same
     * state.
     */
    fun setSelectedState(selected: Boolean) {
        textView!!.isSelected = selected
        isSelected = selected
    }
}
