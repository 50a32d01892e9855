/*
 * Draws a service label made of an image, two text views and an optional arrow, all filled from a
 * LabelModelVo.ServiceLabelInfo. setData must run before anything else, because it inflates the
 * layout once and records whether this label is first in its list. onMeasure adds up the widths of
 * earlier sibling labels in the grandparent and this label's own parts, then clamps its width to
 * the space left in the row. A click passes the visible text from getShowingText to the callback
 * and then routes to the jump URL.
 */
package com.ralsavex.module.goodscard.view.element.inner

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import com.facebook.drawee.view.SimpleDraweeView
import com.ralsavex.lib.smallestwidthbase.dpToPxFloat
import com.ralsavex.lib.smallestwidthbase.intDpToPxInt
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.goodscard.R
import com.ralsavex.module.goodscard.data.element.LabelModelVo
import com.ralsavex.module.goodscard.view.utils.TextWeight
import com.ralsavex.module.goodscard.view.utils.dp
import com.ralsavex.module.goodscard.view.utils.gone
import com.ralsavex.module.goodscard.view.utils.visible
import com.ralsavex.uilib.util.UIImageUtils
import com.ralsavex.zzrouter.core.ZZRouter

class LabelImgTextTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), ILabelTextView {

    /**
     * Each lazy lookup caches its result on first access, so touching these views before setData
     * inflates the layout would cache null.
     */
    private val imgLabel by lazy { findViewById<SimpleDraweeView>(R.id.img_service_label) }
    private val tvLeft by lazy { findViewById<TextView>(R.id.tv_left) }
    private val tvRight by lazy { findViewById<TextView>(R.id.tv_right) }
    private val ivArrow by lazy { findViewById<SimpleDraweeView>(R.id.iv_service_arrow) }
    private val layoutId by lazy { R.layout.goodscard_item_service_img_text_text_label }

    // 是否已加载布局
    @Volatile
    private var inflated = false

    /**
     * Captured only on the first setData call; later data does not update it.
     */
    private var isFirst: Boolean = false

    /**
     * Raw sizes are divided by 3 before dp conversion, so height "36" becomes 12dp, minus 0.5dp.
     * If either size parses to 0, height falls back to 10dp (also minus 0.5dp), width to
     * wrap_content, and a fixed-height loader is used.
     */
    private fun loadImg(height: String?, width: String?, labelUrl: String?, borderColor: String?) {
        val heightP = UtilExport.PARSE.parseInt(height, 0)
        val widthP = UtilExport.PARSE.parseInt(width, 0)

        var h = (heightP / 3f).dp(resources).toInt()
        var w = (widthP / 3f).dp(resources).toInt()

        var noSize = false
        if (h == 0 || w == 0) {
            h = 10.dp(resources)
            w = LayoutParams.WRAP_CONTENT
            noSize = true
        }

        // 高度减去0.5dp
        h -= 0.5f.dp(resources).toInt()

        imgLabel.apply {
            val lp = layoutParams
            // Layout params are reassigned only when they differ, so rebinding the same size does
            // not request a new layout.
            if (lp.width != w || lp.height != h) {
                lp.width = w
                lp.height = h
                layoutParams = lp
            }
        }

        val url = UIImageUtils.getSizedImageUrl(labelUrl, 0)

        if (noSize) {
            UIImageUtils.setImageUrlToFrescoFixedHeight(imgLabel, url)
        } else {
            UIImageUtils.setImageUrlToFrescoPlain(imgLabel, url)
        }
    }

    private fun setImg(labelUrl: String?, height: String?, width: String?, borderColor: String?) {
        imgLabel.visible()
        loadImg(height, width, labelUrl, borderColor)
    }

    /**
     * Hidden or empty sides are dropped; the fixed prefix is added only when both sides have text.
     */
    override fun getShowingText() : String? {
        val left = if (tvLeft!!.visibility == VISIBLE) tvLeft!!.text?.toString() else null
        val right = if (tvRight!!.visibility == VISIBLE) tvRight!!.text?.toString() else null
        return when {
            left.isNullOrEmpty() && right.isNullOrEmpty() -> null
            left.isNullOrEmpty() -> right
            right.isNullOrEmpty() -> left
            else -> "热销榜$left$right"
        }
    }

    /**
     * No estimate is done before inflation or for the first label in a list.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!inflated || isFirst) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // The parent is treated as this label's container inside the grandparent row; without a
        // measured row width the normal measure is used.
        val vp = parent?.parent
        if (vp is ViewGroup) {
            val pw = vp.measuredWidth
            if (pw <= 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                return
            }
            // 预估前面的标签宽度
            val index = vp.indexOfChild(parent as View)
            var preWidth = 0
            // A spec of 0 equals UNSPECIFIED, so each earlier sibling reports its natural width,
            // plus a 6dp gap per sibling.
            repeat(index) {
                val child = vp.getChildAt(it)
                child.measure(0, heightMeasureSpec)
                preWidth += child.measuredWidth + intDpToPxInt(6)
            }
            // 计算文本、图片宽度
            tvLeft!!.measure(0, heightMeasureSpec)
            tvRight!!.measure(0, heightMeasureSpec)

            // The arrow is measured only until it reports a nonzero width; the image only when its
            // params give no fixed width.
            if (ivArrow.measuredWidth == 0) {
                ivArrow.measure(0, heightMeasureSpec)
            }
            if (imgLabel.layoutParams.width <= 0) {// 没有设置尺寸
                imgLabel.measure(0, heightMeasureSpec)
            }

            val leftTextWith = tvLeft!!.measuredWidth + tvLeft!!.marginStart + tvLeft!!.marginEnd
            val rightTextWith = tvRight!!.measuredWidth + tvRight!!.marginStart + tvRight!!.marginEnd
            // The image width comes from its layout params when set, otherwise from its measurement.
            val imgLpWidth = imgLabel.layoutParams.width
            val imgWidth = (if (imgLpWidth > 0) imgLpWidth else imgLabel.measuredWidth) + imgLabel.marginStart + imgLabel.marginEnd
            val arrowWidth = ivArrow.measuredWidth + ivArrow.marginStart + ivArrow.marginEnd
            val myWidth = leftTextWith + rightTextWith + imgWidth + arrowWidth

            // 计算允许的宽度
            val selfMargin = marginStart + marginEnd
            val maxWidth = pw - preWidth - selfMargin

            // When 95dp or less remains, the label keeps its normal measure rather than being
            // squeezed. Otherwise, with a 1000px row, 600px of earlier labels and 20px of margins,
            // maxWidth is 380px, and a 450px label is clamped to exactly 380px.
            if (maxWidth <= intDpToPxInt(95)) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                return
            }

            if (myWidth > maxWidth) {
                // 限制宽度
                super.onMeasure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY), heightMeasureSpec)
                return
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setData(vo: LabelModelVo.ServiceLabelInfo, onClick: ((String?) -> Unit)?) {
        if (!inflated) {
            inflated = true
            isFirst = vo.isFirstInList
            inflate(context, layoutId, this)
        }
        // Data of another label type hides this view and leaves the children untouched.
        if (!vo.isImgTextText) {
            gone()
            return
        }
        setImg(vo.labelUrl, vo.height, vo.width, vo.borderColor)
        // A default weight of -1 becomes 300, and a converted weight of 400 is raised to 450.
        val textWeight = TextWeight.convertTextWeight(vo.textWeight, vo.defaultTextWeight.let { if (it == -1) 300 else it })
            .let { if (it == 400) 450 else it }
        TextWeight.setTextWeight(tvLeft, textWeight)
        TextWeight.setTextWeight(tvRight, textWeight)
        // Only the exact string "1" selects the smaller 9dp text; anything else, including null,
        // gives 10dp.
        val needReduceTextSize = vo.isChangeTextSizeInSearch == "1"
        if (needReduceTextSize) {
            tvLeft!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPxFloat(9f.toFloat()))
            tvRight!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPxFloat(9f.toFloat()))
        } else {
            tvLeft!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPxFloat(10f.toFloat()))
            tvRight!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPxFloat(10f.toFloat()))
        }
        // Both texts and the arrow tint share this color, falling back to the given constant when
        // parsing fails.
        val color = UtilExport.STRING.parseColor(vo.textColor, -0xeeeeef)
        tvLeft!!.visible()
        tvLeft!!.text = vo.labelText
        tvLeft!!.setTextColor(color)
        tvRight!!.visible()
        tvRight!!.text = vo.subLabelText
        tvRight!!.setTextColor(color)
        val jumpUrl = vo.jumpUrl
        // Without a jump URL the label is not clickable and the arrow is hidden.
        if (jumpUrl.isNullOrEmpty()) {
            setOnClickListener(null)
            isClickable = false
            ivArrow.gone()
        } else {
            ivArrow.visible()
            ivArrow.setColorFilter(color)
            // The arrow keeps its current image unless a jump icon is supplied.
            if (!vo.jumpIcon.isNullOrEmpty()) {
                UIImageUtils.setImageUrlToFrescoPlain(ivArrow, vo.jumpIcon)
            }
            isClickable = true
            // The callback gets the visible text before navigation starts.
            setOnClickListener {
                onClick?.invoke(getShowingText())
                ZZRouter.parseRouteBusFromString(jumpUrl)
                    .navigation(context)
            }
        }
    }


}
