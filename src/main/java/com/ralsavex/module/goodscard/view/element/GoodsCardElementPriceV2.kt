/*
 * Shows a goods card price row: a currency symbol, a price, up to three extra texts and a pentagon
 * discount badge. Data comes in either as a GoodsCardVo, which bindGoodsCardData maps into a Vo,
 * or as a Vo passed straight to bindData, and both paths end in adjustShow. onMeasure records the
 * available width and the height spec, and it reruns adjustShow whenever the width changes.
 * adjustShow shrinks the price text in 2dp steps down to a 12dp floor. Once the price is at the
 * floor, it hides the extras one at a time, restores the full price size and tries again.
 */
package com.ralsavex.module.goodscard.view.element

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralsavex.module.apm.log.APMLog
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.goodscard.R
import com.ralsavex.module.goodscard.data.GoodsCardVo
import com.ralsavex.module.goodscard.data.RearIconVo
import com.ralsavex.module.goodscard.data.element.LabelsInfoItem
import com.ralsavex.module.goodscard.data.element.TextUiInfo
import com.ralsavex.module.goodscard.view.element.inner.PentagonView
import com.ralsavex.module.goodscard.view.utils.dp
import com.ralsavex.module.goodscard.view.utils.gone
import com.ralsavex.module.goodscard.view.utils.setTextOrGone
import com.ralsavex.module.goodscard.view.utils.visible
import com.ralsavex.uilib.common.ZZTextView
import com.ralsavex.uilib.util.ZZFontHelper
import kotlin.math.abs

class GoodsCardElementPriceV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IGoodsCardCommonDataElement<GoodsCardVo>,
    IGoodsCardElement<GoodsCardElementPriceV2.Vo> {

    private val clPrice by lazy { findViewById<ConstraintLayout>(R.id.cl_price) }
    private val tvPriceSymbol by lazy { findViewById<ZZTextView>(R.id.tv_price_symbol) }
    private val tvPrice by lazy { findViewById<ZZTextView>(R.id.tv_price) }
    private val tvPriceRight1 by lazy { findViewById<ZZTextView>(R.id.tv_price_right_1) }
    private val viewPentagon by lazy { findViewById<PentagonView>(R.id.view_pentagon) }
    private val tvPentagon by lazy { findViewById<ZZTextView>(R.id.tv_pentagon) }
    private val tvPriceRight2 by lazy { findViewById<ZZTextView>(R.id.tv_price_right_2) }
    private val tvPriceRight3 by lazy { findViewById<ZZTextView>(R.id.tv_price_right_3) }

    //价格字号下限
    private val dp12 = 12f.dp(resources)
    //每次缩小字号的步长
    private val dp2 = 2f.dp(resources)
    /**
     * Base price text size in px, read from the styleable in init with a 24dp default; bindData
     * and every hiding step reset tvPrice to it, so each shrink cycle starts from this size.
     */
    var priceSize = 0f

    init {
        inflate(context, R.layout.goodscard_element_price_v2, this)

        // The custom typeface is only loaded at runtime, not in the layout editor preview.
        if (!isInEditMode) {
            tvPrice.typeface = ZZFontHelper.getAkrobatExtraBoldWoffTypeface()
        }

        context.obtainStyledAttributes(
            attrs, R.styleable.GoodsCardElementPriceV2, defStyleAttr, 0
        ).apply {
            priceSize = getDimension(
                R.styleable.GoodsCardElementPriceV2_goodscard_price_size,
                24.dp(this@GoodsCardElementPriceV2.resources).toFloat()
            )
            recycle()
        }
        // Applied before any binding so the first measure already uses the configured size.
        tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, priceSize)
    }

    /**
     * 记录可用的最大宽度，宽度变化时重新调整显示
     */
    private var rootMaxWidth = -1
    /**
     * Kept so adjustShow can measure clPrice with the same height constraint when it runs outside
     * onMeasure.
     */
    private var heightMeasureSpec = -1
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // AT_MOST and EXACTLY both use the spec size as the limit; UNSPECIFIED gives -1, which
        // makes adjustShow return without fitting anything.
        val rootMaxWidth = when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.AT_MOST -> {
                MeasureSpec.getSize(widthMeasureSpec)
            }
            MeasureSpec.EXACTLY -> {
                MeasureSpec.getSize(widthMeasureSpec)
            }
            else -> {
                //不处理
                -1
            }
        }
        // Fitting restarts only when the width changes, so a remeasure at the same width, such as
        // the one from the requestLayout posted by adjustShow, does not start another fitting
        // pass.
        if (this.rootMaxWidth != rootMaxWidth) {
            this.rootMaxWidth = rootMaxWidth
            this.heightMeasureSpec = heightMeasureSpec
            adjustShow(0)
        }
    }

    /**
     * 样式
     */
    var style: Int? = null
        set(value) {
            field = value
            // Only STYLE_SMALL changes the views; null or any other value just stores the field
            // and leaves the current sizes and margin as they are.
            value?.takeIf { it == STYLE_SMALL }?.run {
                tvPriceSymbol.setTextSize(TypedValue.COMPLEX_UNIT_PX, 9f.dp(resources))
                tvPrice.translationY = 0f
                // The params are assigned back so that the new start margin takes effect.
                val params = tvPrice.layoutParams
                (params as? MarginLayoutParams)?.run {
                    marginStart = 1.dp(resources)
                }
                tvPrice.layoutParams = params
            }
        }

    private fun setDiscount(discount: List<LabelsInfoItem>?) {
        // 五边形只展示1个
        val first = discount?.firstOrNull()
        // A null or empty list hides both the badge text and its shape; otherwise the first label
        // alone sets the text, text color, stroke and fill.
        if (first == null) {
            tvPentagon.gone()
            viewPentagon.gone()
            return
        }
        tvPentagon.visible()
        viewPentagon.visible()
        tvPentagon.text = first.labelText
        tvPentagon.setTextColor(first.textColorInt)
        viewPentagon.setStrokeColor(first.borderColorInt)
        viewPentagon.setBgColor(first.bgColorInt)
    }

    private fun setGridGoodsPriceLineContent(vo: Vo) {
        tvPriceRight1.setTextOrGone(vo.priceRight1?.text)
        // The strike flag is only touched when the text is shown: textStyle 1 adds it and any
        // other value clears it, so a flag set by an earlier bind does not stay on.
        if (tvPriceRight2.setTextOrGone(vo.priceRight2?.text)) {
            if (vo.priceRight2?.textStyle == 1) {
                //中划线
                tvPriceRight2.paintFlags = tvPriceRight2.paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
            } else {
                tvPriceRight2.paintFlags =
                    tvPriceRight2.paintFlags.and(Paint.STRIKE_THRU_TEXT_FLAG.inv())
            }
        }
        setDiscount(vo.discount)
        setGridGoodsPriceLineContent3(vo.rearIcon)
    }

    private fun setGridGoodsPriceLineContent3(rearIconVo: RearIconVo?) {
        if (rearIconVo == null) {
            tvPriceRight3.visibility = GONE
            return
        }
        // A null icon or null/empty text hides the third text; otherwise its text, color and 0.5dp
        // background stroke come from the icon.
        if (rearIconVo.text.isNullOrEmpty()) {
            tvPriceRight3.visibility = GONE
            return
        }

        tvPriceRight3.visibility = VISIBLE
        tvPriceRight3.text = rearIconVo.text
        tvPriceRight3.setTextColor(rearIconVo.getTextColor())
        (tvPriceRight3.background as GradientDrawable).setStroke(
            UtilExport.MATH.dp2px(0.5f), rearIconVo.getBorderColor()
        )
    }

    /**
     * A valid priceInfo fills only priceRight1. Otherwise extraPriceInfo gives priceRight1 = value
     * and priceRight2 = oldPrice, with style 1 (struck through) when needLine() is true. priceText
     * and currencyType keep their empty defaults, so the price comes from priceF.
     */
    override fun bindGoodsCardData(vo: GoodsCardVo) {
        var priceRight1: TextUiInfo? = null
        var priceRight2: TextUiInfo? = null

        vo.priceInfo?.takeIf { it.isValid }?.let {
            priceRight1 = TextUiInfo(it.text)
        }
        val extraPriceInfo = vo.extraPriceInfo
        extraPriceInfo?.run {
            if (priceRight1 == null) {
                priceRight1 = TextUiInfo(value)
                priceRight2 = TextUiInfo(
                    oldPrice,
                    if (needLine()) 1 else 0
                )
            }
        }
        bindData(
            Vo(
                vo.priceF,
                priceRight1,
                priceRight2,
                vo.labelPosition?.discountLabelsInfo,
                vo.rearIcon
            )
        )
    }

    override fun bindData(vo: Vo) {
        // Resets a size shrunk by an earlier bind before the new text is measured.
        tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, priceSize)

        if (vo.priceText.isNullOrEmpty()){
            tvPrice.text = with(com.ralsavex.module.zzutils.impl.UtilExport.PRICE) {
                getPriceByCentIgnoreInt(vo.priceF)
            }
        }else{
            tvPrice.text = vo.priceText
        }

        // An empty or null currencyType keeps whatever symbol text the view already shows.
        if (!vo.currencyType.isNullOrEmpty()){
            tvPriceSymbol.text = vo.currencyType
        }

        setGridGoodsPriceLineContent(vo)

        adjustShow(0)
    }

    private fun adjustShow(priceRecursiveCount: Int) {
        if (rootMaxWidth == -1) {
            return
        }
        // Gives up once the recursion count passes 15 and logs the width, so a row that never fits
        // cannot recurse without end.
        if (priceRecursiveCount > 15) {
            APMLog.info("goodscard", "priceRecursiveCount", "rootMaxWidth", "$rootMaxWidth")
            return
        }

        // A width spec of 0 means UNSPECIFIED, so each child reports its natural width rather than
        // one limited by the row.
        clPrice!!.measure(0, heightMeasureSpec)
        // 总宽度 = 货币符号宽度 + 价格宽度 + 第一部分 + 五边形 + 第二部分 + 第三部分
        val totalViewWidth = getTotalWidth(tvPriceSymbol) +
                getTotalWidth(tvPrice) +
                getTotalWidth(tvPriceRight1) +
                getTotalWidth(viewPentagon) +
                getTotalWidth(tvPriceRight2) +
                getTotalWidth(tvPriceRight3)

        if (totalViewWidth <= rootMaxWidth) {
            return
        }

        //字号已到下限时，依次隐藏附加内容并恢复字号
        if (tvPrice.textSize.floatEqual(dp12)) {
            // Order of hiding at the floor: second text, third text, pentagon badge (shape and
            // text), then first text. After each hide, the price goes back to full size and
            // fitting reruns to use the freed room.
            if (tvPriceRight2.visibility != GONE) {
                //隐藏第2部分
                tvPriceRight2.gone()
                tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, priceSize)
                adjustShow(priceRecursiveCount + 1)
                return
            }

            if (tvPriceRight3.visibility != GONE) {
                //隐藏第3部分
                tvPriceRight3.gone()
                tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, priceSize)
                adjustShow(priceRecursiveCount + 1)
                return
            }

            if (viewPentagon!!.visibility != GONE) {
                viewPentagon.gone()
                tvPentagon.gone()
                tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, priceSize)
                adjustShow(priceRecursiveCount + 1)
                return
            }
            if (tvPriceRight1.visibility != GONE) {
                tvPriceRight1.gone()
                tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, priceSize)
                adjustShow(priceRecursiveCount + 1)
                return
            }
            // Nothing is left to hide, so the price stays at 12dp even if the row still overflows.
            APMLog.info("goodscard", "priceNoMoreGone", "rootMaxWidth", "$rootMaxWidth")
            return
        }

        //计算字号为多少
        val maxPriceWidth =
            rootMaxWidth - (totalViewWidth - getTotalWidth(tvPrice)) - getTotalMargin(tvPrice)
        // maxPriceWidth is the room left for the price text alone. Example: rootMaxWidth 200,
        // totalViewWidth 240, price width 100 including margins 4 gives 200 - 140 - 4 = 56, so the
        // text must measure at most 56px.
        var reLayout = false
        if (maxPriceWidth > 0) {
            val text = tvPrice.text.toString()
            // Each step lowers the size by 2dp, clamped at 12dp, and measures the text with the
            // paint, so no layout pass runs per step. From 24dp that means at most 6 steps: 22, 20
            // and so on down to 12.
            while (tvPrice.textSize > dp12) {
                tvPrice.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, (tvPrice.textSize - dp2).coerceAtLeast(dp12)
                )
                if (tvPrice.paint.measureText(text) <= maxPriceWidth) {
                    //字号已合适，重新布局
                    clPrice!!.post {
                        requestLayout()
                    }
                    reLayout = false
                    break
                }
                reLayout = true
            }
        } else {
            // Other content already uses all the width, so the price jumps straight to the floor
            // and the recursion moves on to hiding.
            tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp12)
            reLayout = true
        }

        // reLayout stays true when the loop reached 12dp without a fit; the next call then sees
        // the floor and starts hiding extras.
        if (reLayout) {
            adjustShow(priceRecursiveCount + 1)
        }
    }

    /**
     * A null receiver is never equal. Otherwise values within 0.0001 count as equal, and a near
     * match that is not exact gets logged.
     */
    private fun Float?.floatEqual(other: Float): Boolean {
        if (this == null) {
            return false
        }
        val equal = abs(this - other) < 0.0001f
        if (equal && this != other) {
            APMLog.info(
                "goodscard",
                "priceFloatEqual",
                "a", "$this",
                "b", "$other"
            )
        }
        return equal
    }

    private fun getTotalWidth(v: View): Int {
        // GONE views add nothing; measuredWidth already includes padding, so only the margins are
        // added.
        return if (v.visibility == GONE) {
            0
        } else {
            // measuredWidth already contains padding, so only the margins are added here.
            v.measuredWidth + getTotalMargin(v)
        }
    }

    /**
     * Views that are GONE or lack MarginLayoutParams contribute 0.
     */
    private fun getTotalMargin(v: View): Int {
        return if (v.visibility == GONE) {
            0
        } else {
            (v.layoutParams as? MarginLayoutParams)?.run {
                marginStart + marginEnd
            } ?: 0
        }
    }

    /**
     * An empty priceText means the price is formatted from priceF, and an empty currencyType
     * leaves the current symbol unchanged.
     */
    class Vo(
        val priceF: String?,
        val priceRight1: TextUiInfo? = null,
        val priceRight2: TextUiInfo? = null,
        val discount: List<LabelsInfoItem>? = null,
        val rearIcon: RearIconVo? = null,
        val priceText: String? = "",
        val currencyType: String? = ""
    )

    companion object {
        /**
         * The only style value the style setter acts on.
         */
        val STYLE_SMALL = 1
    }
}
