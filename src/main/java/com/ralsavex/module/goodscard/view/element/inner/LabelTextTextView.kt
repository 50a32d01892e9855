/*
 * Renders a service label as an optional left text, a separator and a right text inside one
 * bordered box, with an arrow when the label links somewhere. setData checks the label style and
 * then runs four setup steps in a fixed order; later steps overwrite visibility set by earlier
 * ones. getShowingText reads back only the texts still visible, and the click handler passes that
 * string to the caller before routing to the jump URL.
 */
package com.ralsavex.module.goodscard.view.element.inner

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.facebook.drawee.view.SimpleDraweeView
import com.ralsavex.lib.smallestwidthbase.dpToPxFloat
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.goodscard.R
import com.ralsavex.module.goodscard.data.element.LabelModelVo
import com.ralsavex.module.goodscard.view.utils.TextWeight
import com.ralsavex.module.goodscard.view.utils.dp
import com.ralsavex.module.goodscard.view.utils.gone
import com.ralsavex.module.goodscard.view.utils.visible
import com.ralsavex.uilib.util.UIImageUtils
import com.ralsavex.zzrouter.core.ZZRouter

class LabelTextTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), ILabelTextView {


    /**
     * The child views are looked up lazily, so the first access must come after init has inflated
     * the layout into this view.
     */
    private val tvLeft: TextView by lazy {
        findViewById(R.id.tv_left)
    }

    private val viewSplit: View by lazy {
        findViewById(R.id.view_split)
    }

    private val textLabel: TextView by lazy {
        findViewById(R.id.tv_service_label)
    }

    private val ivArrow: SimpleDraweeView by lazy {
        findViewById(R.id.iv_service_arrow)
    }

    private val dp2F = 2f.dp(resources)

    /**
     * Kept as a field and rewritten only when a left text is present, so it can hold the colour
     * from an earlier setData call.
     */
    private var leftBgColorInt = 0

    init {
        inflate(context, R.layout.goodscard_item_service_text_text_label, this)
        setBackgroundResource(R.drawable.goodscard_bg_search_result_item_border_grey)
    }

    /**
     * A side counts only when its view is visible and its text is non-empty, so hidden views never
     * leak stale text into the result.
     */
    override fun getShowingText(): String? {
        val leftText = if (tvLeft.isVisible) {
            tvLeft.text?.toString()
        } else {
            null
        }
        val rightText = if (textLabel.isVisible) {
            textLabel.text?.toString()
        } else {
            null
        }
        if (leftText.isNullOrEmpty() && rightText.isNullOrEmpty()) {
            return null
        }
        if (leftText.isNullOrEmpty()) {
            return rightText
        }
        if (rightText.isNullOrEmpty()) {
            return leftText
        }
        // For example, left "A" and right "B" give "A$B"; with only "B" shown the result is just
        // "B".
        return leftText + "$" + rightText
    }

    override fun setData(vo: LabelModelVo.ServiceLabelInfo, onClick: ((String?) -> Unit)?) {
        // Only the two text-text styles are handled here; any other style hides the whole view and
        // skips every setup step.
        if (!vo.isTextText && !vo.isTextTextBg) {
            this.gone()
            return
        }

        // Order matters: setupLeftText runs last so that its goneRight branch can hide the right
        // label, arrow and separator that setupLabels and setupJumpUrl made visible.
        setupFont(vo)
        setupLabels(vo)
        setupJumpUrl(vo, onClick)
        setupLeftText(vo)
    }

    private fun setupFont(labelInfo: LabelModelVo.ServiceLabelInfo) {
        // A defaultTextWeight of -1 means none was given, and 300 is used instead.
        val defaultTextWeight=if (labelInfo.defaultTextWeight==-1){
            300
        }else{
            labelInfo.defaultTextWeight
        }
        // weight 400 is shown as 450 on this label
        val weight = TextWeight.convertTextWeight(labelInfo.textWeight,defaultTextWeight).let {
            if (it == 400) {
                450
            } else {
                it
            }
        }
        weight.let {
            TextWeight.setTextWeight(tvLeft, it)
            TextWeight.setTextWeight(textLabel, it)
        }
    }

    private fun setupLabels(labelInfo: LabelModelVo.ServiceLabelInfo) {
        // A null background or border colour gives transparent; a present but unparseable one
        // falls back to the given default instead.
        val textColor =UtilExport.STRING.parseColor(
            labelInfo.textColor, 0xFF111111.toInt()
        )
        val bgColor = labelInfo.bgColor
        val bgColorInt = if (bgColor == null) Color.TRANSPARENT else UtilExport.STRING.parseColor(
            labelInfo.bgColor, Color.TRANSPARENT
        )
        val borderColor = labelInfo.borderColor
        val borderColorInt = if (borderColor == null) Color.TRANSPARENT else UtilExport.STRING.parseColor(
            labelInfo.borderColor, 0xFFD8D8D8.toInt()
        )
        textLabel.visible()
        textLabel.text = labelInfo.labelText
        textLabel.setTextColor(textColor)
        // The background style draws a 0.4dp border with 2dp corners; the plain style draws a 1px
        // border and sets no corner radius.
        if (labelInfo.isTextTextBg) {
            if (labelInfo.goneRight == true){
                background=null
            }else{
                // An existing GradientDrawable background is reused and recoloured rather than
                // replaced.
                background = (background as? GradientDrawable
                    ?: GradientDrawable()).apply {
                    setColor(bgColorInt)
                    setStroke(
                        UtilExport.MATH.dp2px(0.4f),
                        borderColorInt
                    )
                    cornerRadius = dp2F
                }
            }
        } else {
            if (labelInfo.goneRight == true){
                background=null
            }else{
                background = (background as? GradientDrawable
                    ?: GradientDrawable()).apply {
                    setColor(bgColorInt)
                    setStroke(
                        1,
                        borderColorInt
                    )
                }
            }
        }

        // The background style shrinks both texts to 9dp and drops the separator; the plain style
        // shows it, though setupLeftText may hide it again.
        if (labelInfo.isTextTextBg) {
            textLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPxFloat(9f))
            tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPxFloat(9f))
            viewSplit.gone()
        } else {
            viewSplit.visible()
        }
    }

    private fun setupJumpUrl(labelInfo: LabelModelVo.ServiceLabelInfo, onClick: ((String?) -> Unit)?) {
        val jumpUrl = labelInfo.jumpUrl
        // Without a jump URL the view stops responding to taps and the arrow is hidden.
        if (jumpUrl.isNullOrEmpty()) {
            setOnClickListener(null)
            isClickable = false
            ivArrow.gone()
            return
        }
        ivArrow.visible()
        val textColor =UtilExport.STRING.parseColor(
            labelInfo.textColor, 0xFF111111.toInt()
        )
        ivArrow.setColorFilter(textColor)
        // A custom icon is loaded only when one is given; otherwise the arrow keeps its layout
        // image, still tinted with the text colour.
        labelInfo.jumpIcon.takeIf { it.isNullOrEmpty().not() }?.let {
            UIImageUtils.setImageUrlToFrescoPlain(ivArrow, labelInfo.jumpIcon)
        }
        isClickable = true
        // The caller's callback gets the visible text before routing starts.
        setOnClickListener {
            onClick?.invoke(getShowingText())
            ZZRouter.parseRouteBusFromString(jumpUrl).navigation(context)
        }
    }

    private fun setupLeftText(labelInfo: LabelModelVo.ServiceLabelInfo) {
        val borderColor = labelInfo.borderColor
        val borderColorInt = if (borderColor == null) Color.TRANSPARENT else UtilExport.STRING.parseColor(
            labelInfo.borderColor, 0xFFD8D8D8.toInt()
        )
        val leftLabelInfo = labelInfo.leftText
        // With no left text this returns before the separator colour is set, so the separator
        // keeps its previous colour while hidden.
        if (leftLabelInfo == null) {
            tvLeft.gone()
            viewSplit.gone()
            return
        } else {
            tvLeft.visible()
            tvLeft.text = leftLabelInfo.labelText
            tvLeft.setTextColor(
                UtilExport.STRING.parseColor(
                    leftLabelInfo.textColor, 0xFF111111.toInt()
                )
            )
            val bgColor = leftLabelInfo.bgColor
            leftBgColorInt = if (bgColor == null) Color.TRANSPARENT else UtilExport.STRING.parseColor(
                leftLabelInfo.bgColor, Color.TRANSPARENT
            )
        }
        // Only an explicit false takes this branch; true or null takes the else branch and shows
        // the left text alone.
        if (labelInfo.goneRight==false){
            tvLeft.background = GradientDrawable().apply {
                setColor(leftBgColorInt)
                // The radii come in x,y pairs in the order top-left, top-right, bottom-right,
                // bottom-left, so only the two left corners are rounded and the left part joins
                // the right label flush.
                cornerRadii = floatArrayOf(dp2F, dp2F, 0f, 0f, 0f, 0f, dp2F, dp2F)
            }
        }else{
            tvLeft.background = GradientDrawable().apply {
                setColor(leftBgColorInt)
                cornerRadius = dp2F
                setStroke(
                    UtilExport.MATH.dp2px(0.4f),
                    borderColorInt
                )
            }
            ivArrow.gone()
            viewSplit.gone()
            textLabel.gone()
        }
        val separatorColor = labelInfo.separatorColor
        // An empty separator colour reuses the border colour, which is transparent when no border
        // colour was given.
        val sepColor = if (separatorColor.isNullOrEmpty()) {
            borderColorInt
        } else {
            UtilExport.STRING.parseColor(
                labelInfo.separatorColor, 0xFFD8D8D8.toInt()
            )
        }
        viewSplit.setBackgroundColor(sepColor)
    }


}
