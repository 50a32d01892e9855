/*
 * Builds a floating live badge entirely in code, with no layout file. It is a vertical, centred
 * LinearLayout on a half-transparent black rounded background. It stacks a gradient square holding
 * an animated SpectrumJumpView, a white live label and a gradient pill with the ask text. The init
 * block calls setup, which styles the container and then adds the children. Because init runs for
 * every constructor, every creation path gets the same finished badge.
 */
package com.ralbenor.zljuicommentmodule.component.product

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.zljuicommentmodule.view.anim.SpectrumJumpView

/**
 * @Description 直播浮标
 *
 */
class ProductLiveFloatButton : LinearLayout {

    // region 私有控件
    private var liveTextView: TextView? = null
    private var askTextView: TextView? = null
    // endregion

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Runs after whichever super constructor was chosen, so XML attributes never change the built
     * children.
     */
    init {
        setup()
    }

    // region 私有方法

    private fun setup() {
        // The 7f alpha byte of this ARGB string makes the black about half transparent, so content
        // behind the badge shows through.
        val bg = GradientDrawable().apply {
            setColor(Color.parseColor("#7f000000"))
            cornerRadius = Dimen2Utils.dpToPx(context, 12F).toFloat()
        }
        background = bg
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addChildViews()
    }

    private fun addChildViews() {

        // FrameLayout 包裹直播标签 View，使其居中显示
        val liveLayout = FrameLayout(context).apply {
            // A 26dp square with a 12dp corner radius is nearly round, since the radius is close
            // to half of 26 (13).
            layoutParams = LayoutParams(Dimen2Utils.dpToPx(context, 26F), Dimen2Utils.dpToPx(context, 26F)).apply {
                topMargin = Dimen2Utils.dpToPx(context, 10F)
            }
            val bg = GradientDrawable().apply {
                // With two colours and no orientation set, GradientDrawable draws a linear
                // gradient from top to bottom.
                colors = intArrayOf(Color.parseColor("#FB2500"), Color.parseColor("#FF573A"))
                cornerRadius = Dimen2Utils.dpToPx(context, 12F).toFloat()
            }
            background = bg
        }

        // A 14 by 15 dp view centred in the 26dp frame leaves (26 - 14) / 2 = 6dp on each side and
        // 5.5dp above and below.
        val liveLabelImageView = SpectrumJumpView(liveLayout.context).apply {
            setLineWidth(10)
            layoutParams = FrameLayout.LayoutParams(
                Dimen2Utils.dpToPx(context, 14F),
                Dimen2Utils.dpToPx(context, 15F)
            ).apply {
                gravity = Gravity.CENTER
            }
        }

        liveLayout.addView(liveLabelImageView)
        // The order of the addView calls fixes the column from top to bottom: icon, live label,
        // then ask pill.
        addView(liveLayout)

        liveTextView = TextView(context).apply {
            // The unqualified LayoutParams is the parent LinearLayout's, so these margins space
            // items inside this column.
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = Dimen2Utils.dpToPx(context, 2F)
            }
            text = "直播中"
            textSize = 12F
            setTextColor(Color.WHITE)
        }
        addView(liveTextView)

        askTextView = TextView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // The container has no padding, so the icon's 10dp top margin and this pill's 8dp
                // bottom margin form the badge's vertical insets. The 5dp side margins keep the
                // pill off the rounded edges.
                topMargin = Dimen2Utils.dpToPx(context, 6F)
                leftMargin = Dimen2Utils.dpToPx(context, 5F)
                rightMargin = Dimen2Utils.dpToPx(context, 5F)
                bottomMargin = Dimen2Utils.dpToPx(context,8F)
            }
            text = "问问主播"
            setPadding(Dimen2Utils.dpToPx(context,4F),Dimen2Utils.dpToPx(context,1F),Dimen2Utils.dpToPx(context,4F),Dimen2Utils.dpToPx(context,1F))
            textSize = 10F
            setTextColor(Color.WHITE)
            val bg = GradientDrawable().apply {
                colors = intArrayOf(Color.parseColor("#FB2500"), Color.parseColor("#FF573A"))
                cornerRadius = Dimen2Utils.dpToPx(context, 8F).toFloat()
            }
            background = bg
        }
        addView(askTextView)
    }

    // endregion
}
