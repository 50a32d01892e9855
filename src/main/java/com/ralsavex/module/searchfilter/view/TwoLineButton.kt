/*
 * Builds a StateButton row of fixed height that shows a main text and an optional second text. It
 * inflates the row layout into itself. setData passes the enabled and selected flags to
 * StateButton, then sets how many lines the main text may use and whether the second text shows.
 * Each state override first runs the parent state change and then recolors both texts with the
 * colors resolved once at construction.
 */
package com.ralsavex.module.searchfilter.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.constant.Color
import com.ralsavex.module.searchfilter.constant.DP

/**
 * 支持两行文本的button
 */
class TwoLineButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : StateButton(context, attrs, defStyleAttr) {
    private val tvText: TextView
    private val tvSecondText: TextView
    private val textNormalColor = Color.TEXT_FIRST
    private val textSelectedColor = Color.TEXT_SELECTED
    /**
     * The resource colors are resolved once per instance, so a later theme or resource change does
     * not reach a button that already exists.
     */
    private val textDisabledColor: Int = UtilExport.APP.getColorById(R.color.searchfilter_item_text_disabled)
    private val secondTextNormalColor: Int = UtilExport.APP.getColorById(R.color.searchfilter_item_second_text_normal)
    private val secondTextSelectedColor: Int = UtilExport.APP.getColorById(R.color.searchfilter_item_second_text_selected)
    private val secondTextDisabledColor: Int = UtilExport.APP.getColorById(R.color.searchfilter_item_second_text_disabled)
    /**
     * This is read only inside setData, so changing it takes effect on the next setData call.
     */
    var allowTwoLineWithSubText = false

    init {
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DP.DP44)
        // The layout is inflated into this view, so the findViewById calls below find its text
        // views.
        inflate(context, R.layout.searchfilter_search_filter_menu_item, this)
        tvText = findViewById(R.id.tv_text)
        tvSecondText = findViewById(R.id.tv_second_text)
    }

    /**
     * Same as the five-argument setData with ignoreSetSelected set to false.
     */
    fun setData(text: String?, secondText: String?, isEnabled: Boolean, isSelected: Boolean) {
        setData(text, secondText, isEnabled, isSelected, false)
    }

    override fun setStateDisabled() {
        super.setStateDisabled()
        tvText.setTextColor(textDisabledColor)
        tvSecondText.setTextColor(secondTextDisabledColor)
    }

    override fun setStateNormal() {
        super.setStateNormal()
        tvText.setTextColor(textNormalColor)
        tvSecondText.setTextColor(secondTextNormalColor)
    }

    override fun setStateSelected() {
        super.setStateSelected()
        tvText.setTextColor(textSelectedColor)
        tvSecondText.setTextColor(secondTextSelectedColor)
    }

    /**
     * Example: with secondText null or "", the main text may wrap to 2 lines and the second line
     * is GONE. With secondText "x" and allowTwoLineWithSubText false, the main text gets 1 line
     * and "x" shows below it. A hidden second text keeps its old string.
     */
    fun setData(text: String?, secondText: String?, isEnabled: Boolean, isSelected: Boolean, ignoreSetSelected: Boolean) {
        super.setData(isEnabled, isSelected, ignoreSetSelected)
        if (secondText.isNullOrEmpty()) {
            tvText.maxLines = 2
            tvSecondText.visibility = View.GONE
        } else {
            tvText.maxLines = if (allowTwoLineWithSubText) 2 else 1
            tvSecondText.visibility = View.VISIBLE
            tvSecondText.text = secondText
        }
        tvText.text = text
    }

    /**
     * These four values match the parameters of setData, with subText taking the place of
     * secondText.
     */
    interface TwoLineButtonDataProvider {
        val text: String?
        val subText: String?
        val isEnabled: Boolean
        val isSelected: Boolean
    }
}
