/*
 * Binds one product item of a product list to a ProductItemCardViewType31 card for a recycler
 * adapter built on BaseProductCardChain. convert casts the generic item and listener and hands
 * them to setupCard, which fills the card from buildCardParams, then builds a colored property
 * line and attaches click callbacks. buildCardParams copies price, picture-cover, tag and
 * compare-button fields from the bean into a ProductCardPopParams builder and asks
 * buildLowestPriceText for a tag line. That line is trimmed so it fits on one line at the measured
 * card width. Card clicks go back to the listener through the two notify helpers.
 */
package com.ralbenor.hdphone.mvp.model.product

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.hdphone.zljutils.ZljUtils
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ScreenUtils
import com.ralbenor.platformsdk.util.TextViewTools
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardViewType31
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardLabelBean
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardMainPicBean
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardPopParams
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardTagIconBean

class ProductCardPop2Model  : BaseProductCardChain<BaseProductCardChain.OnProductResultType>() {
    override fun getLayoutRes(): Int = R.layout.product_item_pop2

    /**
     * Item view type 7 for this card in the chain.
     */
    override fun getItemType(): Int = 7

    override fun convert(
        holder: BaseViewHolder,
        type: BaseProductCardChain.OnProductResultType?,
        listener: BaseProductCardChain.OnItemClickListener<BaseProductCardChain.OnProductResultType>?
    ) {
        // The casts only compile-time narrow the generic types; a non-null item of another class
        // would fail here with a ClassCastException.
        setupCard(holder, type as ProductListResBean.ProductListModuleBean.ProductBean?,
            listener as BaseProductCardChain.OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?)
    }

    fun setupCard(
        holder: BaseViewHolder,
        bean: ProductListResBean.ProductListModuleBean.ProductBean?,
        listener: BaseProductCardChain.OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?
    ) {
        val cardView = holder.getView<ProductItemCardViewType31>(R.id.card_pop)
        // 设置卡片参数
        cardView.setData(buildCardParams(cardView.context, bean))
        // The property texts are taken once for the joined string; their colors are applied by the
        // loop below.
        val proProperty = bean?.mainProductInfo?.property?.map { it.text }
        // A null or empty property list clears the description instead of leaving a recycled row's
        // old text.
        if (bean?.mainProductInfo?.property.isNullOrEmpty()) {
            cardView.setProductDesc(null)
        } else {
            // offset is the start index of the current property in the joined string. For ["8GB",
            // "256GB"] the text is "8GB | 256GB": the first item colors 0..3, then offset becomes
            // 6 and the second colors 6..11.
            var offset = 0
            val desc = SpannableStringBuilder(proProperty?.joinToString(" | "))
            bean?.mainProductInfo?.property?.forEach {
                val text = it?.text
                if (!text.isNullOrEmpty()) {
                    desc.setSpan(
                        ForegroundColorSpan(
                            ZljUtils.colorUtils().parseColorOrDefault(it?.fontColor, "#262626")
                        ), offset, offset + text.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // The separator color is added only when this item does not reach the end of
                    // the text. In the example, 3 != 11, so the "|" at index 4 is colored. For the
                    // last item, 11 == 11, so nothing is added.
                    if (offset + text.length != desc.length) {
                        desc.setSpan(
                            ForegroundColorSpan(
                                ColorTools.parseColorOrFallback(
                                    "#D8D8D8", "#999999"
                                )
                            ),
                            offset + text.length + 1,
                            offset + text.length + 2,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                // Each step moves past the item plus the three-character " | " separator.
                offset += text.toString().length + 3
                cardView.setProductDesc(desc)
            }
        }
        ProductSearchResultCoreHelper.setFullSpan2(holder.itemView)
        // 设置点击事件
        cardView.setOnItemClickListener { v, params -> notifyItemClick(listener, holder, bean, v, (params as ProductCardPopParams?)) }
        // Child-click params are cast to a non-null type, so a null params value would throw.
        cardView.setOnItemChildClickListener { v, params -> notifyItemChildClick(listener, holder, v, (params as ProductCardPopParams)) }
    }

    private fun buildCardParams(context: Context, bean: ProductListResBean.ProductListModuleBean.ProductBean?): ProductCardPopParams? {
        // A null bean gives null params, which setData receives unchanged.
        return bean?.let {
            val labels = bean.cardInfo?.map { ProductCardLabelBean().mapCardInfoToLabel(it) } ?: arrayListOf()
            val tagIcons = bean.mainProductInfo?.tagLogo?.map { ProductCardTagIconBean().apply {
                img_url = it.url
                proportion = it.proportion
            } } ?: arrayListOf()
            // A top-left cover is built only when the bean has one; otherwise the builder gets
            // null.
            val leftTopCover = if (bean.mainPicInfo?.leftTopCover == null) {
                null
            } else {
                ProductCardMainPicBean().apply {
                    type = bean.mainPicInfo?.leftTopCover?.type
                    coverText = bean.mainPicInfo?.leftTopCover?.coverText
                    coverLogoUrl = bean.mainPicInfo?.leftTopCover?.coverLogo?.url
                    coverLogoProportion = bean.mainPicInfo?.leftTopCover?.coverLogo?.proportion
                }
            }
            // The bottom-left cover feeds two groups: its coverText goes to both withDsPrice and
            // withCouponPrice, and its logo URL goes to both withTagPrice and
            // withCouponPriceBgUrl. The withShowType value decides which style the card uses.
            ProductCardPopParams.
                    ParamsBuilder()
                    .withImgUrl(bean.priceInfo?.contrast?.icon?.url)
                    .withContent(bean.priceInfo?.contrast?.text)
                    .withColor(bean.priceInfo?.contrast?.fontColor)
                    .withLine(bean.priceInfo?.contrast?.type)
                    .withTagPrice(bean.mainPicInfo?.leftBottomCover?.coverLogo?.url)
                    .withLowestPrice(buildLowestPriceText(bean.mainProductInfo?.tagModule?.tagList, context))
                    .withRightIcon(bean.mainProductInfo?.tagModule?.rightIcon)
                    .withRightIconProportion(bean.mainProductInfo?.tagModule?.rightIconProportion)
                    .withProportion(bean.mainPicInfo?.leftBottomCover?.coverLogo?.proportion)
                    .withLabels(labels)
                    .withLeftTop(leftTopCover)
                    .withShowContrast(bean.diffButton?.show)
                    .withIsVs(bean.diffButton?.status)
                    .withProductId(bean.productId)
                    .withProductDes(bean.mainProductInfo?.productName)
                    .withProductNameTagIcons(tagIcons)
                    .withDsPrice(bean.mainPicInfo?.leftBottomCover?.coverText)
                    .withProductImg(bean.mainPicInfo?.mainPic?.url)
                    .withSalePrice(bean.priceInfo?.price?.text)
                    // 优惠券样式
                    .withShowType(bean.mainPicInfo?.leftBottomCover?.type)
                    .withCouponPrice(bean.mainPicInfo?.leftBottomCover?.coverText)
                    .withCouponPriceTextColor(bean.mainPicInfo?.leftBottomCover?.coverTextColor)
                    .withCouponPriceBgUrl(bean.mainPicInfo?.leftBottomCover?.coverLogo?.url)
                    .withCouponBgProportion(bean.mainPicInfo?.leftBottomCover?.coverLogo?.proportion)
                    .build() as ProductCardPopParams?
        }
    }

    private fun buildLowestPriceText(
        list: List<ProductListResBean.ProductListModuleBean.ProductBean.MainProductInfoBean.LowestPriceTextBean>?,
        context: Context
    ): SpannableStringBuilder? {
        // A null or empty list gives null, so the card gets no lowest-price line.
        val filter = list?.takeIf { it.isNotEmpty() }
        if (filter != null) {
            val tempText = SpannableStringBuilder()
            filter.forEachIndexed { i, it ->
                val text: String = it.text ?: return@forEachIndexed
                if (text.isEmpty()) return@forEachIndexed
                val temp = SpannableStringBuilder()
                // temp is the text built so far plus the candidate text, measured before anything
                // is committed.
                temp.append(tempText).append(text)
                // A throwaway 10sp TextView is used to measure how many lines the candidate needs.
                val textViewLines = TextView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    this.text = temp
                    textSize = 10F
                }.let {
                    // The width is half the screen after three 8dp gaps, minus two 10dp paddings
                    // and 5dp. With a 1080px screen at 3 px per dp: (1080 - 72) / 2 - 60 - 15 =
                    // 429.
                    val mMaxWidth = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(context, 8F) * 3) / 2 -
                            Dimen2Utils.dpToPx(context, 10F) * 2 - Dimen2Utils.dpToPx(context, 5F)
                    TextViewTools.getMaxVisibleLines(it, mMaxWidth)
                }
                Logger2.log(" zt textViewLines", " tempText $temp   --  textViewLines : $textViewLines")
                // 超出一行时去掉末尾分隔符并停止拼接
                if (textViewLines > 1 && tempText.length >= 2) {
                    // Deleting index length-2 removes the "·" of the trailing " · " separator.
                    return tempText.delete(tempText.length - 2, tempText.length - 1)
                }

                tempText.append(text)
                // The text just appended is colored with the item's textColor, falling back to
                // #666666.
                tempText.setSpan(
                    ForegroundColorSpan(
                        ColorTools.parseColorOrFallback(it.textColor, "#666666")
                    ), tempText.length - text.length, tempText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // A separator follows every item except the last one by index.
                if (i != filter.size - 1) {
                    tempText.append(" · ")
                    // Span length-2..length-1 covers only the "·" of " · ".
                    tempText.setSpan(
                        ForegroundColorSpan(ColorTools.parseColorOrFallback("#D8D8D8", "#999999")),
                        tempText.length - 2, tempText.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            return tempText
        }
        return null
    }

    private fun notifyItemClick(
        listener: BaseProductCardChain.OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?,
        holder: BaseViewHolder,
        bean: ProductListResBean.ProductListModuleBean.ProductBean?,
        v: View?,
        params: ProductCardPopParams?
    ) {
        // Forwards the card tap as onItemLongClick with the adapter position and the bean.
        listener?.onItemLongClick(holder.adapterPosition, bean)
    }

    private fun notifyItemChildClick(
        listener: BaseProductCardChain.OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?,
        holder: BaseViewHolder,
        v: View?,
        params: ProductCardPopParams
    ) {
        // Child clicks pass the tapped view, the adapter position and the card params to
        // onChildClick.
        listener?.onChildClick(v, holder.adapterPosition, params)
    }
}
