/*
 * Shows the promotional strip of a search-result goods card in one of three variants, s, a and b.
 * Each variant sits in its own ViewStub and is inflated only the first time data selects it.
 * Construction inflates the host layout and reads the grid or linear style and the corner radius
 * from XML attributes. It then hands the style to setStyle, which points all three stubs at
 * matching grid or linear layouts. bindData goes through setGoodsActInfo, which hides every
 * inflated variant and then fills the one named by the data's style string, if any.
 */
package com.ralsavex.module.goodscard.view.element

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.drawee.generic.RoundingParams
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.goodscard.R
import com.ralsavex.module.goodscard.data.element.ActInfoVo
import com.ralsavex.module.warningdialog.WarningDialog
import com.ralsavex.uilib.image.ZZListPicSimpleDraweeView
import com.ralsavex.uilib.util.ZZFontHelper

import kotlin.jvm.JvmOverloads

/**
 * Business:搜索结果列表-卡片商品实拍大促
 */
class GoodsCardElementAct @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), IGoodsCardElement<ActInfoVo?> {

    /**
     * 样式A
     */
    private var clActGoodsBottomA: ConstraintLayout? = null
    /**
     * Like the container above, these stay null until initA runs. The container's null state is
     * the only record of whether variant A has been inflated.
     */
    private var sdvActGoodsImageA: ZZListPicSimpleDraweeView? = null
    private var tvActPriceTopA: TextView? = null
    private var tvActPriceLeftDescA: TextView? = null
    private var tvActPriceA: TextView? = null
    private var tvActDiscountA: TextView? = null

    /**
     * 样式B
     */
    private var clActGoodsBottomB: ConstraintLayout? = null
    /**
     * Variant B fields; they stay null until initB inflates its stub. B has no top name view.
     */
    private var sdvActGoodsImageB: ZZListPicSimpleDraweeView? = null
    private var tvActPriceLeftDescB: TextView? = null
    private var tvActPriceB: TextView? = null
    private var tvActDiscountB: TextView? = null

    /**
     * 样式S
     */
    private var clActGoodsBottomS: ConstraintLayout? = null
    /**
     * Variant S fields; they stay null until initS inflates its stub.
     */
    private var sdvActGoodsImageS: ZZListPicSimpleDraweeView? = null
    private var tvActPriceTopS: TextView? = null
    private var tvActPriceS: TextView? = null
    private var tvActDiscountS: TextView? = null


    /**
     * 图片圆角参数
     */
    private var roundingParams: RoundingParams? = null


    /**
     * setStyle picks each stub's layoutResource. After inflate() the stub is removed from the
     * hierarchy, so each reference is good for a single inflate call.
     */
    private val vsActA: ViewStub
    private val vsActB: ViewStub
    private val vsActS: ViewStub

    init {
        //加载child
        ViewGroup.inflate(context, R.layout.goodscard_view_goods_act, this)
        //初始化ViewStub
        vsActS = findViewById(R.id.vs_search_result_goods_act_s)
        vsActA = findViewById(R.id.vs_search_result_goods_act_a)
        vsActB = findViewById(R.id.vs_search_result_goods_act_b)

        // defStyleAttr is forwarded, so a theme style can supply these attributes. The style falls
        // back to STYLE_GRID when the attribute is absent.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GoodsCardElementAct, defStyleAttr, 0)
        val style = typedArray.getInteger(R.styleable.GoodsCardElementAct_goodscard_act_style, STYLE_GRID)
        // The radius falls back to the dp8 dimension resource when the attribute is not set.
        var bgRadiusSize = typedArray.getDimension(R.styleable.GoodsCardElementAct_goodscard_act_bg_radius, resources.getDimension(R.dimen.dp8))
        // Arguments run top-left, top-right, bottom-right, bottom-left, so only the lower two
        // image corners are rounded. A 16px radius gives square top corners and 16px-rounded
        // bottom corners.
        roundingParams = RoundingParams.fromCornersRadii(0f, 0f, bgRadiusSize, bgRadiusSize)
        // Both values are already copied into locals, so the TypedArray can be recycled before
        // setStyle runs.
        typedArray.recycle()

        // This runs after the stubs are found, because setStyle writes their layoutResource. No
        // stub is inflated here.
        setStyle(style)
    }


    /**
     * 初始化ViewStubA
     */
    private fun initA() {
        // A non-null container means the stub was already inflated. Calling inflate() again would
        // fail because the stub no longer has a parent.
        if (clActGoodsBottomA != null) {
            return
        }
        val inflateA = vsActA.inflate()
        clActGoodsBottomA = inflateA.findViewById(R.id.cl_search_result_item_goods_act_bottom_a)
        sdvActGoodsImageA = inflateA.findViewById(R.id.sdv_search_result_item_goods_act_a)
        // Rounding is applied once, at inflation, so a later change to roundingParams would not
        // reach this image.
        sdvActGoodsImageA?.hierarchy?.setRoundingParams(roundingParams)
        tvActPriceTopA = inflateA.findViewById(R.id.tv_search_result_item_act_price_top_a)
        tvActPriceLeftDescA = inflateA.findViewById(R.id.tv_search_result_item_act_price_left_a)
        tvActPriceA = inflateA.findViewById(R.id.tv_search_result_item_act_price_a)
        tvActDiscountA = inflateA.findViewById(R.id.tv_item_act_discount_a)
        // The !! assumes the variant layout contains this id. Here a missing price view throws,
        // while a missing image view is skipped by the safe call above.
        tvActPriceA!!.typeface = ZZFontHelper.getAkrobatExtraBoldWoffTypeface()
    }

    /**
     * 初始化ViewStubB
     */
    private fun initB() {
        if (clActGoodsBottomB != null) {
            return
        }
        val inflateB = vsActB.inflate()
        clActGoodsBottomB = inflateB.findViewById(R.id.cl_search_result_item_goods_act_bottom_b)
        sdvActGoodsImageB = inflateB.findViewById(R.id.sdv_search_result_item_goods_act_b)
        sdvActGoodsImageB?.hierarchy?.setRoundingParams(roundingParams)
        tvActPriceLeftDescB = inflateB.findViewById(R.id.tv_search_result_item_act_price_left_b)
        tvActPriceB = inflateB.findViewById(R.id.tv_search_result_item_act_price_b)
        tvActDiscountB = inflateB.findViewById(R.id.tv_item_act_discount_b)
    }

    /**
     * 初始化ViewStubS
     */
    private fun initS() {
        if (clActGoodsBottomS != null) {
            return
        }
        val inflateS = vsActS.inflate()
        clActGoodsBottomS = inflateS.findViewById(R.id.cl_search_result_item_goods_act_s)
        sdvActGoodsImageS = inflateS.findViewById(R.id.sdv_search_result_item_goods_act_s)
        sdvActGoodsImageS?.hierarchy?.setRoundingParams(roundingParams)
        tvActPriceTopS = inflateS.findViewById(R.id.tv_search_result_item_act_price_top_s)
        // The currency-symbol view gets the same typeface as the price. It is not kept in a field
        // because nothing touches it after inflation.
        val tvActPriceSymbolS: TextView = inflateS.findViewById(R.id.tv_search_result_item_act_price_symbol_s)
        tvActPriceS = inflateS.findViewById(R.id.tv_search_result_item_act_price_s)
        tvActDiscountS = inflateS.findViewById(R.id.tv_item_act_discount_s)
        tvActPriceSymbolS.typeface = ZZFontHelper.getAkrobatExtraBoldWoffTypeface()
        tvActPriceS!!.typeface = ZZFontHelper.getAkrobatExtraBoldWoffTypeface()
    }


    /**
     * 商品实拍大促数据
     */
    private fun setGoodsActInfo(actInfo: ActInfoVo?) {
        // Hide every variant first so a reused card that showed another style, or that now gets
        // null data, shows none. Variants never inflated are null and skipped.
        clActGoodsBottomS?.visibility = View.GONE
        clActGoodsBottomA?.visibility = View.GONE
        clActGoodsBottomB?.visibility = View.GONE
        if (actInfo == null) {
            return
        }
        // Any style string other than s, a or b leaves all variants hidden.
        when (actInfo.getStyle()) {
            "s" -> setGoodsActInfoS(actInfo)
            "a" -> setGoodsActInfoA(actInfo)
            "b" -> setGoodsActInfoB(actInfo)
        }
    }

    /**
     * 商品实拍大促数据-样式a
     */
    private fun setGoodsActInfoA(actInfo: ActInfoVo) {
        // initA does nothing after its first call, so rebinding reuses the inflated views.
        initA()
        clActGoodsBottomA!!.visibility = View.VISIBLE
        sdvActGoodsImageA!!.setImageUrl(actInfo.imgUrl)
        // The color is set only when the text is shown. Each field passes its own fallback
        // constant to parseColor.
        if (setTextViewText(tvActPriceTopA, actInfo.actName)) {
            tvActPriceTopA!!.setTextColor(UtilExport.STRING.parseColor(actInfo.actNameColor, -0x1))
        }
        if (setTextViewText(tvActPriceLeftDescA, actInfo.actPriceDesc)) {
            tvActPriceLeftDescA!!.setTextColor(UtilExport.STRING.parseColor(actInfo.actPriceDescColor, -0x49c3fe))
        }
        // The price is formatted with extra arguments 10 and 12; variant B passes 11 instead of
        // 12. An empty result hides the price view.
        if (setTextViewText(tvActPriceA, com.ralsavex.module.zzutils.impl.UtilExport.PRICE.getPriceByFenWithDotIgnoreZero(actInfo.actPrice, 10, 12, false))) {
            tvActPriceA!!.setTextColor(UtilExport.STRING.parseColor(actInfo.actPriceColor, -0x49c3fe))
        }
        if (setTextViewText(tvActDiscountA, actInfo.discountInfo)) {
            tvActDiscountA!!.setTextColor(UtilExport.STRING.parseColor(actInfo.discountInfoColor, -0x49c3fe))
        }
    }


    /**
     * 商品实拍大促数据-样式b
     */
    private fun setGoodsActInfoB(actInfo: ActInfoVo) {
        // B shows no activity name. Its image, price description, price and discount follow the
        // same show-then-color pattern as A.
        initB()
        clActGoodsBottomB!!.visibility = View.VISIBLE
        sdvActGoodsImageB!!.setImageUrl(actInfo.imgUrl)
        if (setTextViewText(tvActPriceLeftDescB, actInfo.actPriceDesc)) {
            tvActPriceLeftDescB!!.setTextColor(UtilExport.STRING.parseColor(actInfo.actPriceDescColor, -0xb3d08e))
        }
        if (setTextViewText(tvActPriceB, com.ralsavex.module.zzutils.impl.UtilExport.PRICE.getPriceByFenWithDotIgnoreZero(actInfo.actPrice, 10, 11, false))) {
            tvActPriceB!!.setTextColor(UtilExport.STRING.parseColor(actInfo.actPriceColor, -0xb3d08e))
        }
        if (setTextViewText(tvActDiscountB, actInfo.discountInfo)) {
            tvActDiscountB!!.setTextColor(UtilExport.STRING.parseColor(actInfo.discountInfoColor, -0xb3d08e))
        }
    }

    /**
     * 商品实拍大促数据-样式s
     */
    private fun setGoodsActInfoS(actInfo: ActInfoVo) {
        initS()
        clActGoodsBottomS!!.visibility = View.VISIBLE
        sdvActGoodsImageS!!.setImageUrl(actInfo.imgUrl)
        if (setTextViewText(tvActPriceTopS, actInfo.actName)) {
            tvActPriceTopS!!.setTextColor(UtilExport.STRING.parseColor(actInfo.actNameColor, -0x1))
        }
        // Variant S formats the price with getPriceByCentIgnoreInt instead of the formatter used
        // by A and B.
        if (setTextViewText(tvActPriceS, com.ralsavex.module.zzutils.impl.UtilExport.PRICE.getPriceByCentIgnoreInt(actInfo.actPrice))) {
            tvActPriceS!!.setTextColor(UtilExport.STRING.parseColor(actInfo.actPriceColor, -0x1))
        }
        if (setTextViewText(tvActDiscountS, actInfo.discountInfo)) {
            tvActDiscountS!!.setTextColor(UtilExport.STRING.parseColor(actInfo.discountInfoColor, -0x1))
        }
    }

    /**
     * 设置文字
     */
    private fun setTextViewText(textView: TextView?, text: CharSequence?): Boolean {
        // Null and empty text are treated alike: the view is hidden and false tells the caller to
        // skip its color. For example, a null discountInfo hides tvActDiscountA and leaves its
        // color unchanged.
        if (text == null || text.isEmpty()) {
            // The view must be non-null. Callers pass views looked up by the matching init
            // function.
            textView!!.visibility = View.GONE
            return false
        }
        textView!!.visibility = View.VISIBLE
        textView.text = text
        return true
    }

    /**
     * This only affects stubs not yet inflated; a variant already shown keeps the layout it was
     * inflated with. Any value other than the two constants logs a warning and leaves the stub
     * layouts as they were.
     */
    fun setStyle(style: Int) {
        when (style) {
            STYLE_GRID -> {
                vsActS.layoutResource = R.layout.goodscard_include_goods_act_s_grid
                vsActA.layoutResource = R.layout.goodscard_include_goods_act_a_grid
                vsActB.layoutResource = R.layout.goodscard_include_goods_act_b_grid
            }
            STYLE_LINEAR -> {
                vsActS.layoutResource = R.layout.goodscard_include_goods_act_s_linear
                vsActA.layoutResource = R.layout.goodscard_include_goods_act_a_linear
                vsActB.layoutResource = R.layout.goodscard_include_goods_act_b_linear
            }
            else -> WarningDialog.warning().msg("GoodsCardElementAct#不识别的style:$style").log()
        }
    }

    /**
     * 绑定数据
     *
     * @param vo data
     */
    override fun bindData(vo: ActInfoVo?) {
        // Each bind resets visibility before showing the selected variant, so it can be called
        // again on a reused card with different data.
        setGoodsActInfo(vo)
    }

    /**
     * These are read from the goodscard_act_style attribute in init and passed to setStyle. 0
     * selects the grid layouts and 1 the linear ones.
     */
    companion object {
        /**
         * 样式-网格
         */
        const val STYLE_GRID = 0

        /**
         * 样式-线性
         */
        const val STYLE_LINEAR = 1
    }
}
