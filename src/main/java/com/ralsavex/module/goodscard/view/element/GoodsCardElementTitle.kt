/*
 * Shows a goods card title of at most two lines, optionally led by one image badge.
 * bindGoodsCardData copies the clicked flag, ad ticket, title and title labels into a Vo and
 * passes it to bindData. bindData sets the colour, then sets either a span built by getTitleSpan
 * or the plain ad-prefixed title. Text size is read once in init from the styleable attribute,
 * falling back to 13dp, which is also the badge height.
 */
package com.ralsavex.module.goodscard.view.element

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.text.LineBreaker
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.util.TypedValue
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.goodscard.R
import com.ralsavex.module.goodscard.data.GoodsCardVo
import com.ralsavex.module.goodscard.data.element.LabelModelVo
import com.ralsavex.module.goodscard.view.element.inner.DraweeSpan
import com.ralsavex.module.goodscard.view.element.inner.DraweeTextView
import com.ralsavex.module.goodscard.view.utils.dp
import com.ralsavex.uilib.adtrace.AdGoodsHelper
import com.ralsavex.uilib.labinfo.ZZLabInfoUtil
import com.ralsavex.uilib.util.UIImageUtils

/**
 * 商卡：标题
 *
 * Description:
 *   左上角图文角标 + 标题（内容为空不显示余位）
 */
class GoodsCardElementTitle @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : DraweeTextView(context, attrs, defStyleAttr), IGoodsCardCommonDataElement<GoodsCardVo>,
    IGoodsCardElement<GoodsCardElementTitle.Vo> {

    /**
     * 从布局xml中读取的字号大小值，默认13dp
     */
    var titleSize: Float

    /**
     * Pixel sizes are converted once from dp; dp13 is both the default text size and the fixed
     * badge height.
     */
    private val dp05: Float = 0.5f.dp(resources)
    private val dp6: Int = 6.dp(resources)
    private val dp13: Int = 13.dp(resources)

    init {
        // 不保留字体上下的额外留白
        includeFontPadding = false
        setLineSpacing(dp05, lineSpacingMultiplier)
        maxLines = 2
        // With no ellipsize, text past the second line is cut off without an ellipsis.
        ellipsize = null

        val ta: TypedArray = context.obtainStyledAttributes(
            attrs, R.styleable.GoodsCardElementTitle, defStyleAttr, 0
        )
        this.titleSize = ta.getDimension(
            R.styleable.GoodsCardElementTitle_goodscard_title_size, dp13.toFloat()
        )

        ta.recycle()
        // getDimension already returns pixels, so the size is applied as PX; passing it as SP
        // would scale it a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
        // LineBreaker only exists from API 29, so the simple strategy is set only there and older
        // versions keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 设置断行规则。
            breakStrategy = LineBreaker.BREAK_STRATEGY_SIMPLE
        }
    }

    /**
     * 拼接标题商卡样式
     *
     * @param imgLabelVoList 角标列表，取第一个
     * @param title 标题，如果为空则不加
     * @return 图片 + 标题
     */
    private fun getTitleSpan(
        imgLabelVoList: List<LabelModelVo.ImgLabel>, title: CharSequence?
    ): SpannableStringBuilder {
        val strResult = SpannableStringBuilder()
        // Expects a non-empty list: bindData only calls this after checking isNotEmpty, and only
        // the first label is used.
        val tag = imgLabelVoList[0]
        // A label without a positive width and height adds no image, leaving just the title.
        tag.takeIf { it.width > 0 && it.height > 0 }?.run {
            // Width keeps the label's aspect ratio at a height of dp13: converted sizes 40 and 16
            // with dp13 = 39px give 40 * 39 / 16 = 97.5, drawn 97px wide.
            val xFloat = ZZLabInfoUtil.toHalfDp(width).toFloat()
            val yFloat = ZZLabInfoUtil.toHalfDp(height).toFloat()
            // 按宽高比计算图标宽度
            val imgWidth = xFloat * dp13 / yFloat
            // 以占位文本承载图片span
            strResult.append("[img]")
            // The span covers exactly the five placeholder characters just appended, from length -
            // 5 to length.
            strResult.setSpan(
                DraweeSpan.Builder(UIImageUtils.getSizedImageUrl(labelUrl, 0)).setShowAnimaImmediately(
                    true
                ).setLayout(imgWidth.toInt(), dp13).setMargin(0, 0, dp6).build(),
                strResult.length - 5,
                strResult.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // 标题为空时不拼接
        if (!title.isNullOrEmpty()) {
            strResult.append(title)
        }
        return strResult
    }

    override fun bindGoodsCardData(vo: GoodsCardVo) {
        // A null labelPosition leaves titleLabelsInfo null, which makes bindData show the plain
        // title.
        val titleVo = Vo(vo.clicked, vo.adTicket, vo.title, vo.labelPosition?.titleLabelsInfo)
        bindData(titleVo)
    }

    override fun bindData(vo: Vo) {
        // The prefix is added before branching, so the badge span and the plain text show the same
        // title.
        val adTitle = AdGoodsHelper.addAdPrefix(vo.adTicket, vo.title)
        if (vo.clicked) {
            setTextColor(UtilExport.APP.getColorById(R.color.zzLightGrayColorForText))
        } else {
            setTextColor(Color.parseColor("#111111"))
        }

        // 有标识字段时，按照附带产品icon的方式展示状态
        vo.titleLabelsInfo?.takeIf { it.isNotEmpty() }?.run {
            // The run block evaluates to Unit, so the fallback after ?: only runs when the labels
            // are null or empty.
            text = getTitleSpan(this, adTitle)
        } ?: let {
            // 没有标识字段时，展示原title字段内容
            text = adTitle
        }
    }

    class Vo(
        /**
         * 标题是否点击展示为灰色
         */
        val clicked: Boolean = false,

        /**
         * 广告ticket
         */
        val adTicket: String? = null,

        /**
         * 标题
         */
        val title: String? = null,

        /**
         * 标题位置内容角标
         */
        val titleLabelsInfo: List<LabelModelVo.ImgLabel>? = null
    )
}
