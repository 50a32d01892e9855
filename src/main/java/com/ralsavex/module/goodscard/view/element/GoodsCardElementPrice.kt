/*
 * Renders a goods card's price row: a formatted main price, up to three tags to its right, and a
 * right button that is hidden at construction. bindGoodsCardData copies the four price fields of a
 * GoodsCardVo into a Vo and passes it to bindData. bindData sets the price, fills the first two
 * tags from the items PriceRightUiHelper generates, and fills the third tag from the rear icon. It
 * then measures the row without a width limit and hides the third tag when its text would not fit
 * within the layout's maxWidth.
 */
package com.ralsavex.module.goodscard.view.element

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.goodscard.R
import com.ralsavex.module.goodscard.data.ExtraPriceInfo
import com.ralsavex.module.goodscard.data.GoodsCardVo
import com.ralsavex.module.goodscard.data.PriceInfo
import com.ralsavex.module.goodscard.data.RearIconVo
import com.ralsavex.module.goodscard.view.utils.PriceRightUiHelper
import com.ralsavex.uilib.common.ZZTextView
import com.ralsavex.uilib.util.ZZFontHelper

class GoodsCardElementPrice @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    IGoodsCardCommonDataElement<GoodsCardVo>,
    IGoodsCardElement<GoodsCardElementPrice.Vo> {

    /**
     * Each lookup runs on first use, so these views resolve only after the layout is inflated in
     * init.
     */
    private val tvRightBtn by lazy { findViewById<ZZTextView>(R.id.tv_right_btn) }
    private val clPrice by lazy { findViewById<ConstraintLayout>(R.id.cl_price) }
    private val tvPriceSymbol by lazy { findViewById<ZZTextView>(R.id.tv_price_symbol) }
    private val tvPrice by lazy { findViewById<ZZTextView>(R.id.tv_price) }
    private val tvPriceRight1 by lazy { findViewById<ZZTextView>(R.id.tv_price_right_1) }
    private val tvPriceRight2 by lazy { findViewById<ZZTextView>(R.id.tv_price_right_2) }
    private val tvPriceRight3 by lazy { findViewById<ZZTextView>(R.id.tv_price_right_3) }

    init {
        View.inflate(context, R.layout.goodscard_element_price, this)

        tvPriceSymbol.setTypeface(ZZFontHelper.getAkrobatExtraBoldWoffTypeface())
        tvPrice.setTypeface(ZZFontHelper.getAkrobatExtraBoldWoffTypeface())

        tvRightBtn.visibility = View.GONE
    }

    private val uiHelper: PriceRightUiHelper = PriceRightUiHelper()

    private fun setGridGoodsPriceLineContent(source: Vo) {

        // Only the first two generated items are read, so generate must return at least two.
        val items = uiHelper.generate(source.priceInfo, source.extraPriceInfo)

        if (UtilExport.STRING.isEmpty(items[0].text)) {
            // A tag hidden here is made visible again by setTextViewText when a later bind has
            // text for it.
            tvPriceRight1.visibility = GONE
        } else {
            setTextViewText(tvPriceRight1, items[0].text)
        }

        if (UtilExport.STRING.isEmpty(items[1].text)) {
            tvPriceRight2.visibility = GONE
        } else {
            setTextViewText(tvPriceRight2, items[1].text)
            // A textStyle of 1 strikes the text through. Any other value clears the flag, so a
            // reused view does not keep a strike-through from a previous card.
            if (items[1].textStyle == 1) {
                tvPriceRight2.paintFlags = tvPriceRight2.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                tvPriceRight2.paintFlags =
                    tvPriceRight2.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
        }

        // The items are handed back only after their text and style have been copied into the
        // views.
        uiHelper.recycle(items)

        setGridGoodsPriceLineContent3(source.rearIcon)
    }

    private fun setGridGoodsPriceLineContent3(rearIconVo: RearIconVo?) {
        if (rearIconVo == null) {
            tvPriceRight3.visibility = GONE
            return
        }

        // A rear icon with null or empty text hides the third tag, the same as having no icon.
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
     * Returns whether the view was left visible.
     */
    private fun setTextViewText(textView: TextView, text: CharSequence?): Boolean {
        if (text.isNullOrEmpty()) {
            textView.visibility = GONE
            return false
        } else {
            textView.visibility = VISIBLE
            textView.text = text
            return true
        }
    }

    /**
     * Uses the IGoodsCardCommonDataElement implementation of asView.
     */
    override fun asView(): View = super<IGoodsCardCommonDataElement>.asView()

    override fun bindGoodsCardData(vo: GoodsCardVo) {
        bindData(
            Vo(
                priceF = vo.priceF,
                priceInfo = vo.priceInfo,
                extraPriceInfo = vo.extraPriceInfo,
                rearIcon = vo.rearIcon
            )
        )
    }

    override fun bindData(vo: Vo) {
        // priceF is formatted by the cents-based price helper.
        tvPrice.text = com.ralsavex.module.zzutils.impl.UtilExport.PRICE.getPriceByCentIgnoreInt(vo.priceF)
        setGridGoodsPriceLineContent(vo)

        // When the third tag is already hidden, there is nothing to fit, so the width check is
        // skipped.
        if (tvPriceRight3.visibility != VISIBLE) {
            return
        }

        // The third tag is hidden because the sum of the price and compound text exceeds the maximum width
        clPrice!!.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.UNSPECIFIED
        )
        // The width the rest of the price row needs, then the margins and padding of the third
        // tag, are taken off the maximum width to get the room left for its text; a negative
        // result means not even an empty tag fits.
        val lp = tvPriceRight3.layoutParams as MarginLayoutParams
        val otherWidth =
            clPrice!!.measuredWidth - tvPriceRight3.measuredWidth - lp.leftMargin - lp.rightMargin
        // For example, with a maxWidth of 300 and an otherWidth of 220, 80 is left. Subtracting 8
        // of padding and 4 of margins leaves a residueWidth of 68.
        val residueWidth =
            maxWidth - otherWidth - tvPriceRight3.paddingStart - tvPriceRight3.paddingEnd - lp.leftMargin - lp.rightMargin
        if (residueWidth < 0) {
            tvPriceRight3.visibility = GONE
            return
        }

        val text = tvPriceRight3.text ?: run {
            tvPriceRight3.visibility = GONE
            return
        }

        // The text is measured with the tag's own paint, so the check uses its real font and size.
        val price3ContentWidth = tvPriceRight3.paint.measureText(text.toString())
        // Continuing the example, text 70 wide leaves 68 − 70 = −2, so the tag is hidden. Text 60
        // wide fits and stays visible.
        if (residueWidth - price3ContentWidth < 0f) {
            tvPriceRight3.visibility = GONE
            return
        }
    }


    /**
     * Holds only the fields this element reads. Each field may be null.
     */
    class Vo(
        val priceF: String?,
        val priceInfo: PriceInfo?,
        val extraPriceInfo: ExtraPriceInfo?,
        val rearIcon: RearIconVo?,
    )
}
