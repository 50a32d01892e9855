/*
 * A button for the quick filter bar that shows a text label, a direction arrow and an optional
 * corner-mark image. Its look is driven by setState, which takes one of four constants. Each
 * constant combines whether the menu is shown (arrow up) or hidden (arrow down) with whether the
 * filter is selected (red arrow, selected text colour, isSelected true) or not (gray arrow, normal
 * colour). The arrow drawables are loaded once and shared by every instance. The constructor gives
 * the button LinearLayout params, so those only apply inside a LinearLayout parent.
 */
package com.ralsavex.module.searchfilter.module.quickfilter

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.drawee.view.SimpleDraweeView
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.constant.Color
import com.ralsavex.module.searchfilter.constant.DP
import com.ralsavex.module.searchfilter.utils.dp
import com.ralsavex.module.searchfilter.utils.light
import com.ralsavex.module.searchfilter.utils.setImageUrl
import com.ralsavex.module.searchfilter.utils.setTextWeight

/**
 * 快速过滤的菜单按钮。
 */
class QuickFilterMenuButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The numbers follow a pattern: 2 marks the menu as shown and 1 marks selection. For example,
     * STATE_SHOW_MENU_SELECTED is 2 + 1 = 3.
     */
    companion object {
        const val STATE_HIDE_MENU_UNSELECTED = 0
        const val STATE_HIDE_MENU_SELECTED = 1
        const val STATE_SHOW_MENU_UNSELECTED = 2
        const val STATE_SHOW_MENU_SELECTED = 3

        /**
         * These are companion values, so they are created once, when the companion is first used,
         * and every button's arrow points at the same Drawable objects.
         */
        private val sDrawableRedUp =
            UtilExport.APP.getDrawable(R.drawable.searchfilter_ic_quick_filter_red_up)

        private val sDrawableRedDown =
            UtilExport.APP.getDrawable(R.drawable.searchfilter_ic_quick_filter_red_down)

        private val sDrawableGrayUp =
            UtilExport.APP.getDrawable(R.drawable.searchfilter_ic_quick_filter_gray_up)

        private val sDrawableGrayDown =
            UtilExport.APP.getDrawable(R.drawable.searchfilter_ic_quick_filter_gray_down)
    }

    private val textColorNormal = Color.TEXT_NORMAL
    private val textColorSelected = Color.TEXT_SELECTED

    private val textView: TextView
    private val ivArrow: ImageView
    private val sdvCornerMark: SimpleDraweeView

    init {
        // The height is fixed at 28dp, and the width wraps the content but never drops below 38dp.
        // Each side gets a DP.DP3 margin.
        val px28 = 28.dp(resources)
        val lp = LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, px28
        )
        val px38 = 38.dp(resources)
        minWidth = px38
        lp.leftMargin = DP.DP3
        lp.rightMargin = DP.DP3
        layoutParams = lp

        setBackgroundResource(R.drawable.searchfilter_bg_quick_filter_item)

        inflate(context, R.layout.searchfilter_quick_filter_menu_button, this)
        textView = findViewById(R.id.tv_text)
        ivArrow = findViewById(R.id.iv_arrow)
        sdvCornerMark = findViewById(R.id.sdv_cornermark)

        // This runs after inflate, because textView only exists once the layout is in place.
        textView.setTextWeight(light)
    }

    /**
     * The getter reads back from the TextView, so it returns whatever text was last shown.
     */
    var text: String
        set(text) {
            textView.text = text
        }
        get() = textView.text.toString()

    /**
     * The URL is passed straight to setImageUrl, so how null or empty values are handled is up to
     * that helper.
     */
    fun setCornerMark(url: String?) {
        sdvCornerMark.setImageUrl(url)
    }

    /**
     * A value outside the four constants matches no branch, and the button keeps its previous
     * look.
     */
    fun setState(state: Int) {
        when (state) {
            STATE_HIDE_MENU_UNSELECTED -> {
                isSelected = false
                textView.setTextColor(textColorNormal)
                ivArrow.setImageDrawable(sDrawableGrayDown)
            }
            STATE_HIDE_MENU_SELECTED -> {
                isSelected = true
                textView.setTextColor(textColorSelected)
                ivArrow.setImageDrawable(sDrawableRedDown)
            }
            STATE_SHOW_MENU_UNSELECTED -> {
                isSelected = false
                textView.setTextColor(textColorNormal)
                ivArrow.setImageDrawable(sDrawableGrayUp)
            }
            STATE_SHOW_MENU_SELECTED -> {
                isSelected = true
                textView.setTextColor(textColorSelected)
                ivArrow.setImageDrawable(sDrawableRedUp)
            }
        }
    }

}
