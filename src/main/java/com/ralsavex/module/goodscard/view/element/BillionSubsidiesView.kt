/*
 * Shows a two-part label: a left text on its own background, and optionally a flash icon and right
 * text on a second background. The layout is inflated on the first setData call, and the style in
 * effect at that moment picks the layout. While measuring, if the left, flash and right widths
 * together exceed the offered width, the right part is collapsed and only the left part is shown.
 * getShowingText reports whatever text is currently visible.
 */
package com.ralsavex.module.goodscard.view.element

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.isVisible
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.goodscard.R
import com.ralsavex.module.goodscard.data.BillionSubsidiesInfo
import com.ralsavex.module.goodscard.data.element.LabelModelVo
import com.ralsavex.module.goodscard.view.element.inner.ILabelTextView
import com.ralsavex.module.goodscard.view.utils.gone
import com.ralsavex.module.goodscard.view.utils.setTextOrGone
import com.ralsavex.module.goodscard.view.utils.visible

/**
 * 百亿补贴自定义样式 view
 */
class BillionSubsidiesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(
    context, attrs
), ILabelTextView {
    companion object {
        const val STYLE_HEIGHT_14 = "STYLE_HEIGHT_14"
        const val STYLE_HEIGHT_18 = "STYLE_HEIGHT_18"
    }

    /**
     * Every child-view access is guarded by this flag. The lazy lookups below cache their first
     * result, so reading them before inflation would keep a null for good.
     */
    @Volatile
    private var inflated = false

    /**
     * Holds tvLeft's end padding as inflated. setData restores it after goneRight has shrunk the
     * padding to 3dp.
     */
    private var leftEndPadding = 0

    /**
     * 标签高度的样式
     */
    var style = STYLE_HEIGHT_14

    private val viewLeftBg by lazy {
        findViewById<View>(R.id.view_left_bg)
    }
    private val tvLeft by lazy {
        findViewById<TextView>(R.id.tv_left)
    }
    private val ivFlash by lazy {
        findViewById<ImageView>(R.id.iv_flash)
    }
    private val viewRightBg by lazy {
        findViewById<View>(R.id.view_right_bg)
    }
    private val tvRight by lazy {
        findViewById<TextView>(R.id.tv_right)
    }

    /**
     * This is evaluated once, at the first inflation, so later changes to style have no effect.
     * STYLE_HEIGHT_18 selects the 18 layout, and any other value selects the 14 layout.
     */
    private val layoutId by lazy {
        when (style) {
            STYLE_HEIGHT_18 -> R.layout.goodscard_element_billion_subsideies_18
            else -> R.layout.goodscard_element_billion_subsideies_14
        }
    }

    /**
     * Does nothing unless the right background is visible. It switches to the left-only background
     * and trims the left text's end padding. The collapse lasts until the next setData.
     */
    private fun goneRight() {
        if (!inflated) {
            return
        }
        if (viewRightBg!!.isVisible) {
            viewLeftBg!!.setBackgroundResource(R.drawable.goodscard_bg_billion_sub_left_only)
            ivFlash!!.gone()
            viewRightBg!!.gone()
            tvRight!!.gone()
            tvLeft!!.setPadding(tvLeft!!.paddingLeft, tvLeft!!.paddingTop, UtilExport.MATH.dp2px(3f), tvLeft!!.paddingBottom)
        }
    }

    /**
     * The visibility of the right background is used as the marker for two-part mode.
     */
    private fun isRightVisible(): Boolean {
        return if (inflated) {
            viewRightBg!!.isVisible
        } else {
            false
        }
    }

    /**
     * Only visible texts count. With left "A" and right "B", the result is "A$B", because a lone $
     * before $right is a literal in a Kotlin template.
     */
    override fun getShowingText(): String? {
        if (!inflated) {
            return null
        }
        val left = if (tvLeft!!.isVisible) tvLeft!!.text?.toString() else null
        val right = if (tvRight!!.isVisible) tvRight!!.text?.toString() else null
        if (left.isNullOrEmpty() && right.isNullOrEmpty()) {
            return null
        }
        if (left.isNullOrEmpty()) {
            return right
        }
        if (right.isNullOrEmpty()) {
            return left
        }
        return "$left$$right"
    }

    /**
     * Left and right are measured with an unspecified width so each reports its natural width. The
     * flash icon is measured only while it has no width yet. Example: 60 + 8 + 50 = 118 exceeds a
     * 100 px spec, so the right part is hidden. A spec size of 0 skips the check. super then
     * measures with the updated visibility.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (inflated && isRightVisible()) {
            tvLeft!!.measure(MeasureSpec.UNSPECIFIED, heightMeasureSpec)
            tvRight!!.measure(MeasureSpec.UNSPECIFIED, heightMeasureSpec)
            if (ivFlash!!.measuredWidth == 0) {
                ivFlash!!.measure(widthMeasureSpec, heightMeasureSpec)
            }
            val leftLp = tvLeft!!.layoutParams
            val leftWidth = tvLeft!!.measuredWidth + (if (leftLp is MarginLayoutParams) {
                MarginLayoutParamsCompat.getMarginStart(leftLp)
            } else {
                0
            }) + (if (leftLp is MarginLayoutParams) {
                MarginLayoutParamsCompat.getMarginEnd(leftLp)
            } else {
                0
            })
            val flashLp = ivFlash!!.layoutParams
            val flashWidth = ivFlash!!.measuredWidth + (if (flashLp is MarginLayoutParams) {
                MarginLayoutParamsCompat.getMarginStart(flashLp)
            } else {
                0
            }) + (if (flashLp is MarginLayoutParams) {
                MarginLayoutParamsCompat.getMarginEnd(flashLp)
            } else {
                0
            })
            val rightLp = tvRight!!.layoutParams
            val rightWidth = tvRight!!.measuredWidth + (if (rightLp is MarginLayoutParams) {
                MarginLayoutParamsCompat.getMarginStart(rightLp)
            } else {
                0
            }) + (if (rightLp is MarginLayoutParams) {
                MarginLayoutParamsCompat.getMarginEnd(rightLp)
            } else {
                0
            })
            val totalWidth = leftWidth + flashWidth + rightWidth
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            if (widthSize > 0 && totalWidth > widthSize) {
                goneRight()
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setData(vo: LabelModelVo.ServiceLabelInfo, onClick: ((String?) -> Unit)?) {
        // onClick 未消费
        setData(BillionSubsidiesInfo.createFromServiceLabelInfo(vo))
    }

    /**
     * Inflation happens even when data is null, and a null value just hides the whole view. When
     * setTextOrGone returns true, the two-part background, padding, flash and right background are
     * restored, undoing any earlier goneRight. Otherwise the left-only look is used.
     */
    fun setData(data: BillionSubsidiesInfo?) {
        if (!inflated) {
            inflated = true
            inflate(context, layoutId, this)
            leftEndPadding = tvLeft!!.paddingRight
        }
        if (data == null) {
            gone()
        } else {
            visible()
            tvLeft!!.text = data.leftInfo
            if (tvRight!!.setTextOrGone(data.rightInfo)) {
                viewLeftBg!!.setBackgroundResource(R.drawable.goodscard_bg_billion_sub_left)
                tvLeft!!.setPadding(tvLeft!!.paddingLeft, tvLeft!!.paddingTop, leftEndPadding, tvLeft!!.paddingBottom)
                ivFlash!!.visible()
                viewRightBg!!.visible()
            } else {
                viewLeftBg!!.setBackgroundResource(R.drawable.goodscard_bg_billion_sub_left_only)
                ivFlash!!.gone()
                viewRightBg!!.gone()
            }
        }
    }
}
