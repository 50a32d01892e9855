/*
 * A single-choice chip for the quick filter bar, made of a text label and an optional corner-mark
 * image loaded from a URL. Child views are looked up lazily on first use, which in init happens
 * only after inflate has added them. setSelectedState applies the flag to both the container and
 * the text view, so state-dependent drawables or colours on either one respond together.
 */
package com.ralsavex.module.searchfilter.module.quickfilter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.drawee.view.SimpleDraweeView
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.constant.DP
import com.ralsavex.module.searchfilter.utils.dp
import com.ralsavex.module.searchfilter.utils.light
import com.ralsavex.module.searchfilter.utils.setImageUrlFixedHeightAdjustableWidth
import com.ralsavex.module.searchfilter.utils.setTextWeight

/**
 * 快速过滤器，单选按钮。
 */
class QuickFilterRadioButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved on first access. Reading it before the inflate in init would find no view.
     */
    private val textView: TextView by lazy {
        findViewById(R.id.tv_text)
    }

    private val ivLabel: SimpleDraweeView by lazy {
        findViewById(R.id.iv_label)
    }

    init {
        val params = LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, 28.dp(resources)
        )
        params.leftMargin = DP.DP3
        params.rightMargin = DP.DP3
        // These are LinearLayout params with a fixed 28dp height, so they only take effect when
        // the parent is a LinearLayout.
        layoutParams = params

        setBackgroundResource(R.drawable.searchfilter_bg_quick_filter_item)

        inflate(context, R.layout.searchfilter_quick_filter_button, this)
        textView.setTextWeight(light)
    }

    /**
     * Showing a mark widens the text padding to 13dp on the left and right. Hiding the mark leaves
     * the padding unchanged, so the wider padding remains after a later call with an empty URL.
     */
    fun setCornerMark(url: String?) {
        if (url.isNullOrEmpty()) {
            ivLabel.visibility = View.GONE
        } else {
            ivLabel.visibility = View.VISIBLE
            val px13 = 13.dp(resources)
            textView.setPadding(px13, textView.paddingTop, px13, textView.paddingBottom)
            ivLabel.setImageUrlFixedHeightAdjustableWidth(url)
        }
    }

    fun setSelectedState(selected: Boolean) {
        isSelected = selected
        textView.isSelected = selected
    }

    /**
     * A String argument resolves to this overload, and any other CharSequence goes to the one
     * below. Both assign the text directly.
     */
    fun setText(text: String?) {
        textView.text = text
    }

    fun setText(text: CharSequence?) {
        textView.text = text
    }

    fun setTextBackground(resid: Int) {
        textView.setBackgroundResource(resid)
    }
}
