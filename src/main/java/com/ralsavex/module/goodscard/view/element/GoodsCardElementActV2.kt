/*
 * A goods-card element draws an activity banner in one of three variants, "a", "b" or "s", each
 * held in its own ViewStub. The stubs are inflated lazily, only when bindData first receives data
 * of that variant. setStyle picks the grid or linear layout for all three stubs. The same stored
 * style later picks the price-formatting arguments for variants a and b. Every bind hides all
 * three variants first and then shows the one named by ActInfoVo.getStyle(), filling its texts
 * through setTextViewText.
 */
package com.ralsavex.module.goodscard.view.element

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.drawee.generic.RoundingParams
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.goodscard.R
import com.ralsavex.module.goodscard.data.element.ActInfoVo
import com.ralsavex.module.warningdialog.WarningDialog
import com.ralsavex.uilib.image.ZZListPicSimpleDraweeView

import kotlin.jvm.JvmOverloads

class GoodsCardElementActV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), IGoodsCardElement<ActInfoVo?> {

    /**
     * The views of each variant stay null until initA, initB or initS inflates that variant's
     * stub. The bottom container of each variant also serves as the marker that its stub has
     * already been inflated.
     */
    private var clActGoodsBottomA: ConstraintLayout? = null
    private var clActGoodsBottomB: ConstraintLayout? = null
    private var clActGoodsBottomS: ConstraintLayout? = null
    private var sdvActGoodsImageA: ZZListPicSimpleDraweeView? = null
    private var sdvActGoodsImageB: ZZListPicSimpleDraweeView? = null
    private var sdvActGoodsImageS: ZZListPicSimpleDraweeView? = null
    private var tvActPriceA: TextView? = null
    private var tvActPriceB: TextView? = null
    private var tvActPriceLeftDescA: TextView? = null
    private var tvActPriceLeftDescB: TextView? = null
    private var tvActPriceLeftDescS: TextView? = null
    private var tvActPriceS: TextView? = null
    private var tvActPriceSymbol: TextView? = null
    private var tvActPriceTopA: TextView? = null
    private var tvActPriceTopS: TextView? = null

    /**
     * These stubs are found once at construction. Their layoutResource must be chosen by setStyle
     * before the first inflate, because an inflated stub is replaced in the tree and later changes
     * to it no longer apply.
     */
    private val vsActS: ViewStub
    private val vsActA: ViewStub
    private val vsActB: ViewStub

    /**
     * The style comes from the goodscard_act_style attribute, with STYLE_GRID as the default.
     * Besides choosing the stub layouts, it selects the arguments passed to the price formatter in
     * variants a and b.
     */
    private var style: Int
    private var roundingParams: RoundingParams? = null

    init {
        inflate(context, R.layout.goodscard_view_goods_act, this)
        vsActS = findViewById(R.id.vs_search_result_goods_act_s)
        vsActA = findViewById(R.id.vs_search_result_goods_act_a)
        vsActB = findViewById(R.id.vs_search_result_goods_act_b)
        // Both the style and the corner radius are read from the element's XML attributes. When no
        // radius is given, the dp8 dimension is used.
        val t = context.obtainStyledAttributes(attrs, R.styleable.GoodsCardElementAct, defStyleAttr, 0)
        style = t.getInteger(R.styleable.GoodsCardElementAct_goodscard_act_style, STYLE_GRID)
        val radius = t.getDimension(R.styleable.GoodsCardElementAct_goodscard_act_bg_radius, resources.getDimension(R.dimen.dp8))
        // The four arguments are the radii of the top-left, top-right, bottom-right and
        // bottom-left corners. Only the bottom two corners get rounded, so a radius of 8dp gives
        // 0, 0, 8, 8.
        roundingParams = RoundingParams.fromCornersRadii(0f, 0f, radius, radius)
        t.recycle()
        // The stub layouts are set here, inside init, so every stub has a layout before any bind
        // can inflate it.
        setStyle(style)
    }

    private fun initA() {
        // This guard keeps the stub from being inflated twice. A ViewStub can be inflated only
        // once, because after inflation it is no longer in the view tree.
        if (clActGoodsBottomA != null) {
            return
        }
        val inflate = vsActA.inflate()
        clActGoodsBottomA = inflate.findViewById(R.id.cl_search_result_item_goods_act_bottom_a)
        sdvActGoodsImageA = inflate.findViewById(R.id.sdv_search_result_item_goods_act_a)
        // The rounding from init is applied to the image as soon as it exists, because the image
        // view does not exist before the stub is inflated.
        sdvActGoodsImageA?.hierarchy?.setRoundingParams(roundingParams)
        tvActPriceTopA = inflate.findViewById(R.id.tv_search_result_item_act_price_top_a)
        tvActPriceLeftDescA = inflate.findViewById(R.id.tv_search_result_item_act_price_left_a)
        tvActPriceA = inflate.findViewById(R.id.tv_search_result_item_act_price_a)
    }

    private fun initB() {
        if (clActGoodsBottomB != null) {
            return
        }
        val inflate = vsActB.inflate()
        clActGoodsBottomB = inflate.findViewById(R.id.cl_search_result_item_goods_act_bottom_b)
        sdvActGoodsImageB = inflate.findViewById(R.id.sdv_search_result_item_goods_act_b)
        sdvActGoodsImageB?.hierarchy?.setRoundingParams(roundingParams)
        tvActPriceLeftDescB = inflate.findViewById(R.id.tv_search_result_item_act_price_left_b)
        tvActPriceB = inflate.findViewById(R.id.tv_search_result_item_act_price_b)
    }

    private fun initS() {
        if (clActGoodsBottomS != null) {
            return
        }
        val inflate = vsActS.inflate()
        clActGoodsBottomS = inflate.findViewById(R.id.cl_search_result_item_goods_act_s)
        sdvActGoodsImageS = inflate.findViewById(R.id.sdv_search_result_item_goods_act_s)
        sdvActGoodsImageS?.hierarchy?.setRoundingParams(roundingParams)
        tvActPriceTopS = inflate.findViewById(R.id.tv_search_result_item_act_price_top_s)
        tvActPriceS = inflate.findViewById(R.id.tv_search_result_item_act_price_s)
        tvActPriceLeftDescS = inflate.findViewById(R.id.tv_search_result_item_act_price_left_s)
        tvActPriceSymbol = inflate.findViewById(R.id.tv_search_result_item_act_price_symbol_s)
    }

    private fun setGoodsActInfo(actInfo: ActInfoVo?) {
        // All variants are hidden first, so a reused view does not keep showing an earlier
        // variant. Variants that were never inflated are still null and are skipped by the safe
        // calls.
        clActGoodsBottomS?.visibility = View.GONE
        clActGoodsBottomA?.visibility = View.GONE
        clActGoodsBottomB?.visibility = View.GONE
        if (actInfo == null) {
            return
        }
        // A style string other than "a", "b" or "s" matches no branch, so every variant stays
        // hidden. No stub is inflated in that case.
        when (actInfo.getStyle()) {
            "a" -> setGoodsActInfoA(actInfo)
            "b" -> setGoodsActInfoB(actInfo)
            "s" -> setGoodsActInfoS(actInfo)
        }
    }

    private fun setGoodsActInfoA(actInfo: ActInfoVo) {
        initA()
        // The `!!` here cannot fail, because initA has just set this field.
        clActGoodsBottomA!!.visibility = View.VISIBLE
        sdvActGoodsImageA!!.setImageUrl(actInfo.imgUrl)
        // A text color is applied only when the text is actually shown. parseColor falls back to
        // the given default color when the supplied color string cannot be used.
        if (setTextViewText(tvActPriceTopA, actInfo.actName)) {
            tvActPriceTopA!!.setTextColor(UtilExport.STRING.parseColor(actInfo.actNameColor, -0x1))
        }
        if (setTextViewText(tvActPriceLeftDescA, actInfo.actPriceDesc)) {
            tvActPriceLeftDescA!!.setTextColor(UtilExport.STRING.parseColor(actInfo.actPriceDescColor, -0x49c3fe))
        }
        // Grid and linear layouts pass different numeric arguments to the price formatter. The
        // price itself, actInfo.actPrice, is the same in both cases.
        if (style == STYLE_GRID) {
            if (setTextViewText(tvActPriceA, com.ralsavex.module.zzutils.impl.UtilExport.PRICE.getPriceByFenWithDotIgnoreZero(actInfo.actPrice, 11, 11, false))) {
                tvActPriceA!!.setTextColor(UtilExport.STRING.parseColor(actInfo.actPriceColor, -0x49c3fe))
            }
        } else {
            if (setTextViewText(tvActPriceA, com.ralsavex.module.zzutils.impl.UtilExport.PRICE.getPriceByFenWithDotIgnoreZero(actInfo.actPrice, 9, 9, false))) {
                tvActPriceA!!.setTextColor(UtilExport.STRING.parseColor(actInfo.actPriceColor, -0x49c3fe))
            }
        }
    }

    private fun setGoodsActInfoB(actInfo: ActInfoVo) {
        initB()
        clActGoodsBottomB!!.visibility = View.VISIBLE
        sdvActGoodsImageB!!.setImageUrl(actInfo.imgUrl)
        if (setTextViewText(tvActPriceLeftDescB, actInfo.actPriceDesc)) {
            tvActPriceLeftDescB!!.setTextColor(UtilExport.STRING.parseColor(actInfo.actPriceDescColor, -0xb3d08e))
        }
        if (style == STYLE_GRID) {
            if (setTextViewText(tvActPriceB, com.ralsavex.module.zzutils.impl.UtilExport.PRICE.getPriceByFenWithDotIgnoreZero(actInfo.actPrice, 11, 11, false))) {
                tvActPriceB!!.setTextColor(UtilExport.STRING.parseColor(actInfo.actPriceColor, -0xb3d08e))
            }
        } else {
            if (setTextViewText(tvActPriceB, com.ralsavex.module.zzutils.impl.UtilExport.PRICE.getPriceByFenWithDotIgnoreZero(actInfo.actPrice, 9, 9, false))) {
                tvActPriceB!!.setTextColor(UtilExport.STRING.parseColor(actInfo.actPriceColor, -0xb3d08e))
            }
        }
    }

    private fun setGoodsActInfoS(actInfo: ActInfoVo) {
        initS()
        clActGoodsBottomS!!.visibility = View.VISIBLE
        sdvActGoodsImageS!!.setImageUrl(actInfo.imgUrl)
        // The currency symbol follows the raw actPrice. For example, null or "" hides the symbol,
        // while any other value shows it even before the price is formatted.
        if (actInfo.actPrice.isNullOrEmpty()) {
            tvActPriceSymbol?.visibility = View.GONE
        } else {
            tvActPriceSymbol?.visibility = View.VISIBLE
        }
        if (setTextViewText(tvActPriceTopS, actInfo.actName)) {
            tvActPriceTopS!!.setTextColor(UtilExport.STRING.parseColor(actInfo.actNameColor, -0x1))
        }
        // Unlike variants a and b, variant s formats its price with getPriceByCentIgnoreInt and
        // does not depend on the grid or linear style.
        if (setTextViewText(tvActPriceS, com.ralsavex.module.zzutils.impl.UtilExport.PRICE.getPriceByCentIgnoreInt(actInfo.actPrice))) {
            tvActPriceS!!.setTextColor(UtilExport.STRING.parseColor(actInfo.actPriceColor, -0x1))
        }
        if (setTextViewText(tvActPriceLeftDescS, actInfo.actPriceDesc)) {
            tvActPriceLeftDescS!!.setTextColor(UtilExport.STRING.parseColor(actInfo.actPriceDescColor, -0x1))
        }
    }

    /**
     * For null or empty text, this hides the view and returns false, so the caller skips setting a
     * color. Otherwise it shows the view, sets the text and returns true. The caller must pass a
     * view that has already been found, because a null view throws at the `!!`.
     */
    private fun setTextViewText(textView: TextView?, text: CharSequence?): Boolean {
        if (text.isNullOrEmpty()) {
            textView!!.visibility = View.GONE
            return false
        } else {
            textView!!.visibility = View.VISIBLE
            textView.text = text
        }
        return true
    }

    /**
     * bindData is the IGoodsCardElement entry point. A null vo only hides every variant.
     */
    override fun bindData(vo: ActInfoVo?) {
        setGoodsActInfo(vo)
    }

    /**
     * To take effect, setStyle must run before the variant it should affect is first bound. Once a
     * stub has been inflated, only the stored style changes, which affects price formatting but
     * not the layout.
     */
    fun setStyle(style: Int) {
        when(style) {
            STYLE_GRID -> {
                // 网格布局
                this.style = style
                vsActS.layoutResource = R.layout.goodscard_include_goods_act_s_grid_v2
                vsActA.layoutResource = R.layout.goodscard_include_goods_act_a_grid_v2
                vsActB.layoutResource = R.layout.goodscard_include_goods_act_b_grid_v2
            }
            STYLE_LINEAR -> {
                // 线性布局
                this.style = style
                vsActS.layoutResource = R.layout.goodscard_include_goods_act_s_linear_v2
                vsActA.layoutResource = R.layout.goodscard_include_goods_act_a_linear_v2
                vsActB.layoutResource = R.layout.goodscard_include_goods_act_b_linear_v2
            }
            else -> {
                WarningDialog.warning().msg("GoodsCardElementAct#不识别的style:${style}").log()
            }
        }
    }

    /**
     * These values are the ones compared against the goodscard_act_style attribute and against the
     * argument of setStyle.
     */
    companion object {
        /**
         * 网格布局
         */
        const val STYLE_GRID = 0
        /**
         * 线性布局
         */
        const val STYLE_LINEAR = 1
    }

}
