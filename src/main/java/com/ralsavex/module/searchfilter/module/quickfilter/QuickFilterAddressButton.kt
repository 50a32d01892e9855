/*
 * A fixed-height chip that shows a left icon, a text label and an arrow whose direction follows
 * whether an address menu is open. The init block sets the chip's own layout params and background
 * and inflates its child layout into itself. It then looks up the three child views, so
 * setLeftImage, setText and setState can be called any time after construction. The up and down
 * arrow drawables are loaded once in the companion object and reused by every instance.
 */
package com.ralsavex.module.searchfilter.module.quickfilter

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.drawee.view.SimpleDraweeView
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.constant.DP
import com.ralsavex.module.searchfilter.utils.dp
import com.ralsavex.module.searchfilter.utils.light
import com.ralsavex.module.searchfilter.utils.setImageUrlFixedHeightAdjustableWidth
import com.ralsavex.module.searchfilter.utils.setTextWeight

class QuickFilterAddressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val ivAddress: SimpleDraweeView
    private val textView: TextView
    private val ivArrow: ImageView

    init {
        // Width wraps the content and height is 28 converted through the dp extension, with DP.DP3
        // on the left and on the right.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 28.dp(resources))
            .apply {
                leftMargin = DP.DP3
                rightMargin = DP.DP3
            }
        setBackgroundResource(com.ralsavex.module.searchfilter.R.drawable.searchfilter_bg_quick_filter_item)
        // Passing this as the root attaches the inflated children directly to this view, and the
        // findViewById lookups below depend on that having happened first.
        inflate(
            context,
            com.ralsavex.module.searchfilter.R.layout.searchfilter_quick_filter_menu_address_button,
            this
        )
        ivAddress = findViewById(com.ralsavex.module.searchfilter.R.id.iv_address)
        textView = findViewById(com.ralsavex.module.searchfilter.R.id.tv_text)
        ivArrow = findViewById(R.id.iv_arrow)
        textView.setTextWeight(light)
    }

    /**
     * Reads the label back from the TextView, so it returns whatever setText last wrote, or the
     * layout's initial text.
     */
    val text: String
        get() = textView.text.toString()

    /**
     * 更新地址左侧图标
     */
    fun setLeftImage(imgUrl: String?) {
        // A null or empty URL falls back to the bundled address icon, and anything else is loaded
        // through setImageUrlFixedHeightAdjustableWidth.
        if (imgUrl.isNullOrEmpty()) {
            ivAddress.setImageResource(R.drawable.searchfilter_ic_address)
        } else {
            ivAddress.setImageUrlFixedHeightAdjustableWidth(imgUrl)
        }
    }

    fun setState(state: Int) {
        // Only the two STATE_ constants change the arrow; any other value leaves the current
        // drawable in place.
        when (state) {
            STATE_ADDRESS_MENU_CLOSE -> {
                ivArrow.setImageDrawable(sDrawableGrayDown)
            }
            STATE_ADDRESS_MENU_OPEN -> {
                ivArrow.setImageDrawable(sDrawableGrayUp)
            }
        }
    }

    fun setText(text: String) {
        textView.text = text
    }

    companion object {
        /**
         * 未打开地址列表
         */
        const val STATE_ADDRESS_MENU_CLOSE = 0

        /**
         * 已打开地址列表
         */
        const val STATE_ADDRESS_MENU_OPEN = 1

        /**
         * Typed as nullable to hold whatever UtilExport.APP.getDrawable returns; a null here would
         * leave the arrow empty when setState uses it.
         */
        private val sDrawableGrayUp: Drawable?
        private val sDrawableGrayDown: Drawable?

        init {
            // Runs once when the companion object is first initialised, so the drawables come from
            // UtilExport.APP rather than from any instance's context.
            sDrawableGrayUp = UtilExport.APP.getDrawable(R.drawable.searchfilter_ic_quick_filter_gray_up)
            sDrawableGrayDown = UtilExport.APP.getDrawable(R.drawable.searchfilter_ic_quick_filter_gray_down)
        }
    }
}
