/*
 * Renders one service label inside a goods card as image only, plain text, bordered text, text
 * with a separator, image plus text, or image plus text on a filled background. setData first
 * restores the default text size, hides all four inflated children and applies the text weight,
 * then the first matching predicate on the label info picks one private setter. The setters share
 * loadBorderImg or loadImg for image sizing and setTextArrow for text, colour and click handling.
 * Because the same view is bound again for other labels, the setters rewrite the background,
 * paddings, margins and click listener that an earlier label may have left. A click first passes
 * the visible text to the callback, then routes to jumpUrl through ZZRouter.
 */
package com.ralsavex.module.goodscard.view.element.inner

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.ralsavex.lib.smallestwidthbase.dpToPxFloat
import com.ralsavex.module.coreutils.impl.UtilExport.APP
import com.ralsavex.module.coreutils.impl.UtilExport.PARSE
import com.ralsavex.module.coreutils.impl.UtilExport.STRING
import com.ralsavex.module.goodscard.R
import com.ralsavex.module.goodscard.data.element.LabelModelVo
import com.ralsavex.module.goodscard.data.element.SearchUidLabel
import com.ralsavex.module.goodscard.view.utils.TextWeight
import com.ralsavex.module.goodscard.view.utils.dp
import com.ralsavex.module.goodscard.view.utils.gone
import com.ralsavex.module.goodscard.view.utils.visible
import com.ralsavex.uilib.util.UIImageUtils
import com.ralsavex.zzrouter.core.ZZRouter

/**
 * The children come from the inflated layout in init, and nothing is shown until setData is
 * called.
 */
class LabelTextImgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs),
    ILabelTextView {

    /**
     * These are resolved on first use; init reads textLabel only after inflate, so every lookup
     * finds a child of the inflated layout.
     */
    private val imgLabel: SimpleDraweeView by lazy { findViewById<SimpleDraweeView>(R.id.img_service_label) }
    private val textLabel: TextView by lazy { findViewById<TextView>(R.id.tv_service_label) }
    private val ivArrow: SimpleDraweeView by lazy { findViewById<SimpleDraweeView>(R.id.iv_service_arrow) }
    private val splitLine: View by lazy { findViewById<View>(R.id.view_split) }
    /**
     * These values are computed once per instance from this view's resources; dp2F stays a Float
     * because it is used as a GradientDrawable corner radius.
     */
    private val dp2F = 2f.dp(resources)
    private val dp4 = 4.dp(resources)
    private val dp5 = 5.dp(resources)
    private val dp2 = 2.dp(resources)
    /**
     * This holds the layout's own text size in pixels. setData restores it on every bind, because
     * type "11", isChangeTextSize and searchUidLabel can each override it.
     */
    private var defaultTextSize = 0f

    init {
        // The layout is attached to this view as its parent, so the lazy findViewById lookups
        // above search its children.
        inflate(context, R.layout.goodscard_item_service_img_text_label_v2, this)
        defaultTextSize = textLabel.textSize
    }

    /**
     * This only forwards to the ILabelTextView default implementation.
     */
    override fun asView(): View {
        return super.asView()
    }

    /**
     * 图片标签+文字标签
     */
    private fun setImgText(
        labelUrl: String,
        height: String?,
        width: String?,
        labelBorderColor: String?,
        labelText: String?,
        textColor: String?,
        jumpUrl: String?,
        jumpIcon: String?,
        onClick: ((String?) -> Unit)?
    ) {
        imgLabel.visible()
        textLabel.visible()

        // This sizes the image and sets its optional pill border before the text is placed after
        // it.
        loadBorderImg(height, width, labelUrl, labelBorderColor)

        // The image-plus-text variant has no fill, so a GradientDrawable left by a bordered or
        // filled label is dropped here.
        background = null
        textLabel.background = null

        // 文字标签间距调整
        textLabel.setPadding(0, textLabel.paddingTop, 0, 0)
        // The text gets a dp4 gap before the arrow, and the arrow sits flush with the end.
        textLabel.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginEnd = dp4
        }

        ivArrow.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginEnd = 0
        }

        // The margins must already be set, because setTextArrow only sets the text, colour, arrow
        // and click.
        setTextArrow(textColor, labelText, jumpUrl, jumpIcon, onClick)
    }

    /**
     * 图片标签+文字标签（带背景色）
     */
    private fun setImgTextBg(
        labelUrl: String,
        height: String?,
        width: String?,
        labelBorderColor: String?,
        labelText: String?,
        textColor: String?,
        jumpUrl: String?,
        bgColor: String?,
        jumpIcon: String?,
        onClick: ((String?) -> Unit)?
    ) {
        imgLabel.visible()
        textLabel.visible()

        loadBorderImg(height, width, labelUrl, labelBorderColor)

        // 文字标签间距调整带背景
        val bg = (background as? GradientDrawable) ?: GradientDrawable()
        // An existing GradientDrawable is reused instead of allocating a new one. A stroke width
        // of 0 removes a border left by bordered text, and an unparseable bgColor falls back to
        // white.
        bg.setColor(STRING.parseColor(bgColor, Color.WHITE))
        bg.setStroke(0, Color.TRANSPARENT)
        bg.cornerRadius = dp2F
        background = bg

        // This insets the image from the start of the rounded fill.
        imgLabel.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginStart = dp5
        }

        // Without a jump, right padding on the text gives the end inset. With a jump, the arrow
        // carries the dp5 end margin and the text keeps a dp2 gap before it.
        if (jumpUrl.isNullOrEmpty()) {
            textLabel.setPadding(0, textLabel.paddingTop, dp5, 0)
        } else {
            textLabel.updateLayoutParams<ConstraintLayout.LayoutParams> {
                marginEnd = dp2
            }
            textLabel.setPadding(0, textLabel.paddingTop, 0, 0)

            ivArrow.updateLayoutParams<ConstraintLayout.LayoutParams> {
                marginEnd = dp5
            }
        }

        setTextArrow(textColor, labelText, jumpUrl, jumpIcon, onClick)
    }

    private fun loadBorderImg(
        height: String?,
        width: String?,
        labelUrl: String?,
        borderColor: String?
    ) {
        // height and width are strings parsed as integers, and null or unparseable input becomes
        // 0. Each value is divided by 3 before dp, so "42" becomes 14f.
        val imgHeight = PARSE.parseInt(height, 0)
        val imgWidth = PARSE.parseInt(width, 0)

        var h = (imgHeight / 3f).dp(resources).toInt()
        var w = (imgWidth / 3f).dp(resources).toInt()
        var isFixHeight = false

        // If either size comes out 0, the height falls back to 10 through dp and the width becomes
        // WRAP_CONTENT. isFixHeight then selects the fixed-height loader below.
        if (h == 0 || w == 0) {
            isFixHeight = true
            h = 10.dp(resources)
            w = ConstraintLayout.LayoutParams.WRAP_CONTENT
        }

        // The height is trimmed by 0.5 through dp, truncated to Int, and the same value later
        // gives the corner radius.
        val realh = h - 0.5f.dp(resources).toInt()

        val params = imgLabel.layoutParams
        // Layout params are reassigned only when they differ, because assigning them asks for a
        // new layout pass on every bind.
        if (params.width != w || params.height != realh) {
            params.width = w
            params.height = realh
            imgLabel.layoutParams = params
        }

        // A null colour removes rounding. Otherwise the corners use half of realh, so the image
        // gets a pill shape with a 1px border; an unparseable colour falls back to the E1E1E1
        // resource.
        if (borderColor == null) {
            imgLabel.hierarchy.roundingParams = null
        } else {
            imgLabel.hierarchy.roundingParams = RoundingParams
                .fromCornersRadius((realh / 2).toFloat())
                .setBorder(
                    PARSE.parseColor(
                        borderColor,
                        APP.getColorById(R.color.goodscard_color_E1E1E1)
                    ), 1f
                )
        }

        val size = UIImageUtils.getSizedImageUrl(labelUrl, 0)
        // The loader matches how the size was chosen: fixed height when the WRAP_CONTENT fallback
        // was used, plain otherwise.
        if (isFixHeight) {
            UIImageUtils.setImageUrlToFrescoFixedHeight(imgLabel, size)
        } else {
            UIImageUtils.setImageUrlToFrescoPlain(imgLabel, size)
        }
    }

    /**
     * 纯图片标签
     */
    private fun setImg(labelUrl: String, height: String?, width: String?) {
        // The background and click are cleared so that an earlier text label's fill or jump does
        // not stay on an image-only label.
        imgLabel.visible()
        background = null
        setOnClickListener(null)
        isClickable = false
        loadImg(height, width, labelUrl)
    }

    /**
     * The sizing and fallback are the same as in loadBorderImg, but rounding is always cleared
     * because this variant has no border.
     */
    private fun loadImg(height: String?, width: String?, labelUrl: String?) {
        val imgHeight = PARSE.parseInt(height, 0)
        val imgWidth = PARSE.parseInt(width, 0)

        var h = (imgHeight / 3f).dp(resources).toInt()
        var w = (imgWidth / 3f).dp(resources).toInt()
        var isFixHeight = false

        if (h == 0 || w == 0) {
            isFixHeight = true
            h = 10.dp(resources)
            w = ConstraintLayout.LayoutParams.WRAP_CONTENT
        }

        val realh = h - 0.5f.dp(resources).toInt()

        val params = imgLabel.layoutParams
        if (params.width != w || params.height != realh) {
            params.width = w
            params.height = realh
            imgLabel.layoutParams = params
        }

        imgLabel.hierarchy.roundingParams = null

        val size = UIImageUtils.getSizedImageUrl(labelUrl, 0)
        if (isFixHeight) {
            UIImageUtils.setImageUrlToFrescoFixedHeight(imgLabel, size)
        } else {
            UIImageUtils.setImageUrlToFrescoPlain(imgLabel, size)
        }
    }

    /**
     * 纯文字标签/边框文字标签
     */
    private fun setText(
        labelText: String,
        textColor: String?,
        bgColor: String?,
        borderColor: String?,
        jumpUrl: String?,
        separatorColor: String?,
        isFirst: Boolean?,
        isChangeTextSize: String?,
        type: String,
        jumpIcon: String?,
        onClick: ((String?) -> Unit)?,
        searchUidLabel: SearchUidLabel?
    ) {
        // Text colour falls back to 999999. A null bgColor or borderColor becomes transparent,
        // while an unparseable one falls back to white or D8D8D8.
        textLabel.visible()

        val textColorInt = STRING.parseColor(
            textColor,
            APP.getColorById(R.color.goodscard_color_999999)
        )
        val bgColorInt = bgColor?.let {
            STRING.parseColor(
                it,
                Color.WHITE
            )
        } ?: Color.TRANSPARENT
        val borderColorInt = borderColor?.let {
            STRING.parseColor(
                it, APP.getColorById(R.color.goodscard_color_D8D8D8)
            )
        } ?: Color.TRANSPARENT
        // With no border there is no background at all, so bgColor has no effect for the isText
        // and isTextSplit calls, which pass a null border.
        if (borderColor == null) {
            background = null
            textLabel.setPadding(0, textLabel.paddingTop, 0, 0)
        } else {
            val bg = (background as? GradientDrawable) ?: GradientDrawable()
            // The stroke is 1 pixel wide, and the reused drawable also replaces a fill set by
            // setImgTextBg.
            bg.setStroke(1, borderColorInt)
            bg.setColor(bgColorInt)
            bg.cornerRadius = dp2F
            background = bg
            // Type "11" gets dp2 horizontal padding and 9f text through dpToPxFloat, "12" gets
            // dp5, and every other type gets dp4. Only bordered labels reach this.
            when (type) {
                "11" -> {
                    textLabel.setPadding(dp2, textLabel.paddingTop, dp2, 0)
                    textLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPxFloat(9f))
                }
                "12" -> {
                    textLabel.setPadding(dp5, textLabel.paddingTop, dp5, 0)
                }
                else -> {
                    textLabel.setPadding(dp4, textLabel.paddingTop, dp4, 0)
                }
            }
        }
        // Only the exact string "1" shrinks the text. Any other value, including null, keeps the
        // current size.
        if (isChangeTextSize == "1") {
            textLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPxFloat(9f))
        }

        // 处理直接传输参数
        searchUidLabel?.apply {
            // This runs after the type and isChangeTextSize sizing, so a textSize here overrides
            // both for this bind.
            textSize?.let {
                textLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPxFloat(it.toFloat()))
            }
            splitHeight?.let {
                adjustSplitLinePosition(splitLine, it)
            }
        }

        textLabel.text = labelText
        textLabel.setTextColor(textColorInt)

        // Only an explicit false shows the separator, and only isTextSplit passes a non-null
        // value. Its colour falls back to D8D8D8.
        if (isFirst == null || isFirst) {
            splitLine.gone()
        } else {
            splitLine.visible()
            splitLine.setBackgroundColor(
                STRING.parseColor(
                    separatorColor,
                    APP.getColorById(R.color.goodscard_color_D8D8D8)
                )
            )
        }

        // A null or empty jumpUrl removes the click and arrow, so the text can reach the end with
        // no margin.
        if (jumpUrl.isNullOrEmpty()) {
            setOnClickListener(null)
            isClickable = false

            ivArrow.gone()
            textLabel.updateLayoutParams<ConstraintLayout.LayoutParams> {
                marginEnd = 0
            }
        } else {
            ivArrow.visible()
            ivArrow.setColorFilter(textColorInt)

            if (!jumpIcon.isNullOrEmpty()) {
                UIImageUtils.setImageUrlToFrescoPlain(ivArrow, jumpIcon)
            }
            // In this method, background is non-null exactly when borderColor was given. Inside a
            // border the arrow gets the dp5 end inset and the text drops its right padding;
            // without one the text keeps a dp4 gap and the arrow sits flush.
            if (background != null) {
                textLabel.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    marginEnd = dp2
                }
                textLabel.setPadding(textLabel.paddingLeft, textLabel.paddingTop, 0, 0)

                ivArrow.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    marginEnd = dp5
                }
            } else {
                textLabel.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    marginEnd = dp4
                }
                ivArrow.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    marginEnd = 0
                }
            }

            // The callback receives the visible text before navigation starts. The bordered
            // variants pass a null onClick, so for them a click only routes.
            isClickable = true
            setOnClickListener {
                onClick?.invoke(getShowingText())
                ZZRouter.parseRouteBusFromString(jumpUrl).navigation(context)
            }
        }
    }

    /**
     * 文字及跳转箭头
     */
    private fun setTextArrow(
        textColor: String?,
        labelText: String?,
        jumpUrl: String?,
        jumpIcon: String?,
        onClick: ((String?) -> Unit)?
    ) {
        // Unlike setText, this sets no margins or padding, so each caller sets them before calling
        // it.
        val textColorInt = STRING.parseColor(
            textColor,
            APP.getColorById(R.color.goodscard_color_999999)
        )

        textLabel.text = labelText
        textLabel.setTextColor(textColorInt)

        if (jumpUrl.isNullOrEmpty()) {
            setOnClickListener(null)
            isClickable = false
            ivArrow.gone()
        } else {
            ivArrow.visible()
            ivArrow.setColorFilter(textColorInt)
            if (!jumpIcon.isNullOrEmpty()) {
                UIImageUtils.setImageUrlToFrescoPlain(ivArrow, jumpIcon)
            }

            isClickable = true
            setOnClickListener {
                onClick?.invoke(getShowingText())
                ZZRouter.parseRouteBusFromString(jumpUrl).navigation(context)
            }
        }
    }

    /**
     * 动态调整分割线的位置
     */
    fun adjustSplitLinePosition(splitLine: View, splitHeight: Int?) {
        // A null height leaves the separator unchanged.
        if (splitHeight == null) {
            return
        }

        val parent = splitLine.parent
        // The generic ViewGroup branch must come last, because the three specific layouts are also
        // ViewGroups. A non-ViewGroup parent leaves the view as it is.
        when (parent) {
            is ConstraintLayout -> {
                splitLine.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    height = splitHeight
                    // Constraining both top and bottom to the parent centres the line vertically
                    // at its new height.
                    topToTop = ConstraintSet.PARENT_ID
                    bottomToBottom = ConstraintSet.PARENT_ID
                }
            }
            is RelativeLayout -> {
                splitLine.updateLayoutParams<RelativeLayout.LayoutParams> {
                    height = splitHeight
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
            }
            is LinearLayout -> {
                splitLine.updateLayoutParams<LinearLayout.LayoutParams> {
                    height = splitHeight
                    gravity = Gravity.CENTER_VERTICAL
                }
            }
            is ViewGroup -> {
                splitLine.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    height = splitHeight
                }
            }
        }
    }

    override fun getShowingText(): String? {
        // The result is null while the text is hidden, for example for an image-only label, so
        // click callbacks can receive null.
        return if (textLabel.isVisible) {
            textLabel.text?.toString()
        } else {
            null
        }
    }

    override fun setData(vo: LabelModelVo.ServiceLabelInfo, onClick: ((String?) -> Unit)?) {
        // Every child is reset before dispatch, so each variant shows only the children it makes
        // visible.
        textLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize)
        imgLabel.gone()
        textLabel.gone()
        ivArrow.gone()
        splitLine.gone()

        // set common text weight
        val defaultWeight = if (vo.defaultTextWeight == -1) {
            300
        } else {
            vo.defaultTextWeight
        }
        val weight = TextWeight.convertTextWeight(vo.textWeight, defaultWeight)
        // 400 权重统一按 450 显示
        val usedWeight = if (weight == 400) {
            450
        } else {
            weight
        }
        TextWeight.setTextWeight(textLabel, usedWeight)

        // The first matching predicate wins, so an info that matches several kinds takes the
        // earliest branch.
        when {
            vo.isImg() -> {
                setImg(vo.labelUrl, vo.height, vo.width)
            }
            vo.isText() -> {
                setText(
                    vo.labelText,
                    vo.textColor,
                    vo.bgColor,
                    null,
                    vo.jumpUrl,
                    null, null, null,
                    vo.type,
                    vo.jumpIcon,
                    onClick,
                    null
                )
            }
            // jumpUrl and onClick are passed as null here, so a plain bordered label never shows
            // an arrow or takes a click.
            vo.isBorderText() -> {
                setText(
                    vo.labelText,
                    vo.textColor,
                    vo.bgColor,
                    vo.borderColor,
                    null, null, null, null,
                    vo.type,
                    vo.jumpIcon,
                    null,
                    null
                )
            }
            vo.isImgText() -> {
                setImgText(
                    vo.labelUrl,
                    vo.height,
                    vo.width,
                    vo.labelBorderColor,
                    vo.labelText,
                    vo.textColor,
                    vo.jumpUrl,
                    vo.jumpIcon,
                    onClick
                )
            }
            vo.isTextSplit() -> {
                setText(
                    vo.labelText,
                    vo.textColor,
                    vo.bgColor,
                    null,
                    vo.jumpUrl,
                    vo.separatorColor,
                    vo.first,
                    vo.isChangeTextSizeInSearch,
                    vo.type,
                    vo.jumpIcon,
                    onClick,
                    vo.searchUiLabel
                )
            }
            vo.isImgTextBg() -> {
                setImgTextBg(
                    vo.labelUrl,
                    vo.height,
                    vo.width,
                    vo.labelBorderColor,
                    vo.labelText,
                    vo.textColor,
                    vo.jumpUrl,
                    vo.bgColor,
                    vo.jumpIcon,
                    onClick
                )
            }
            // This branch and the next pass identical arguments, so their padding differs only
            // through vo.type in setText's type switch.
            vo.isBorderTextLittlePadding() -> {
                setText(
                    vo.labelText,
                    vo.textColor,
                    vo.bgColor,
                    vo.borderColor,
                    vo.jumpUrl,
                    null, null, null, vo.type, vo.jumpIcon, null, null
                )
            }
            vo.isBorderTextBigPadding() -> {
                setText(
                    vo.labelText,
                    vo.textColor,
                    vo.bgColor,
                    vo.borderColor,
                    vo.jumpUrl,
                    null, null, null, vo.type, vo.jumpIcon, null, null
                )
            }
            else -> {
                // No branch above makes the view visible again, so a view hidden here stays gone
                // on its next bind.
                this.gone()
            }
        }
    }

}
