/*
 * A filter button that pairs a text label with a left image whose URL depends on state. setData
 * stores one URL per state and the label, and passes the enabled and selected flags to
 * StateButton.setData. Each state override then recolors the text and loads that state's image.
 * Subclasses change the layout by overriding doInflate, which runs from init before the two child
 * views are looked up, so any layout it inflates must contain tv_text and sdv_left_img.
 */
package com.ralsavex.module.searchfilter.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.constant.Color
import com.ralsavex.module.searchfilter.utils.setImageUrlFixedHeightAdjustableWidth
import com.ralsavex.uilib.util.UIImageUtils

/**
 * 搜索筛选中的按钮，有图片和文字的（不是纯文字的）
 *
 */
open class ImgButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr: Int = 0
) : StateButton(
    context,
    attrs,
    defStyleAttr
) {

    private val textNormalColor = Color.TEXT_FIRST
    private val textSelectedColor = Color.TEXT_SELECTED
    /**
     * Resolved from resources once, when the view is built.
     */
    private val textDisabledColor = UtilExport.APP.getColorById(R.color.searchfilter_item_text_disabled)

    private val tvText: TextView
    private val sdvImgLeft : SimpleDraweeView
    private var leftImgNormalUrl: String? = null
    private var leftImgSelectedUrl: String? = null
    private var leftImgDisabledUrl: String? = null

    init {
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)

        // doInflate is open and runs during construction, before any subclass property
        // initializers, so overrides may only assign lateinit fields.
        doInflate()
        tvText = findViewById(R.id.tv_text)
        sdvImgLeft = findViewById(R.id.sdv_left_img)

    }

    open fun doInflate() {
        inflate(context, R.layout.searchfilter_search_filter_item_img_btn, this)
    }

    fun setData(
        text: String?,
        leftImgNormalUrl: String?,
        leftImgSelectedUrl: String?,
        leftImgDisabledUrl: String?,
        isEnabled: Boolean,
        isSelected: Boolean,
        ignoreSetSelected: Boolean = false) {
        // The URLs are stored before the state call below, so any state hook that runs from it
        // loads the new image rather than the previous one.
        this.leftImgNormalUrl = leftImgNormalUrl
        this.leftImgSelectedUrl = leftImgSelectedUrl
        this.leftImgDisabledUrl = leftImgDisabledUrl
        this.setData(isEnabled, isSelected, ignoreSetSelected)
        tvText.text = text
    }

    /**
     * All three hooks repeat the same placeholder-then-load sequence; only the URL and the text
     * color differ.
     */
    override fun setStateDisabled(){
        super.setStateDisabled()
        tvText.setTextColor(textDisabledColor)

        UIImageUtils.setDrawingCacheAsPlaceholder(sdvImgLeft)
        sdvImgLeft.setImageUrlFixedHeightAdjustableWidth(this.leftImgDisabledUrl)
    }

    override fun setStateNormal() {
        super.setStateNormal()
        tvText.setTextColor(textNormalColor)

        UIImageUtils.setDrawingCacheAsPlaceholder(sdvImgLeft)
        sdvImgLeft.setImageUrlFixedHeightAdjustableWidth(this.leftImgNormalUrl)
    }

    override fun setStateSelected() {
        super.setStateSelected()
        tvText.setTextColor(textSelectedColor)

        UIImageUtils.setDrawingCacheAsPlaceholder(sdvImgLeft)
        sdvImgLeft.setImageUrlFixedHeightAdjustableWidth(this.leftImgSelectedUrl)
    }

    interface ImgButtonDataProvider {
        val subText: String?
        val leftImgNormalUrl: String?
        val leftImgSelectedUrl: String?
        val leftImgDisabledUrl: String?
        val isEnabled: Boolean
        val isSelected: Boolean
    }
}
