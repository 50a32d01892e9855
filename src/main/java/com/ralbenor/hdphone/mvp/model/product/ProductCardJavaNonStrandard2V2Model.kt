/*
 * Turns one product list entry into the parameters of a ProductItemCardViewV18_V2 card and binds
 * that card inside a list row. convert casts the row's item to the product bean and passes it to
 * bindCard. bindCard builds the params through buildCardParams, sets them on the card, and routes
 * the card's click callbacks back to the listener together with the row's adapter position.
 * buildCardParams copies bean fields into a ParamsBuilder and uses buildRecommendText and
 * buildTagModuleText to turn text lists into colored, separated strings that fit on one line.
 * Every method first offers its call to PatchProxy with changeQuickRedirect and returns early when
 * the result reports the call as supported.
 */
package com.ralbenor.hdphone.mvp.model.product

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean.ProductListModuleBean.ProductBean as ListBean
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean.TextBean
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain.OnItemClickListener
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain.OnProductResultType
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ScreenUtils
import com.ralbenor.platformsdk.util.TextViewTools
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardViewV18_V2
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardDiscountBean
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardLabelBean
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardMainPicBean
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardNonStandard2Params
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardTagIconBean
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * Card chain for item type 0x11005; it keeps no per-row state, so one instance can serve every row
 * that has this type.
 */
class ProductCardJavaNonStrandard2V2Model  : BaseProductCardChain<BaseProductCardChain.OnProductResultType>() {

    private fun notifyItemClick(helper: BaseViewHolder?,
                                listener: OnItemClickListener<ListBean>?,
                                bean: ListBean?,
                                v: View?,
                                params: ProductCardNonStandard2Params?) {
        // If the PatchProxy result is supported, the patch has handled the call and the body below
        // is skipped; the other guarded methods follow the same pattern.
        if (PatchProxy.proxy(arrayOf(helper, listener, bean, v, params), null, changeQuickRedirect, true, 7284, arrayOf(BaseViewHolder::class.java, OnItemClickListener::class.java, ListBean::class.java, View::class.java, ProductCardNonStandard2Params::class.java), Void.TYPE).isSupported) {
            return
        }
        // Nothing is reported when the holder is null; otherwise the position is read when the
        // click happens, so it reflects any moves since bind.
        helper?.let { listener?.onItemLongClick(it.adapterPosition, bean) }

    }

    private fun notifyItemChildClick(helper: BaseViewHolder?,
                                     listener: OnItemClickListener<ListBean>?,
                                     childView: View?,
                                     params: ProductCardNonStandard2Params) {
        if (PatchProxy.proxy(arrayOf(helper, listener, childView, params), null, changeQuickRedirect, true, 7285, arrayOf(BaseViewHolder::class.java, OnItemClickListener::class.java, View::class.java, ProductCardNonStandard2Params::class.java), Void.TYPE).isSupported) {
            return
        }
        // The cast params object from the card is passed through unchanged with the current
        // adapter position.
        helper?.let { listener?.onChildClick(childView, it.adapterPosition, params) }

    }

    /**
     * Joins the non-empty texts with "  |  " and colors each one with its own fontColor, or
     * "#999999" given as the fallback. Returns null for a null or empty list; if every entry is
     * empty, it returns an empty builder.
     */
    private fun buildRecommendText(list: List<TextBean>?, context: Context): SpannableStringBuilder? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(list, context), this, changeQuickRedirect, false, 7283, arrayOf(List::class.java, Context::class.java), SpannableStringBuilder::class.java)
        if (result.isSupported) {
            return result.result as SpannableStringBuilder?
        }

        if (list.isNullOrEmpty()) {
            return null
        }
        val str = SpannableStringBuilder()
        list.forEachIndexed { index, bean ->
            bean?.text?.takeIf { it.isNotEmpty() }?.let { text ->
                val tempText = SpannableStringBuilder().append(str).append(text)
                // A throwaway 10sp TextView measures the candidate string, which is the text so
                // far plus the next entry.
                val textView = TextView(context)
                textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                textView.text = tempText
                textView.textSize = 10f
                // Available width is the screen width minus 148dp; on a 1080px screen at density 3
                // that is 1080 − 429 − 15 = 636px.
                val textViewLines = TextViewTools.getMaxVisibleLines(textView, ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(context, 143.0f) - Dimen2Utils.dpToPx(context, 5.0f))
                Logger2.log(" zt textViewLines", " tempText $tempText" + "   -- " + " textViewLines : $textViewLines")
                // Once adding the next entry would need more than one line, the string built so
                // far is trimmed and returned at once, so this entry and all later ones are
                // dropped.
                if (textViewLines > 1 && str.length >= 3) {
                    return str.delete(str.length - 3, str.length - 1)
                }
                str.append(text)
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later at either edge from
                // inheriting this color, so each entry keeps its own color.
                str.setSpan(ForegroundColorSpan(ColorTools.parseColorOrFallback(bean.fontColor, "#999999")), str.length - text.length, str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // No separator after the last list index. If later items are empty or null they
                // are skipped, and the separator left at the end is removed.
                if (index != list.size - 1) {
                    str.append("  |  ")
                    // The offsets length−3 to length−2 cover only the "|" inside "  |  ", so only
                    // the bar gets the light gray and the spaces stay uncolored.
                    str.setSpan(ForegroundColorSpan(ColorTools.parseColorOrFallback("#D8D8D8",
                            "#999999")), str.length - 3, str.length - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

        }
        if (str.endsWith("  |  ")) {
            str.delete(str.length - 5, str.length)
        }
        return str
    }

    /**
     * Builds text the same way as buildRecommendText, but for the tag module. It uses " · " as the
     * separator, textColor with "#666666" as the fallback, and the same one-line width check.
     */
    private fun buildTagModuleText(list: List<ProductListResBean.ProductListModuleBean.ProductBean.MainProductInfoBean.LowestPriceTextBean>?, context: Context): SpannableStringBuilder? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(list, context), this, changeQuickRedirect, false, 7282, arrayOf(List::class.java, Context::class.java), SpannableStringBuilder::class.java)
        if (result.isSupported) {
            return result.result as SpannableStringBuilder?
        }

        if (list.isNullOrEmpty()) {
            return null
        }
        val str = SpannableStringBuilder()
        list.forEachIndexed { index, bean ->
            bean.text?.takeIf { it.isNotEmpty() }?.let { text ->
                val tempText = SpannableStringBuilder().append(str).append(text)
                val textView = TextView(context)
                textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                textView.text = tempText
                textView.textSize = 10f
                val textViewLines = TextViewTools.getMaxVisibleLines(textView, ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(context, 143.0f) - Dimen2Utils.dpToPx(context, 5.0f))
                Logger2.log(" zt textViewLines", " tempText $tempText" + "   -- " + " textViewLines : $textViewLines")
                // Trimming on overflow here allows for the 3-character separator rather than the
                // 5-character one above.
                if (textViewLines > 1 && str.length >= 2) {
                    return str.delete(str.length - 2, str.length - 1)
                }
                str.append(text)
                str.setSpan(ForegroundColorSpan(ColorTools.parseColorOrFallback(bean.textColor, "#666666")), str.length - text.length, str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (index != list.size - 1) {
                    str.append(" · ")
                    // Offsets length−2 to length−1 cover only the "·" in " · ".
                    str.setSpan(ForegroundColorSpan(ColorTools.parseColorOrFallback("#D8D8D8",
                            "#999999")), str.length - 2, str.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

        }
        if (str.endsWith(" · ")) {
            str.delete(str.length - 3, str.length)
        }
        return str
    }

    ////////////////////////////////Chain///////////////////////////////////////////////////

    override fun getItemType(): Int {
        // Fixed view type constant paired with the layout returned by getLayoutRes.
        return 0x11005
    }

    override fun getLayoutRes(): Int {
        return R.layout.product_item_non_standard2_v2
    }

    override fun convert(holder: BaseViewHolder?, type: OnProductResultType?, listener: BaseProductCardChain.OnItemClickListener<BaseProductCardChain.OnProductResultType>?) {
        if (PatchProxy.proxy(arrayOf(holder, type, listener), this, changeQuickRedirect, false, 7286, arrayOf(BaseViewHolder::class.java, OnProductResultType::class.java, OnItemClickListener::class.java), Void.TYPE).isSupported) {
            return
        }
        // The cast to ListBean throws if the row's item is some other OnProductResultType; the
        // listener cast is unchecked.
        bindCard(holder, type as ListBean?, listener as OnItemClickListener<ListBean>?)
    }

    //////////////////////////////////////卡片绑定////////////////////////////////////////

    fun bindCard(holder: BaseViewHolder?, bean: ListBean?, listener: OnItemClickListener<ListBean>?) {
        if (PatchProxy.proxy(arrayOf(holder, bean, listener), this, changeQuickRedirect, false, 7280, arrayOf(BaseViewHolder::class.java, ListBean::class.java, OnItemClickListener::class.java), Void.TYPE).isSupported) {
            return
        }

        // A null holder throws here.
        val view = holder!!.getView<ProductItemCardViewV18_V2>(R.id.card_non_standard)
        view.setData(buildCardParams(bean, view))
        ProductSearchResultCoreHelper.setFullSpan2(holder.itemView)
        // Listeners are set again on every bind and capture this bind's holder and bean, so a
        // recycled view reports its current item.
        view.setOnItemClickListener { childView, params ->
            notifyItemClick(holder, listener, bean, childView, (params as ProductCardNonStandard2Params?))
        }
        view.setOnItemChildClickListener { childView, params ->
            notifyItemChildClick(holder, listener, childView, (params as ProductCardNonStandard2Params))
        }
    }

    /**
     * Returns null for a null bean. Otherwise, each nullable source field simply leaves the
     * matching builder value null.
     */
    fun buildCardParams(bean: ListBean?, v: ProductItemCardViewV18_V2): ProductCardNonStandard2Params? {
        //1 卡片信息初始化
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(bean, v), this, changeQuickRedirect, false, 7281, arrayOf(ListBean::class.java, ProductItemCardViewV18_V2::class.java), ProductCardNonStandard2Params::class.java)
        if (result.isSupported) {
            return result.result as ProductCardNonStandard2Params?
        }

        if (bean == null) return null

        val labelList: MutableList<ProductCardLabelBean> = mutableListOf()
        bean.cardInfo?.let {
            // Each card info entry gives one label, in the list's order.
            it.forEach { cardInfoBean: ListBean.CardInfoBean ->
                labelList.add(ProductCardLabelBean().mapCardInfoToLabel(cardInfoBean))
            }
        }

        val productTags = mutableListOf<ProductCardTagIconBean>()
        // One icon per tagLogo entry; a null entry still adds an icon, with null url and
        // proportion.
        bean.mainProductInfo?.tagLogo?.forEach {
            val iconBean = ProductCardTagIconBean()
            iconBean.img_url = it?.url
            iconBean.proportion = it?.proportion
            productTags.add(iconBean)
        }

        val diffBtn = bean.diffButton

        val tagNew = bean.priceInfo?.tagNew //Tag new
        // The discount bean is always passed, even when tagNew is absent, in which case its type
        // and discount are both null.
        val discountBean = ProductCardDiscountBean()
        discountBean.type = tagNew?.type
        discountBean.discount = tagNew?.text

        //2 数据绑定
        val paramsBuilder = ProductCardNonStandard2Params.ParamsBuilder().withProductType(bean.cardType)
                .withRecommendText(buildRecommendText(bean.mainProductInfo?.property, v.context))
                .withIsVs(diffBtn?.status)
                .withShowContrast(diffBtn?.show)
                .withProductId(bean.productId)
                .withTagPrice(bean.mainPicInfo?.middleCover?.coverText)
                .withProportion(null)
                .withLabels(labelList)
                .withDiscount(discountBean)
                .withJumpUrl(bean.mainProductInfo?.tagModule?.jumpUrl)
                .withRightIcon(bean.mainProductInfo?.tagModule?.rightIcon)
                .withRightIconProportion(bean.mainProductInfo?.tagModule?.rightIconProportion)
                .withTagModule(buildTagModuleText(bean.mainProductInfo?.tagModule?.tagList, v.context))

        // showType decides below which value finally ends up in tag price, which was first set
        // from the middle cover's coverText.
        val showType = bean.mainPicInfo?.leftBottomCover?.type
        paramsBuilder.withShowType(showType)


        if (TextUtils.isEmpty(showType)) {
            // An empty or null showType clears both the tag price and the proportion.
            paramsBuilder.withTagPrice(null).withProportion(null)
        } else if ("1" == showType) {
            // For "1", the middle cover text stays as the tag price and priceInfo.tag text is
            // added as DsPrice.
            paramsBuilder.withDsPrice(bean.priceInfo?.tag?.text)
        } else if ("6" == showType) {
            //"商品需要券后占位的左下角标签"
            paramsBuilder.withCouponPrice(bean.mainPicInfo?.leftBottomCover?.coverText)
            // For "6", the left bottom cover's text, text color, logo url and logo proportion go
            // to the coupon fields, and tag price keeps the middle cover text.
            paramsBuilder.withCouponPriceTextColor(bean.mainPicInfo?.leftBottomCover?.coverTextColor)
            paramsBuilder.withCouponPriceBgUrl(bean.mainPicInfo?.leftBottomCover?.coverLogo?.url)
            paramsBuilder.withCouponBgProportion(bean.mainPicInfo?.leftBottomCover?.coverLogo?.proportion)
        } else {
            // For any other showType, the left bottom cover's logo url replaces the tag price text
            // and its proportion is set.
            paramsBuilder.withTagPrice(bean.mainPicInfo?.leftBottomCover?.coverLogo?.url)
                    .withProportion(bean.mainPicInfo?.leftBottomCover?.coverLogo?.proportion)
        }

        paramsBuilder.withProductNameTagIcons(productTags)
                .withProductImg(bean.mainPicInfo?.mainPic?.url)
                .withProductDes(bean.mainProductInfo?.productName)
                .withSalePrice(bean.priceInfo?.price?.text)


        var leftTop: ProductCardMainPicBean? = null
        // leftTop stays null, and is passed as null, unless the bean has a leftTopCover.
        bean.mainPicInfo?.leftTopCover?.let {//左上角角标描述信息
            leftTop = ProductCardMainPicBean()
            leftTop?.type = it.type
            leftTop?.coverText = it.coverText
            leftTop?.coverLogoUrl = it.coverLogo?.url
            leftTop?.coverLogoProportion = it.coverLogo?.proportion
        }

        paramsBuilder.withLeftTop(leftTop)
        //多端比一比
        bean.priceInfo?.contrast?.let {
            paramsBuilder.withContent(it.text)
            paramsBuilder.withLine(it.type)
            paramsBuilder.withColor(it.fontColor)
            paramsBuilder.withImgUrl(it.icon?.url)
        }
        return paramsBuilder.build()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
