/*
 * Turns one search-result product bean into the parameters of a ProductItemCardViewType32 card and
 * binds it inside a list row. The adapter chain calls convert, which casts the item and listener
 * and hands off to bindCard. bindCard builds ProductCardChoicenessParams through buildCardParams,
 * which uses buildTextSpan to join property texts into one coloured, " | "-separated span. A click
 * on the card goes through dispatchItemClick to the chain's listener with the row's current
 * adapter position. Every method except getItemType and getLayoutRes first calls PatchProxy.proxy
 * with the shared changeQuickRedirect field and its own index, and returns early when that call
 * reports isSupported.
 */
package com.ralbenor.hdphone.mvp.model.product

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardViewType32
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardChoicenessParams
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardLabelBean
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardMainPicBean
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardTagIconBean
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 功能描述：商品搜索结果页【精选】商品卡样式
 */
class ProductCardJavaChoiceness2Model  : BaseProductCardChain<BaseProductCardChain.OnProductResultType>() {

    /**
     * Returns null only for a null or empty list; a list whose entries are all null or have empty
     * text yields an empty, non-null builder.
     */
    private fun buildTextSpan(list: List<ProductListResBean.TextBean?>?): SpannableStringBuilder? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(list), this, changeQuickRedirect, false, 7266, arrayOf(MutableList::class.java), SpannableStringBuilder::class.java)
        if (result.isSupported) return result.result as SpannableStringBuilder?
        if (list.isNullOrEmpty()) return null
        val spBuilder = SpannableStringBuilder()
        // Each kept text gets its own foreground colour span, so one card line can mix colours per
        // segment.
        list.forEachIndexed { index, item ->
            item?.let { textBean ->
                textBean.text?.takeIf { text -> text.isNotEmpty() }?.let {
                    spBuilder.append(it)
                    // The span covers only the text just appended: with "A | " already present
                    // (length 4), appending "BC" gives length 6 and a span from 4 to 6.
                    spBuilder.setSpan(
                        ForegroundColorSpan(
                            ColorTools.parseColorOrFallback
                                (
                                textBean.fontColor, "#666666"
                            )
                        ),
                        spBuilder.length - it.length,
                        spBuilder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The check uses the position in the original list, so null or empty entries
                    // still count toward the last index; a separator left at the end is removed below.
                    if (index != list.size - 1) {
                        spBuilder.append(" | ")
                    }
                }
            }
        }
        // Example: ["A", null] appends "A | " at index 0, because 0 is not the last index 1, then
        // skips null; the trailing three characters are cut here, leaving "A".
        if (spBuilder.endsWith(" | ")) {
            spBuilder.delete(spBuilder.length - 3, spBuilder.length)
        }
        return spBuilder
    }

    override fun getItemType(): Int {
        return 6
    }

    /**
     * bindCard looks up card_choiceness in this layout as a ProductItemCardViewType32, so the
     * layout must keep a view of that id and type.
     */
    override fun getLayoutRes(): Int {
        return R.layout.product_item_choiceness_java_2
    }

    override fun convert(holder: BaseViewHolder, jsonBean: BaseProductCardChain.OnProductResultType?, listener: BaseProductCardChain.OnItemClickListener<BaseProductCardChain.OnProductResultType>?) {
        if (PatchProxy.proxy(arrayOf(holder, jsonBean, listener), this, changeQuickRedirect, false, 7268, arrayOf(
            BaseViewHolder::class.java, BaseProductCardChain.OnProductResultType::class.java, BaseProductCardChain.OnItemClickListener::class.java), Void.TYPE).isSupported) return
        // This is a checked cast: null passes through, but any other OnProductResultType subtype
        // routed to this card throws ClassCastException. The listener cast below is generic and is
        // not checked at runtime.
        val param = jsonBean as ProductListResBean.ProductListModuleBean.ProductBean?
        bindCard(holder, param, listener as BaseProductCardChain.OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?)

    }

    fun bindCard(holder: BaseViewHolder?, bean: ProductListResBean.ProductListModuleBean.ProductBean?, listener: BaseProductCardChain.OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?) {
        if (PatchProxy.proxy(arrayOf(holder, bean, listener), this, changeQuickRedirect, false, 7264, arrayOf(
            BaseViewHolder::class.java, ProductListResBean.ProductListModuleBean.ProductBean::class.java, BaseProductCardChain.OnItemClickListener::class.java), Void.TYPE).isSupported) return
        // A null holder throws here through !!, while a null bean is allowed and leads to
        // setData(null).
        holder!!.getView<ProductItemCardViewType32>(com.ralbenor.hdphone.R.id.card_choiceness).run {
            setData(buildCardParams(bean))
            ProductSearchResultCoreHelper.setFullSpan2(holder.itemView)
            // The lambda captures holder and bean, so the position is read when the click happens
            // rather than when the row was bound.
            setOnItemClickListener { view, params ->
                dispatchItemClick(holder, listener, bean, view, (params as ProductCardChoicenessParams?))
            }
        }
    }

    /**
     * Returns null for a null bean; otherwise every source field is optional and absent values are
     * passed to the builder as null.
     */
    fun buildCardParams(bean: ProductListResBean.ProductListModuleBean.ProductBean?): ProductCardChoicenessParams? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(bean), this, changeQuickRedirect, false, 7265, arrayOf(ProductListResBean.ProductListModuleBean.ProductBean::class.java), ProductCardChoicenessParams::class.java)
        if (result.isSupported) return result.result as ProductCardChoicenessParams?
        return bean?.let {
            // Missing cardInfo gives an empty label list rather than null.
            val productLabels = it.cardInfo?.map { item -> ProductCardLabelBean().mapCardInfoToLabel(item) } ?: mutableListOf()
            // The price tag feeds both the tag list here and, for cover type "1", the withDsPrice
            // value below.
            val specInfoBean = it.priceInfo?.tag?.let { spec->
                ProductCardLabelBean().apply {
                    content = spec.text
                    border_color = spec.bgColor
                    font_color = spec.fontColor
                }
            }
            val products = mutableListOf<ProductCardTagIconBean>()
            // Null logo entries still produce an icon bean, with a null url and proportion.
            val prodTagLogos = it.mainProductInfo?.tagLogo?.map { item->
                ProductCardTagIconBean().apply {
                    img_url = item?.url
                    proportion = item?.proportion
                }
            }
            prodTagLogos?.let { logos->
                products.addAll(logos)
            }

            // withTagPrice and withProportion get defaults here; the branch on the left-bottom
            // cover type below may call them again.
            val paramsBuilder = ProductCardChoicenessParams.ParamsBuilder()
                .withShowDiff(it.diffButton?.show)
                .withProductType(it.cardType)
                .withRecommendParams(buildTextSpan(it.mainProductInfo?.property))
                .withIsVs(it.diffButton?.status)
                .withTagPrice(it.mainPicInfo?.middleCover?.coverText)
                .withProportion(null)
                .withLabels(productLabels)
                .withTagList(specInfoBean?.let { s -> arrayListOf(s) })
            paramsBuilder.withShowType(it.mainPicInfo?.leftBottomCover?.type)
            // 按左下角角标类型填充对应字段
            if (it.mainPicInfo?.leftBottomCover?.type.isNullOrEmpty()) {
                paramsBuilder.withTagPrice(null)
                    .withProportion(null)
            } else if (it.mainPicInfo?.leftBottomCover?.type=="1") {
                paramsBuilder.withDsPrice(it.priceInfo?.tag?.text)
            } else if (it.mainPicInfo?.leftBottomCover?.type=="6") {
                paramsBuilder.withCouponPrice(it.mainPicInfo?.leftBottomCover?.coverText)
                paramsBuilder.withCouponPriceTextColor(it.mainPicInfo?.leftBottomCover?.coverTextColor)
                paramsBuilder.withCouponPriceBgUrl(it.mainPicInfo?.leftBottomCover?.coverLogo?.url)
                paramsBuilder.withCouponBgProportion(it.mainPicInfo?.leftBottomCover?.coverLogo?.proportion)
            } else {
                paramsBuilder.withTagPrice(it.mainPicInfo?.leftBottomCover?.coverLogo?.url)
                    .withProportion(it.mainPicInfo?.leftBottomCover?.coverLogo?.proportion)
            }
            paramsBuilder.withProductNameTagIcons(products)
                .withProductImg(it.mainPicInfo?.mainPic?.url)
                .withProductDes(it.mainProductInfo?.productName)
                .withSalePrice(it.priceInfo?.price?.text)
            // Without a contrast price, content, line, colour and image url are never set on the
            // builder.
            it.priceInfo?.contrast?.let { spec->
                paramsBuilder.withContent(spec.text)
                paramsBuilder.withLine(spec.type)
                paramsBuilder.withColor(spec.fontColor)
                paramsBuilder.withImgUrl(spec.icon?.url)
            }
            // A missing left-top cover passes null to withLeftTop.
            paramsBuilder.withLeftTop(it.mainPicInfo?.leftTopCover?.let {topCover->
                ProductCardMainPicBean().apply {
                    type = topCover.type
                    coverText = topCover.coverText
                    coverLogoUrl = topCover.coverLogo?.url
                    coverLogoProportion = topCover.coverLogo?.proportion
                }
            })

            paramsBuilder.build()
        }
    }

    private fun dispatchItemClick(holder: BaseViewHolder,
                                  listener: BaseProductCardChain.OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?,
                                  bean: ProductListResBean.ProductListModuleBean.ProductBean?,
                                  view: View?,
                                  params: ProductCardChoicenessParams?) {
        if (PatchProxy.proxy(arrayOf(holder, listener, bean, view, params), null, changeQuickRedirect, true, 7267, arrayOf(
            BaseViewHolder::class.java, BaseProductCardChain.OnItemClickListener::class.java,
            ProductListResBean.ProductListModuleBean.ProductBean::class.java, View::class.java,
            ProductCardChoicenessParams::class.java), Void.TYPE).isSupported) return
        // adapterPosition is RecyclerView.NO_POSITION (-1) when the row is no longer bound to an
        // adapter item.
        val position = holder.adapterPosition
        // The params from the card are not forwarded; only the position and bean reach the
        // listener, and a null listener makes the click a no-op.
        listener?.onItemLongClick(position, bean)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
