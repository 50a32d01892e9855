/*
 * Turns a product bean from a search result list into the parameters of a non-standard product
 * card view, and binds them with click handling to a list row. convert casts the generic row data
 * and listener and hands them to bindProductCard. bindProductCard asks buildCardParams for the
 * card parameters and installs two click callbacks that report the row's adapter position to the
 * listener. buildCardParams copies fields from the bean's nested info objects into a
 * ProductCardNonStandard2Params builder, choosing the bottom-left cover fields by that cover's
 * type string. Two helpers join lists of text entries into one coloured, separated line and stop
 * before the line would wrap.
 */
package com.ralbenor.hdphone.mvp.model.product

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ScreenUtils
import com.ralbenor.platformsdk.util.TextViewTools
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardViewV18
import com.ralbenor.zljuicommentmodule.component.card.bean.params.LowestPriceTextBean
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardLabelBean
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardMainPicBean
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardNonStandard2Params
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardTagIconBean

/**
 * Card chain entry drawn with the product_item_non_standard2 layout; the class declares no fields
 * of its own, so each bind works only from its arguments.
 */
class ProductCardJavaNonStrandard2Model  : BaseProductCardChain<BaseProductCardChain.OnProductResultType>() {

    /**
     * Forwards a tap on the card to the listener's onItemLongClick, with the row's adapter
     * position and the bean captured at bind time; a null holder or listener makes it a no-op.
     */
    private fun dispatchItemClick(
        holder: BaseViewHolder?,
        listener: OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?,
        bean: ProductListResBean.ProductListModuleBean.ProductBean?,
        view: View,
        params: ProductCardNonStandard2Params
    ) {
        holder?.let { listener?.onItemLongClick(it.adapterPosition, bean) }
    }

    /**
     * Forwards a tap on a child view of the card to the listener's onChildClick, with that view,
     * the row's adapter position and the card's parameters; a null holder or listener makes it a
     * no-op.
     */
    private fun dispatchItemChildClick(
        holder: BaseViewHolder?,
        listener: OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?,
        view: View,
        params: ProductCardNonStandard2Params
    ) {
        holder?.let { listener?.onChildClick(view, it.adapterPosition, params) }
    }

    /**
     * Joins the non-empty texts of list into one line, separated by "  |  " with a tinted bar.
     * Each text gets its own fontColor, with #999999 as the fallback. Returns null for a null or
     * empty list, and an empty builder when every entry is null or has empty text.
     */
    private fun buildRecommendText(
        list: List<ProductListResBean.TextBean?>?,
        context: Context
    ): SpannableStringBuilder? {
        return list?.takeIf { it.isNotEmpty() }?.let { recommendList ->
            val sb = SpannableStringBuilder()
            recommendList.forEachIndexed { index, textBean ->
                if (textBean == null) return@forEachIndexed
                val text = textBean.text?.ifEmpty { null } ?: return@forEachIndexed
                // The candidate is everything kept so far plus this entry; it is measured before
                // anything is committed to sb.
                val tempTextBuilder = SpannableStringBuilder()
                tempTextBuilder.append(sb)
                tempTextBuilder.append(text)
                // A throwaway TextView at 10sp exists only so the candidate can be measured for
                // its line count.
                val textView = TextView(context)
                textView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                textView.text = tempTextBuilder
                textView.textSize = 10f
                // 屏幕宽度减去卡片两侧占用的宽度
                val maxWidth = ScreenUtils.getScreenWidth() -
                        Dimen2Utils.dpToPx(
                            context,
                            143f
                        ) -
                        Dimen2Utils.dpToPx(context, 5f)
                // Example width: on a 1080px screen at density 3 the limit is 1080 - 429 - 15 =
                // 636px.
                val textViewLines: Int = TextViewTools.getMaxVisibleLines(textView, maxWidth)
                Logger2.debug(" zt textViewLines", " tempText $tempTextBuilder   -- " +
                        " textViewLines : $textViewLines")
                // Once this entry would make the line wrap, the line stops here. Any non-empty sb
                // ends with a separator at this point, because the entry kept before was not the
                // last. Deleting [length-3, length-1) removes the bar and the space after it,
                // leaving three trailing spaces. The return exits the whole function, since let
                // and forEachIndexed are inline. With an empty sb, the first entry is kept even if
                // it wraps on its own.
                if (textViewLines > 1 && sb.length >= 3) {
                    sb.delete(sb.length - 3, sb.length - 1)
                    return sb
                }
                sb.append(text)
                // The span covers only the text just appended: for "A" on an empty builder it runs
                // from 1-1=0 to 1.
                sb.setSpan(
                    ForegroundColorSpan(
                        ColorTools.parseColorOrFallback(
                            textBean.fontColor,
                            "#999999"
                        )
                    ),
                    sb.length - text.length,
                    sb.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // No separator is added after the last list index. If the trailing entries are
                // null or empty, they are skipped, and the separator left at the end is removed.
                if (index != recommendList.size - 1) {
                    // For "A" plus the separator, sb is "A  |  " with length 6, and the span [3,
                    // 4) tints only the bar.
                    sb.append("  |  ")
                    sb.setSpan(
                        ForegroundColorSpan(
                            ColorTools.parseColorOrFallback(
                                "#D8D8D8",
                                "#999999"
                            )
                        ),
                        sb.length - 3,
                        sb.length - 2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            if (sb.endsWith("  |  ")) {
                sb.delete(sb.length - 5, sb.length)
            }
            sb
        }
    }

    /**
     * Uses the same measuring and cutoff as buildRecommendText, for entries that cannot be null.
     * Entries are joined with " · " and coloured by textColor, with #666666 as the fallback.
     */
    private fun buildLowestPriceText(
        list: List<ProductListResBean.ProductListModuleBean.ProductBean.MainProductInfoBean.LowestPriceTextBean>?,
        context: Context
    ): SpannableStringBuilder? {
        return list?.takeIf { it.isNotEmpty() }?.let { recommendList ->
            val sb = SpannableStringBuilder()
            recommendList.forEachIndexed { index, textBean ->
                val text = textBean.text?.ifEmpty { null } ?: return@forEachIndexed
                val tempTextBuilder = SpannableStringBuilder()
                tempTextBuilder.append(sb)
                tempTextBuilder.append(text)
                val textView = TextView(context)
                textView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                textView.text = tempTextBuilder
                textView.textSize = 10f
                // 屏幕宽度减去卡片两侧占用的宽度
                val maxWidth = ScreenUtils.getScreenWidth() -
                        Dimen2Utils.dpToPx(
                            context,
                            143f
                        ) -
                        Dimen2Utils.dpToPx(context, 5f)
                val textViewLines: Int = TextViewTools.getMaxVisibleLines(textView, maxWidth)
                Logger2.debug(
                    " zt textViewLines", " tempText $tempTextBuilder   -- " +
                            " textViewLines : $textViewLines"
                )
                // This separator is three chars long; deleting [length-2, length-1) drops the dot,
                // leaves two trailing spaces and returns from the function.
                if (textViewLines > 1 && sb.length >= 2) {
                    sb.delete(sb.length - 2, sb.length - 1)
                    return sb
                }
                sb.append(text)
                sb.setSpan(
                    ForegroundColorSpan(
                        ColorTools.parseColorOrFallback(
                            textBean.textColor,
                            "#666666"
                        )
                    ),
                    sb.length - text.length,
                    sb.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                if (index != recommendList.size - 1) {
                    sb.append(" · ")
                    // For "A" plus the separator, sb is "A · " with length 4, and the span [2, 3)
                    // tints only the dot.
                    sb.setSpan(
                        ForegroundColorSpan(
                            ColorTools.parseColorOrFallback(
                                "#D8D8D8",
                                "#999999"
                            )
                        ),
                        sb.length - 2,
                        sb.length - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // Trims the separator left behind when every entry after the last kept one had null or
            // empty text.
            if (sb.endsWith(" · ")) {
                sb.delete(sb.length - 3, sb.length)
            }
            sb
        }
    }

    override fun getLayoutRes(): Int = R.layout.product_item_non_standard2
    override fun getItemType(): Int = 5
    override fun convert(
        holder: BaseViewHolder?,
        type: OnProductResultType?,
        listener: BaseProductCardChain.OnItemClickListener<BaseProductCardChain.OnProductResultType>?
    ) {
        // The listener cast is unchecked and cannot fail here. The type cast throws
        // ClassCastException for a non-null value of another result type, while null passes
        // through.
        val listener = listener as OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?
        bindProductCard(holder, type as ProductListResBean.ProductListModuleBean.ProductBean?, listener)
    }
    
    /**
     * 绑定商品卡片数据（公共方法）
     * @param holder ViewHolder
     * @param data 商品数据
     * @param listener 点击事件监听器
     */
    fun bindProductCard(
        holder: BaseViewHolder?,
        data: ProductListResBean.ProductListModuleBean.ProductBean?,
        listener: OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?
    ) {
        // A null holder throws NullPointerException here; the layout for this card must contain a
        // view with id card_non_standard.
        val card = holder!!.getView<ProductItemCardViewV18>(R.id.card_non_standard)
        // buildCardParams returns null for null data, and that null is passed to setData
        // unchanged.
        card.setData(buildCardParams(data, card))
        ProductSearchResultCoreHelper.setFullSpan2(holder.itemView)
        // Both callbacks read adapterPosition at tap time, not bind time, so a row that moved
        // after binding reports its current position. They cast params to
        // ProductCardNonStandard2Params, which throws if the card reports another type.
        card.setOnItemClickListener { view: View, params: Any ->
            dispatchItemClick(
                holder,
                listener, data,
                view, params as ProductCardNonStandard2Params
            )
        }
        card.setOnItemChildClickListener { view: View, params: Any ->
            dispatchItemChildClick(
                holder,
                listener,
                view, params as ProductCardNonStandard2Params
            )
        }
    }


    /**
     * Returns null for null data; otherwise it maps the bean into card parameters, and a missing
     * nested object leaves the matching parameter null.
     */
    fun buildCardParams(
        data: ProductListResBean.ProductListModuleBean.ProductBean?,
        v: ProductItemCardViewV18
    ): ProductCardNonStandard2Params? {
        return data?.let {
            val labels: MutableList<ProductCardLabelBean?> =
                ArrayList<ProductCardLabelBean?>()
            // Adds one label per cardInfo entry, in order; a null cardInfo gives an empty list,
            // not null.
            for (labelBean in data.cardInfo.orEmpty()) {
                val label: ProductCardLabelBean = ProductCardLabelBean().mapCardInfoToLabel(labelBean)
                labels.add(label)
            }

            // tagList stays null when the price has no tag; otherwise it holds one label whose
            // border colour is the tag's bgColor.
            var tagList: MutableList<ProductCardLabelBean?>? = null
            data.priceInfo?.tag?.let {
                tagList = mutableListOf(ProductCardLabelBean().apply {
                    content = it.text
                    border_color = it.bgColor
                    font_color = it.fontColor
                })
            }

            val tagIconList: MutableList<ProductCardTagIconBean?> =
                ArrayList<ProductCardTagIconBean?>()
            // A null tagLogo entry still adds an icon bean, with null url and proportion.
            data.mainProductInfo?.tagLogo?.forEach {
                tagIconList.add(ProductCardTagIconBean().apply {
                    img_url = it?.url
                    proportion = it?.proportion
                })
            }

            val lowestPriceTextBean: LowestPriceTextBean =
                LowestPriceTextBean().apply {
                    text = data.mainProductInfo?.lowestPrice?.text
                    textColor = data.mainProductInfo?.lowestPrice?.textColor
                    isShow = data.mainProductInfo?.lowestPrice?.isShow
                }

            data.diffButton

            // withTagPrice sets the middle cover text here, and the showType branch below may
            // clear or replace it. withLowestPrice reads mainProductInfo.tagList and withTagModule
            // reads tagModule.tagList, both through buildLowestPriceText.
            val builder: ProductCardNonStandard2Params.ParamsBuilder = ProductCardNonStandard2Params.ParamsBuilder()
                .withProductType(data.cardType)
                .withRecommendText(buildRecommendText(data.mainProductInfo?.property, v.context))
                .withIsVs(data.diffButton?.status)
                .withShowContrast(data.diffButton?.show)
                .withProductId(data.productId)
                .withTagPrice(data.mainPicInfo?.middleCover?.coverText)
                .withProportion(null)
                .withLabels(labels)
                .withTagList(tagList)
                .withLowestPrice(
                    buildLowestPriceText(
                        data.mainProductInfo?.tagList,
                        v.context
                    )
                )
                .withJumpUrl(data.mainProductInfo?.tagModule?.jumpUrl)
                .withRightIcon(data.mainProductInfo?.tagModule?.rightIcon)
                .withRightIconProportion(data.mainProductInfo?.tagModule?.rightIconProportion)
                .withTagModule(buildLowestPriceText(data.mainProductInfo?.tagModule?.tagList, v.context))
            val showType = data.mainPicInfo?.leftBottomCover?.type
            builder.withShowType(showType)
            // Null or "" clears the tag price and proportion. "1" keeps the middle cover text and
            // adds the price tag text as dsPrice. "6" keeps it and fills the coupon fields from
            // the bottom-left cover. Any other value replaces the tag price with the bottom-left
            // cover logo URL and its proportion.
            when (showType) {
                null, "" -> {
                    builder.withTagPrice(null).withProportion(null)
                }

                "1" -> {
                    builder.withDsPrice(data.priceInfo?.tag?.text)
                }

                "6" -> {
                    builder.withCouponPrice(data.mainPicInfo?.leftBottomCover?.coverText)
                    builder.withCouponPriceTextColor(data.mainPicInfo?.leftBottomCover?.coverTextColor)
                    builder.withCouponPriceBgUrl(data.mainPicInfo?.leftBottomCover?.coverLogo?.url)
                    builder.withCouponBgProportion(data.mainPicInfo?.leftBottomCover?.coverLogo?.proportion)
                }

                else -> {
                    builder.withTagPrice(data.mainPicInfo?.leftBottomCover?.coverLogo?.url)
                        ?.withProportion(data.mainPicInfo?.leftBottomCover?.coverLogo?.proportion)
                }
            }

            builder.withProductNameTagIcons(tagIconList)
                ?.withProductImg(data.mainPicInfo?.mainPic?.url)
                ?.withProductDes(data.mainProductInfo?.productName)
                ?.withSalePrice(data.priceInfo?.price?.text)
            // withLeftTop receives null when there is no top-left cover.
            builder.withLeftTop(data.mainPicInfo?.leftTopCover?.let {
                ProductCardMainPicBean().apply {
                    type = it.type
                    coverText = it.coverText
                    coverLogoUrl = it.coverLogo?.url
                    coverLogoProportion = it.coverLogo?.proportion
                }
            })

            // The contrast fields are set only when priceInfo.contrast exists; otherwise this
            // method never sets them.
            data.priceInfo?.contrast?.let {
                builder.withContent(it.text)
                builder.withLine(it.type)
                builder.withColor(it.fontColor)
                builder.withImgUrl(it.icon?.url)
            }
            builder.build()
        }
    }
}
