/*
 * Binds product beans to waterfall product cards, as one link of a BaseProductCardChain. convert
 * casts the chain's generic item and listener to product types and hands them to bindCard.
 * bindCard styles the card view, wires clicks and passes the card a ProductCardPopParams built
 * from the bean. buildPopParams copies the bean's nested picture, price and product fields into
 * that builder, and two helpers turn text lists into colored SpannableStringBuilders. The class
 * holds no mutable state, so cards can be bound in any order.
 */
package com.ralbenor.hdphone.mvp.model.product

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ScreenUtils
import com.ralbenor.platformsdk.util.TextViewTools
import com.ralbenor.zljuicommentmodule.component.card.WaterfallProductItemCardViewV7
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardActParam
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardLabelBean
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardPopParams
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardTagIconBean

class WaterFallProductPopModel  : BaseProductCardChain<BaseProductCardChain.OnProductResultType>() {
    private val tag2 = WaterFallProductPopModel::class.java.simpleName
    /**
     * Inflated for each item; bindCard expects this layout to contain a
     * WaterfallProductItemCardViewV7 with the id cardView.
     */
    override fun getLayoutRes(): Int {
        return R.layout.product_item_water_fall_product_type_v7
    }

    /**
     * Returns null only for a null bean. Otherwise any field missing at any level of its nested
     * path reaches the builder as null, while the label and icon lists become empty lists rather
     * than null.
     */
    private fun buildPopParams(context: Context, bean: ProductListResBean.ProductListModuleBean.ProductBean?): ProductCardPopParams? {
        if (bean == null) return null
        // Each cardInfo entry becomes one label through mapCardInfoToLabel, in the same order; a
        // null cardInfo gives an empty list.
        val cardLabelBeans: MutableList<ProductCardLabelBean> = if (bean.cardInfo == null) mutableListOf() else ArrayList<ProductCardLabelBean>(10).also { initLabelList ->
            bean.cardInfo?.forEach {
                initLabelList.add(ProductCardLabelBean().mapCardInfoToLabel(it))
            }
        }
        // Icons need both mainProductInfo and its tagLogo. Each logo's url and proportion go into
        // a new icon bean, and an empty list results when either is missing.
        val iconBeans: MutableList<ProductCardTagIconBean>? = if (bean.mainProductInfo == null || bean.mainProductInfo.tagLogo == null) mutableListOf() else {
            ArrayList<ProductCardTagIconBean>(10).also { iconBeanList ->
                bean.mainProductInfo.tagLogo?.forEach {
                    val productCardTagIconBean = ProductCardTagIconBean()
                    productCardTagIconBean.img_url = it.url
                    productCardTagIconBean.proportion = it.proportion
                    iconBeanList.add(productCardTagIconBean)
                }
            }
        }
        // The act parameter is always created. When leftBottomCover.type is null or empty, it
        // carries only that showType, with no background or contents.
        val paramBuilder = ProductCardActParam().apply {
            this.showType = bean.mainPicInfo?.leftBottomCover
                    ?.type
            if (!showType.isNullOrEmpty()) {
                // Types 4 and 5 read the newCombination block and also take the coupon price, hint
                // text and their colors. Every other non-empty type reads coverLogo and
                // combinationLogo instead, with only full and reduce prices.
                if (showType == "4" || showType == "5") {
                    // A background is set here only when bgUrl exists and its url is non-empty.
                    if (bean.mainPicInfo?.leftBottomCover?.newCombination?.bgUrl != null)
                        if (!bean.mainPicInfo.leftBottomCover.newCombination.bgUrl.url.isNullOrEmpty())
                            this.bg_url = ProductCardActParam.BgBean(bean.mainPicInfo.leftBottomCover.newCombination.bgUrl.url,
                                    bean.mainPicInfo.leftBottomCover.newCombination.bgUrl.proportion)
                    bean.mainPicInfo?.leftBottomCover?.newCombination?.leftContent?.also {
                        this.left_content = ProductCardActParam.LeftContentBean(it.fullPrice, it.reducePrice)
                                .setCouponPrice(it.number?.text)
                                .setPriceFontColor(it.number?.fontColor)
                                .setCouponPriceHint(it.des?.text)
                                .setPriceHintFontColor(it.des?.fontColor)
                    }
                    bean.mainPicInfo?.leftBottomCover?.newCombination?.rightContent?.also {
                        this.right_content = ProductCardActParam.RightContentBean(it.top, it.left, it.right)
                                .setCouponPriceDes(it.text)
                                .setFontColor(it.fontColor)
                    }
                } else {
                    // coverLogo supplies the background first. If combinationLogo also has a
                    // bgUrl, the assignment in that block overwrites it, so combinationLogo wins
                    // when both are present.
                    if (bean.mainPicInfo?.leftBottomCover?.coverLogo != null) {
                        if (!bean.mainPicInfo.leftBottomCover.coverLogo.url.isNullOrEmpty()) {
                            this.bg_url = ProductCardActParam.BgBean(bean.mainPicInfo.leftBottomCover.coverLogo.url,
                                    bean.mainPicInfo.leftBottomCover.coverLogo.proportion)
                        }

                    }
                    if (bean.mainPicInfo?.leftBottomCover?.combinationLogo != null) {
                        if (bean.mainPicInfo.leftBottomCover.combinationLogo.bgUrl != null) {
                            this.bg_url = ProductCardActParam.BgBean(bean.mainPicInfo.leftBottomCover.combinationLogo.bgUrl.url,
                                    bean.mainPicInfo.leftBottomCover.combinationLogo.bgUrl.proportion)
                        }
                        if (bean.mainPicInfo.leftBottomCover.combinationLogo.leftContent != null) {
                            this.left_content = ProductCardActParam.LeftContentBean(bean.mainPicInfo.leftBottomCover.combinationLogo.leftContent.fullPrice,
                                    bean.mainPicInfo.leftBottomCover.combinationLogo.leftContent.reducePrice)
                        }
                        if (bean.mainPicInfo.leftBottomCover.combinationLogo.rightContent != null) {
                            this.right_content = ProductCardActParam.RightContentBean(bean.mainPicInfo.leftBottomCover.combinationLogo.rightContent.top,
                                    bean.mainPicInfo.leftBottomCover.combinationLogo.rightContent.left,
                                    bean.mainPicInfo.leftBottomCover.combinationLogo.rightContent.right)
                        }
                    }
                }
            }
        }
        // priceInfo.contrast feeds two groups of builder fields (image/content/color/line and the
        // spare-price trio) with the same text, fontColor and type. withTagPrice uses
        // coverLogo.url whatever the showType is.
        return ProductCardPopParams.ParamsBuilder()
                .withImgUrl(if (bean.priceInfo != null && bean.priceInfo.contrast != null && bean.priceInfo.contrast.icon != null) bean.priceInfo.contrast.icon.url else null)
                .withContent(if (bean.priceInfo != null && bean.priceInfo.contrast != null) bean.priceInfo.contrast.text else null)
                .withColor(if (bean.priceInfo != null && bean.priceInfo.contrast != null) bean.priceInfo.contrast.fontColor else null)
                .withLowestPrice(buildLowestPriceText(bean.mainProductInfo?.tagList, context))
                .withLine(if (bean.priceInfo != null && bean.priceInfo.contrast != null) bean.priceInfo.contrast.type else null)
                .withTagPrice(if (bean.mainPicInfo == null || bean.mainPicInfo.leftBottomCover == null || bean.mainPicInfo.leftBottomCover.coverLogo == null) null else bean.mainPicInfo.leftBottomCover.coverLogo.url)
                .withLabels(cardLabelBeans)
                .withActParam(paramBuilder)
                .withProductDes(bean.mainProductInfo?.productName)
                .withProductNameTagIcons(iconBeans)
                .withDsPrice(if (bean.mainPicInfo == null || bean.mainPicInfo.leftBottomCover == null) null else bean.mainPicInfo.leftBottomCover.coverText)
                .withProductImg(if (bean.mainPicInfo == null || bean.mainPicInfo.mainPic == null) null else bean.mainPicInfo.mainPic.url)
                .withSalePrice(if (bean.priceInfo == null || bean.priceInfo.price == null) null else bean.priceInfo.price.text)
                .withSparePriceStr(if (bean.priceInfo == null || bean.priceInfo.contrast == null) null else bean.priceInfo.contrast.text)
                .withSparePriceStrColor(if (bean.priceInfo == null || bean.priceInfo.contrast == null) null else bean.priceInfo.contrast.fontColor)
                .withSparePriceStrLine(if (bean.priceInfo == null || bean.priceInfo.contrast == null) null else bean.priceInfo.contrast.type)
                .withParam(buildPropertyText(bean.mainProductInfo?.property))
                .build() as ProductCardPopParams
    }

    /**
     * Joins the property texts that are not empty with " | ". Each text gets its fontColor
     * (falling back to #666666) and each bar a light gray. Returns null for a null or empty list,
     * but an empty builder when every entry lacks text. Example: A, B and an empty third entry
     * build "A | B | ", which is trimmed to "A | B".
     */
    private fun buildPropertyText(list: List<ProductListResBean.TextBean>?): SpannableStringBuilder? {
        return list?.takeIf { it.isNotEmpty() }?.let { textList ->
            val textBuilder = SpannableStringBuilder()
            textList.forEachIndexed { index, textBean ->
                textBean?.takeIf { !it.text.isNullOrEmpty() }?.let {
                    textBuilder.append(it.text)
                    // The span starts at the length minus the text's length, so it covers exactly
                    // the characters just appended.
                    textBuilder.setSpan(ForegroundColorSpan(ColorTools.parseColorOrFallback(it.fontColor, "#666666")),
                            textBuilder.length - it.text!!.length, textBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // As in the lowest-price text, an empty final entry leaves a trailing " | "
                    // after the previous one, which is removed after the loop.
                    if (index != textList.size - 1) {
                        // 不是最后一条则添加 （|）
                        textBuilder.append(" | ")
                        // After the three-character " | " is appended, length-2 to length-1 is the
                        // bar itself, so only the bar gets the separator color.
                        textBuilder.setSpan(ForegroundColorSpan(ColorTools.parseColorOrFallback("#D8D8D8", "#999999")),
                                textBuilder.length - 2, textBuilder.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            if (textBuilder.endsWith(" | ")) {
                // Deletes three characters, which is exactly the length of the separator.
                textBuilder.delete(textBuilder.length - 3, textBuilder.length)
            }
            textBuilder
        }
    }


    /**
     * 构建最底部卖点，拼接后超过一行时不再继续追加
     */
    private fun buildLowestPriceText(list: List<ProductListResBean.ProductListModuleBean.ProductBean.MainProductInfoBean.LowestPriceTextBean>?, context: Context?): SpannableStringBuilder? {
        // The method returns from inside let, so the final null is reached only for a null or
        // empty list.
        list?.takeIf { it.isNotEmpty() }?.let { textList ->
            val textBuilder = SpannableStringBuilder()
            textList.forEachIndexed { index, textBean ->
                textBean.text?.takeIf { !it.isNullOrEmpty() }?.let {
                    // The candidate is the text accepted so far plus this item, measured before
                    // the item is committed.
                    val tempText = SpannableStringBuilder()
                    tempText.append(textBuilder)
                    tempText.append(it)
                    // A new 10sp TextView is built for each candidate and is used here only to
                    // count lines.
                    val textView = TextView(context)
                    textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    textView.text = tempText
                    textView.textSize = 10f
                    // The available width is half the screen after three 8dp gaps, minus 10dp on
                    // each side and another 5dp. With a 1080px screen at 3px per dp: (1080 - 72) /
                    // 2 - 60 - 15 = 429px.
                    val textViewLines = TextViewTools.getMaxVisibleLines(textView,
                            (ScreenUtils.getScreenWidth() - (Dimen2Utils.dpToPx(context, 8.0f) * 3)) / 2 - Dimen2Utils.dpToPx(context, 10.0f) * 2 - (Dimen2Utils.dpToPx(context, 5.0f)))
                    Logger2.log(" zt textViewLines", " tempText $tempText   --  textViewLines : $textViewLines")
                    // 超过一行则去掉末尾的分隔符后直接返回
                    if (textViewLines > 1 && textBuilder.length >= 2) {
                        return textBuilder.delete(textBuilder.length - 2, textBuilder.length - 1)
                    }

                    // Commits the item, colored by its textColor with #666666 as the fallback.
                    textBuilder.append(it)
                    textBuilder.setSpan(ForegroundColorSpan(ColorTools.parseColorOrFallback(textBean.textColor, "#666666")),
                            textBuilder.length - it.length, textBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Whether a separator is added depends on the index, not on whether a later
                    // item has text. If the last entries are empty or null, the separator left at
                    // the end is removed after the loop.
                    if (index != textList.size - 1) {
                        // 不是最后一条则添加 （·）
                        textBuilder.append(" · ")
                        // Colors only the middle dot of " · ".
                        textBuilder.setSpan(ForegroundColorSpan(ColorTools.parseColorOrFallback("#D8D8D8", "#999999")),
                                textBuilder.length - 2, textBuilder.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            // This point is reached only when no item overflowed. It trims a whole trailing
            // separator left behind by empty final entries.
            if (textBuilder.endsWith(" · ")) {
                textBuilder.delete(textBuilder.length - 3, textBuilder.length)
            }
            return textBuilder
        }
        return null
    }

    override fun convert(holder: BaseViewHolder?, type: OnProductResultType?, listener: BaseProductCardChain.OnItemClickListener<BaseProductCardChain.OnProductResultType>?) {
        // Both casts assume the chain gives this model only ProductBean items. A non-null item of
        // another type throws ClassCastException, while the listener cast is unchecked for its
        // generic type.
        val listener = listener as OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?
        val bean = type as ProductListResBean.ProductListModuleBean.ProductBean?
        bindCard(holder, bean, listener)
    }

    /**
     * Public, so it can also be called directly with a ProductBean. Does nothing when the holder
     * is null or the layout has no cardView.
     */
    fun bindCard(holder: BaseViewHolder?, bean: ProductListResBean.ProductListModuleBean.ProductBean?, listener: OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?) {
        if (holder == null) return
        val itemCardView = holder.getView<WaterfallProductItemCardViewV7>(R.id.cardView)
        if (itemCardView == null) return
        // The 8dp corner radius is converted to pixels and applied again on every bind.
        itemCardView.radius = Dimen2Utils.dpToPx(itemCardView.context, 8F).toFloat()
        // holder.adapterPosition is read when the click happens, so it follows later position
        // changes. The bean is the one captured at this bind.
        itemCardView.setOnItemClickListener { _, _ ->
            listener?.onItemClick(holder.adapterPosition, bean)
        }
        // A null bean yields null params, which are passed to setData unchanged.
        itemCardView.setData(buildPopParams(itemCardView.context, bean))
    }

    /**
     * Returns a constant, so every item bound by this model reports the same type value.
     */
    override fun getItemType(): Int {
        return 102
    }
}
