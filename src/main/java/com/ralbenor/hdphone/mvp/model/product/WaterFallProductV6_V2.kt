/*
 * Turns one product-list entry into the display data for a waterfall product card and binds it to
 * the card view in a list row. The adapter calls convert, which casts the result and listener to
 * product types and hands them to bindCardData. bindCardData gathers name tag icons, card labels,
 * price tags, the lower-left cover activity parameters and a colored property line, then feeds
 * them all to one accessory-bean builder and sets the result on the card. The card's click
 * callback is forwarded to the listener's long-click method with the row's adapter position. Each
 * method first offers its call to PatchProxy with the shared changeQuickRedirect, and returns at
 * once when a patch handles it.
 */
package com.ralbenor.hdphone.mvp.model.product

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean.ProductListModuleBean.ProductBean
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain.OnItemClickListener
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain.OnProductResultType
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.zljuicommentmodule.component.card.WaterfallProductItemCardViewV6Java
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardActParam
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardLabelBean
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardTagIconBean
import com.ralbenor.zljuicommentmodule.component.card.bean.params.WaterFallAccessoryV6Bean
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class WaterFallProductV6_V2  : BaseProductCardChain<BaseProductCardChain.OnProductResultType>() {

    /**
     * 构建属性富文本
     */
    private fun buildPropertySpans(list: List<ProductListResBean.TextBean?>?): SpannableStringBuilder? {
        val redirectTarget: Array<Class<*>?> =
            arrayOf(MutableList::class.java)
        // Passes the arguments, parameter types and return type to PatchProxy. When a patch in
        // changeQuickRedirect handles this method, isSupported is true and the patched result is
        // returned in place of the body below.
        val patchRedirectResult = PatchProxy.proxy(
            arrayOf(list),
            this, changeQuickRedirect, false, 7527, redirectTarget,
            SpannableStringBuilder::class.java
        )
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as SpannableStringBuilder
        }

        // A null or empty list gives null, but a list whose entries all have empty text gives an
        // empty builder, not null.
        if (list == null || list.isEmpty()) return null
        val builder = SpannableStringBuilder()
        for ((index, bean) in list.withIndex()) {
            val text = bean?.text
            if (text.isNullOrEmpty()) continue
            builder.append(text)
            // The span covers only the text just appended: its start is the new length minus that
            // text's length. "#666666" is passed as the fallback color when the entry has no
            // usable fontColor.
            builder.setSpan(
                ForegroundColorSpan(
                    ColorTools.parseColorOrFallback(
                        bean.fontColor,
                        "#666666"
                    )
                ),
                builder.length - text.length,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Whether a separator follows depends on the entry's position in the list; one left
            // at the end by empty later entries is removed below. For ["A", "B"] the result is
            // "A | B".
            if (index != list.size - 1) {
                builder.append(" | ")
            }
        }
        // Example: for ["A", "B", ""] the loop builds "A | B | " because "B" is not the last
        // entry, and these three characters are cut to leave "A | B".
        if (builder.endsWith(" | ")) {
            builder.delete(builder.length - 3, builder.length)
        }
        return builder
    }

    override fun convert(
        holder: BaseViewHolder?,
        type: OnProductResultType?,
        listener: BaseProductCardChain.OnItemClickListener<BaseProductCardChain.OnProductResultType>?
    ) {
        // An unchecked cast that reuses the incoming listener with ProductBean as its item type,
        // so bindCardData and the click dispatch can pass the product itself.
        val listener = listener as OnItemClickListener<ProductBean?>?
        val redirectTarget: Array<Class<*>?> =
            arrayOf(BaseViewHolder::class.java, OnProductResultType::class.java, OnItemClickListener::class.java)
        val patchRedirectResult = PatchProxy.proxy(
            arrayOf(holder, type, listener),
            this, changeQuickRedirect, false, 7529, redirectTarget,
            Void.TYPE
        )
        if (patchRedirectResult.isSupported) {
            return
        }

        // The `as` cast throws ClassCastException if a non-null type is not a ProductBean; a null
        // type reaches bindCardData and is ignored there.
        bindCardData(holder, type as ProductBean?, listener)
    }

    fun bindCardData(
        holder: BaseViewHolder?,
        item: ProductBean?,
        listener: OnItemClickListener<ProductBean?>?
    ) {
        val redirectTarget: Array<Class<*>?> =
            arrayOf(
                BaseViewHolder::class.java,
                ProductBean::class.java, OnItemClickListener::class.java
            )
        val patchRedirectResult = PatchProxy.proxy(
            arrayOf(holder, item, listener),
            this, changeQuickRedirect, false, 7526, redirectTarget, Void.TYPE
        )
        if (patchRedirectResult.isSupported) {
            return
        }

        // Without a holder or an item nothing is bound, so the card keeps whatever it showed
        // before.
        if (holder == null || item == null) return

        val mainProductInfo = item.mainProductInfo
        // 装配商品名标
        val tagIcons = ArrayList<ProductCardTagIconBean>()
        // Copies each tag logo's URL and proportion, in list order, into the icons drawn beside
        // the product name.
        mainProductInfo?.tagLogo?.forEach { tag ->
            val bean = ProductCardTagIconBean()
            bean.img_url = tag.url
            bean.proportion = tag.proportion
            tagIcons.add(bean)
        }

        // 装配卡片标签
        val cardInfos = ArrayList<ProductCardLabelBean>()
        // Each card info entry is mapped onto a new label bean, and the list order is kept.
        item.cardInfo?.forEach { cardInfo ->
            cardInfos.add(ProductCardLabelBean().mapCardInfoToLabel(cardInfo))
        }

        // 装配价格标签
        val priceTags = ArrayList<ProductCardLabelBean>()
        val priceInfo = item.priceInfo
        // At most one price tag is built. The tag's background color is stored as the label's
        // border color.
        priceInfo?.tag?.let { priceTag ->
            val bean = ProductCardLabelBean()
            bean.content = priceTag.text
            bean.border_color = priceTag.bgColor
            bean.font_color = priceTag.fontColor
            priceTags.add(bean)
        }

        val actParam = ProductCardActParam()
        actParam.showType = item.mainPicInfo?.leftBottomCover?.type
        // With no cover type, actParam carries only its empty showType, and no background or
        // content is set.
        if (!actParam.showType.isNullOrEmpty()) {
            // Types "4" and "5" read the newCombination block and its number and des colors. Every
            // other type reads coverLogo and combinationLogo instead.
            if (actParam.showType == "4" || actParam.showType == "5") {
                item.mainPicInfo?.leftBottomCover?.newCombination?.let { newCombination ->
                    newCombination.bgUrl?.url?.let {
                        // An empty URL is skipped, so bg_url stays unset rather than pointing at
                        // an empty image.
                        if (it.isNotEmpty()) {
                            val bgBean = ProductCardActParam.BgBean(
                                it, newCombination.bgUrl?.proportion
                            )
                            actParam.bg_url = bgBean
                        }
                    }
                    newCombination.leftContent?.let { leftContent ->
                        actParam.left_content =
                            ProductCardActParam.LeftContentBean(
                                leftContent.fullPrice,
                                leftContent.reducePrice
                            )
                                .setCouponPrice((leftContent.number)?.text)
                                .setPriceFontColor((leftContent.number)?.fontColor)
                                .setCouponPriceHint((leftContent.des)?.text)
                                .setPriceHintFontColor((leftContent.des)?.fontColor)
                    }
                    newCombination.rightContent?.let {
                        actParam.right_content = ProductCardActParam.RightContentBean(
                            it.top, it.left, it.right
                        ).setCouponPriceDes(it.text).setFontColor(it.fontColor)
                    }
                }
            } else {
                // In this branch coverLogo is applied first. If combinationLogo also has a
                // non-empty URL, its background replaces this one, and that background has no
                // proportion.
                item.mainPicInfo?.leftBottomCover?.coverLogo?.let { bgUrl ->
                    bgUrl.url?.let {
                        if (it.isNotEmpty()) {
                            val bgBean = ProductCardActParam.BgBean(it, bgUrl.proportion)
                            actParam.bg_url = bgBean
                        }
                    }
                }

                item.mainPicInfo?.leftBottomCover?.combinationLogo?.let { combination ->
                    combination.bgUrl?.url?.let {
                        if (it.isNotEmpty()) {
                            val bgBean = ProductCardActParam.BgBean(it)
                            actParam.bg_url = bgBean
                        }
                    }
                    // Unlike the newCombination branch, only the full and reduce prices are passed
                    // here. No coupon text or colors are set.
                    combination.leftContent?.let { leftContent ->
                        actParam.left_content =
                            ProductCardActParam.LeftContentBean(
                                leftContent.fullPrice,
                                leftContent.reducePrice
                            )
                    }
                    combination.rightContent?.let { rightContent ->
                        actParam.right_content =
                            ProductCardActParam.RightContentBean(
                                rightContent.top,
                                rightContent.left,
                                rightContent.right
                            )
                    }
                }
            }
        }

        // 绑定卡片
        val cardView =
            holder.getView<WaterfallProductItemCardViewV6Java>(R.id.cardView) ?: return
        // Sets an 8 dp corner radius, converted to pixels for this device. On a density of 3, for
        // example, it is 24 px.
        cardView.radius = Dimen2Utils.dpToPx(cardView.context, 8f).toFloat()
        // Each card click is routed to dispatchItemLongClick, which passes the row and product on
        // to the listener.
        cardView.setOnItemClickListener { v, bean ->
            dispatchItemLongClick(
                listener, holder, item, v, (bean as WaterFallAccessoryV6Bean?)
            )
        }
        // Every field can be null except the three lists, which are empty when the source has no
        // data. The property line is null only when the item has no property list or that list is
        // empty.
        val data = WaterFallAccessoryV6Bean.AccessoryWaterBeanBuilder()
            .withActParam(actParam)
            .withCardList(cardInfos)
            .withPriceTagList(priceTags)
            .withProductDes(item.mainProductInfo?.productName)
            .withProductImg(item.mainPicInfo?.mainPic?.url)
            .withSalePrice(item.priceInfo?.price?.text)
            .withSparePriceStr(item.priceInfo?.contrast?.text)
            .withSparePriceStrColor(item.priceInfo?.contrast?.fontColor)
            .withSparePriceStrLine(item.priceInfo?.contrast?.type)
            .withDsPrice(item.mainPicInfo?.leftBottomCover?.coverText)
            .withProductNameTagIcons(tagIcons)
            .withParam(buildPropertySpans(item.mainProductInfo?.property))
            .build() as WaterFallAccessoryV6Bean
        cardView.setData(data)
    }

    /**
     * This layout has to contain a WaterfallProductItemCardViewV6Java with id cardView. If
     * bindCardData cannot find it, the method returns without binding anything.
     */
    override fun getLayoutRes(): Int {
        return R.layout.product_item_water_fall_product_type_v6_java
    }

    override fun getItemType(): Int {
        // Returns the fixed value 101 as the view type for rows built by this chain.
        return 101
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private fun dispatchItemLongClick(
            listener: OnItemClickListener<ProductBean?>?,
            holder: BaseViewHolder,
            item: ProductBean,
            v: View?,
            bean: WaterFallAccessoryV6Bean?
        ) {
            val redirectTarget: Array<Class<*>?> =
                arrayOf(
                    OnItemClickListener::class.java,
                    BaseViewHolder::class.java, ProductBean::class.java, View::class.java,
                    WaterFallAccessoryV6Bean::class.java
                )
            // Because this method is static, null is passed in place of `this` and true marks it
            // as static for PatchProxy.
            val patchRedirectResult = PatchProxy.proxy(
                arrayOf(listener, holder, item, v, bean),
                null, changeQuickRedirect, true, 7528, redirectTarget, Void.TYPE
            )
            if (patchRedirectResult.isSupported) {
                return
            }

            // The holder's current adapter position is reported, which is RecyclerView.NO_POSITION
            // (-1) when the row is no longer bound. The bean from the card is not forwarded.
            listener?.onItemLongClick(holder.adapterPosition, item)
        }
    }
}
