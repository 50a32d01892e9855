/*
 * Maps one ProductBean from a product list onto a WaterfallProductItemCardViewV5Java, as a
 * BaseProductCardChain link that supplies its own layout and item type. The adapter calls convert,
 * which casts the generic type and listener to their ProductBean forms and hands off to
 * bindProduct. bindProduct turns the bean's tag logos, card info, price tag and left-bottom cover
 * into card parameter beans, then assembles a WaterFallFiveBean through its builder and passes it
 * to setData. Two helpers, buildTagText and buildLowestPriceText, join text entries into one
 * colored line that stops growing once it would wrap past one line. Every method first passes its
 * arguments to PatchProxy.proxy with the shared changeQuickRedirect field and skips its own body
 * when the result reports isSupported.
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
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean.ProductListModuleBean.ProductBean
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean.TextBean
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain.OnItemClickListener
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain.OnProductResultType
import com.ralbenor.platformsdk.ui.base.home.app_gray.HomeGray
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ScreenUtils
import com.ralbenor.platformsdk.util.TextViewTools
import com.ralbenor.zljuicommentmodule.component.card.WaterfallProductItemCardViewV5Java
import com.ralbenor.zljuicommentmodule.component.card.bean.params.LowestPriceTextBean
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardActParam
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardLabelBean
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardTagIconBean
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductImageBean
import com.ralbenor.zljuicommentmodule.component.card.bean.params.WaterFallFiveBean
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

@HomeGray(type = 5)
class WaterFallProductV5_V2  : BaseProductCardChain<BaseProductCardChain.OnProductResultType>() {
    private val simpleName = WaterFallProductV5_V2::class.java.simpleName

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Receives the card's click callback, which bindProduct wires up, and reports it to the
     * listener's onItemLongClick with the holder's adapter position read at click time rather than
     * at bind time. Does nothing when listener is null; waterFallFiveBean only appears in the
     * proxy argument list.
     */
    private fun onCardClick(
        listener: OnItemClickListener<ProductBean>?,
        holder: BaseViewHolder,
        bean: ProductBean,
        view: View,
        waterFallFiveBean: WaterFallFiveBean
    ) {
        // The static form of the proxy call: null is passed as the receiver and true as the static
        // flag, while the other methods pass this and false.
        if (PatchProxy.proxy(
                arrayOf(
                    listener,
                    holder,
                    bean,
                    view,
                    waterFallFiveBean
                ), null,
                changeQuickRedirect, true, 7516,
                arrayOf(
                    OnItemClickListener::class.java,
                    BaseViewHolder::class.java,
                    ProductBean::class.java,
                    View::class.java,
                    WaterFallFiveBean::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        listener?.onItemLongClick(holder.adapterPosition, bean)
    }

    /**
     * Joins the non-empty texts of list into one line, each in its own fontColor (fallback
     * #999999), separated by "  |  " with only the bar tinted #D8D8D8. Before adding a text it
     * measures the accepted text plus the candidate, and once that needs more than one line it
     * stops and returns what it has. Returns null for a null or empty list, and an empty builder
     * when every entry is null or blank.
     */
    private fun buildTagText(
        list: List<TextBean?>?,
        context: Context
    ): SpannableStringBuilder? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(
                list,
                context
            ), this,
            changeQuickRedirect, false, 7515,
            arrayOf(
                List::class.java,
                Context::class.java
            ),
            SpannableStringBuilder::class.java
        )
        if (result.isSupported) {
            // A supported proxy result replaces the whole method, including the null-or-empty
            // check below.
            return result.result as SpannableStringBuilder?
        }
        if (list.isNullOrEmpty()) return null
        val spannableString = SpannableStringBuilder()
        // Null beans and beans with empty text are skipped without adding a separator. A separator
        // is only appended after an item that was written and is not at the last index. If later
        // entries are skipped, a trailing separator is removed before returning.
        list.forEachIndexed { index, textBean ->
            textBean?.text?.takeIf { it.isNotEmpty() }?.let { text ->
                val tempSpannableString = SpannableStringBuilder();
                // The candidate is the accepted text so far, with its trailing separator, plus the
                // new text, so the measurement sees exactly what would be shown.
                tempSpannableString.append(spannableString);
                tempSpannableString.append(text);
                // A throwaway TextView at 10sp, never attached to a parent, exists only so
                // TextViewTools can count lines for the candidate.
                val tempText = TextView(context)
                tempText.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                tempText.text = tempSpannableString
                tempText.textSize = 10f;

                // Width budget: screen width minus three 8dp gaps, halved, then minus two 10dp and
                // one 5dp. With 3px per dp on a 1080px screen: (1080 - 72) / 2 = 504, and 504 - 60
                // - 15 = 429px.
                var textWidth : Int = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(context, 8f) * 3) / 2 - Dimen2Utils.dpToPx(context, 10f) * 2 - Dimen2Utils.dpToPx(context, 5f);
                var textViewLines : Int = TextViewTools.getMaxVisibleLines(tempText,textWidth)
                Logger2.d(" xy textViewLines"," tempText "+tempSpannableString +"   --  textViewLines : "+ textViewLines);
                // 超出一行时去掉末尾的分隔符
                if (textViewLines > 1  && spannableString.length >= 3){
                    // Removes the two characters starting at length-3: in "A  |  " (length 6) that
                    // is the bar and the space after it, leaving "A" followed by three spaces.
                    spannableString.delete(spannableString.length - 3,spannableString.length - 1);
                    // This return leaves buildTagText from inside the inline forEachIndexed
                    // lambda, so the remaining entries and the endsWith cleanup after the loop are
                    // skipped.
                    return spannableString
                }

                spannableString.append(text)
                // The span covers just the text appended on the previous line, from the length
                // minus that text's length to the end.
                spannableString.setSpan(
                    ForegroundColorSpan(
                        ColorTools.parseColorOrFallback(
                            textBean?.fontColor,
                            "#999999"
                        )
                    ),
                    spannableString.length.minus(text.length), spannableString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                if (index != list.size.minus(1)) {
                    spannableString.append("  |  ")
                    // Inside the five-character "  |  ", the span from length-3 to length-2 colors
                    // only the bar.
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            ColorTools.parseColorOrFallback(
                                "#D8D8D8",
                                "#999999"
                            )
                        ),
                        spannableString.length.minus(3), spannableString.length.minus(2),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

        }
        // Removes all five separator characters, so "A  |  " becomes "A".
        if (spannableString.endsWith("  |  ")) {
            spannableString.delete(spannableString.length - 5, spannableString.length)
        }
        return spannableString
    }

    /**
     * Same one-line joining as buildTagText, applied to the product's tagList: texts take their
     * textColor with fallback #666666 and are separated by " · ", with only the dot tinted
     * #D8D8D8. Entries here are non-null; only a null or empty text is skipped. A null or empty
     * list gives null.
     */
    private fun buildLowestPriceText(
        list: List<ProductBean.MainProductInfoBean.LowestPriceTextBean>?,
        context: Context
    ): SpannableStringBuilder? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(
                list,
                context
            ), this,
            changeQuickRedirect, false, 7514,
            arrayOf(
                List::class.java,
                Context::class.java
            ),
            SpannableStringBuilder::class.java
        )
        if (result.isSupported) {
            return result.result as SpannableStringBuilder?
        }
        if (list.isNullOrEmpty()) return null
        val spannableString = SpannableStringBuilder()
        // Each measurement uses the accepted text with its trailing " · " plus the next text, at
        // the same 10sp size and width budget as buildTagText.
        list.forEachIndexed { index, textBean ->
            textBean.text?.takeIf { it.isNotEmpty() }?.let {
                val tempSpannableString = SpannableStringBuilder();
                tempSpannableString.append(spannableString);
                tempSpannableString.append(it);
                val tempText = TextView(context)
                tempText.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                tempText.text = tempSpannableString
                tempText.textSize = 10f;

                var textWidth : Int = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(context, 8f) * 3) / 2 - Dimen2Utils.dpToPx(context, 10f) * 2 - Dimen2Utils.dpToPx(context, 5f);
                var textViewLines : Int = TextViewTools.getMaxVisibleLines(tempText,textWidth)
                Logger2.d(" xy textViewLines"," tempText "+tempSpannableString +"   --  textViewLines : "+ textViewLines);
                // 超出一行时去掉末尾的分隔符
                if (textViewLines > 1  && spannableString.length >= 2){
                    // Removes the single character at length-2: "A · " (length 4) loses the dot
                    // and becomes "A" followed by two spaces. The return then leaves the function
                    // and skips the cleanup after the loop.
                    spannableString.delete(spannableString.length - 2,spannableString.length - 1);
                    return spannableString
                }
                spannableString.append(it)
                spannableString.setSpan(
                    ForegroundColorSpan(
                        ColorTools.parseColorOrFallback(textBean.textColor, "#666666")
                    ), spannableString.length.minus(it.length), spannableString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                if (index != list.size.minus(1)) {
                    spannableString.append(" · ")
                    // Inside " · ", the span from length-2 to length-1 colors only the dot.
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            ColorTools.parseColorOrFallback(
                                "#D8D8D8",
                                "#999999"
                            )
                        ), spannableString.length.minus(2), spannableString.length.minus(1),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

        }
        // A trailing " · " left after all later entries were skipped is removed whole, so "A · "
        // becomes "A".
        if (spannableString.endsWith(" · ")) {
            spannableString.delete(spannableString.length - 3, spannableString.length)
        }
        return spannableString

    }


    /**
     * Entry point from the chain. The listener cast is unchecked. The cast of type to ProductBean
     * throws ClassCastException for any other OnProductResultType, while a null type passes
     * through as null and bindProduct returns early.
     */
    override fun convert(
        holder: BaseViewHolder?,
        type: OnProductResultType?,
        listener: BaseProductCardChain.OnItemClickListener<BaseProductCardChain.OnProductResultType>?
    ) {
        val listener = listener as OnItemClickListener<ProductBean>?
        if (PatchProxy.proxy(
                arrayOf(
                    holder,
                    type,
                    listener
                ), this,
                changeQuickRedirect, false, 7517,
                arrayOf(
                    BaseViewHolder::class.java,
                    OnProductResultType::class.java,
                    OnItemClickListener::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        bindProduct(holder, type as ProductBean?, listener)
    }

    /**
     * Builds every parameter object first and only then touches the card view. A null holder or
     * null bean leaves the view untouched.
     */
    fun bindProduct(
        holder: BaseViewHolder?, bean: ProductBean?,
        listener: OnItemClickListener<ProductBean>?
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    holder,
                    bean,
                    listener
                ), this,
                changeQuickRedirect, false, 7513,
                arrayOf(
                    BaseViewHolder::class.java,
                    ProductBean::class.java,
                    OnItemClickListener::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (holder == null || bean == null) {
            return
        }
        //商品标签
        val productNameTagIconList: MutableList<ProductCardTagIconBean> =
            ArrayList()
        // Each tag logo keeps its url and proportion. A missing mainProductInfo or tagLogo leaves
        // an empty list rather than null.
        bean.mainProductInfo?.tagLogo?.forEach {
            productNameTagIconList.add(
                ProductCardTagIconBean().apply {
                    img_url = it.url
                    proportion = it.proportion
                }
            )
        }
        //卡片标签
        val priceTagList: MutableList<ProductCardLabelBean> = ArrayList()
        // priceTagList holds the cardInfo entries mapped through mapCardInfoToLabel and is passed
        // to withCardList below.
        bean.cardInfo?.forEach {
            priceTagList.add(ProductCardLabelBean().mapCardInfoToLabel(it))
        }

        //价格标签
        val cardList: MutableList<ProductCardLabelBean> = ArrayList()
        // Produces at most one label, with the price tag's bgColor used as its border_color. This
        // list, cardList, goes to withPriceTagList.
        bean.priceInfo?.tag?.takeIf { it != null }?.let {
            ProductCardLabelBean().run {
                content = it.text
                border_color = it.bgColor
                font_color = it.fontColor
                cardList.add(this)
            }
        }
        //最低价文案
        val lowestPrice = LowestPriceTextBean()
        bean.mainProductInfo?.lowestPrice?.let {
            lowestPrice.text = it.text
            lowestPrice.textColor = it.textColor
            lowestPrice.isShow = it.isShow
        }

        //活动标
        val actParam = ProductCardActParam()
        // The left-bottom cover type picks where the activity badge comes from. A null or empty
        // type leaves actParam with nothing set but that showType.
        actParam.showType = bean.mainPicInfo?.leftBottomCover?.type
        if (actParam.showType != null && !actParam.showType.isNullOrEmpty()) {
            // Types "4" and "5" read newCombination, which also supplies the background proportion
            // and the colors and hint texts for both halves.
            if (actParam.showType == "4" || actParam.showType == "5") {
                //展示活动标 -- 叠加活动标
                bean.mainPicInfo?.leftBottomCover?.newCombination?.run {
                    this.bgUrl?.takeIf { !it?.url.isNullOrEmpty() }?.let {
                        actParam.bg_url = ProductCardActParam.BgBean(it.url,it.proportion)
                    }
                    this.leftContent?.let {
                        actParam.left_content = ProductCardActParam.LeftContentBean(it.fullPrice,it.reducePrice).setCouponPrice(it.number?.text)
                            .setPriceFontColor(it.number?.fontColor)
                            .setCouponPriceHint(it.des?.text)
                            .setPriceHintFontColor(it.des?.fontColor)
                    }
                    this.rightContent?.let {
                        actParam.right_content = ProductCardActParam.RightContentBean(it.top, it.left, it.right)
                            .setCouponPriceDes(it.text)
                            .setFontColor(it.fontColor)
                    }
                }
            } else {
                // Any other type reads coverLogo first and then combinationLogo. Both write
                // bg_url, so a combinationLogo background with a non-empty url replaces the
                // coverLogo one, and that background is built without a proportion.
                bean.mainPicInfo?.leftBottomCover?.coverLogo?.run {
                    this.url?.takeIf { !it.isNullOrEmpty() }?.let {
                        actParam.bg_url = ProductCardActParam.BgBean(it,this.proportion)
                    }
                }
                bean.mainPicInfo?.leftBottomCover?.combinationLogo?.run {
                    this.bgUrl?.takeIf { !it?.url.isNullOrEmpty() }?.let {
                        actParam.bg_url = ProductCardActParam.BgBean(it.url)
                    }
                    this.leftContent?.let {
                        actParam.left_content = ProductCardActParam.LeftContentBean(it.fullPrice,it.reducePrice)
                    }
                    this.rightContent?.let {
                        actParam.right_content = ProductCardActParam.RightContentBean(it.top, it.left, it.right)
                    }
                }
            }
        }
        // The ?. call skips all binding when getView yields no card view; radius is set to 8dp
        // converted to pixels.
        holder.getView<WaterfallProductItemCardViewV5Java>(R.id.cardView)?.apply {
            radius = Dimen2Utils.dpToPx(context, 8f).toFloat()
            // The callback casts the bean it receives to WaterFallFiveBean and forwards to
            // onCardClick with the holder, bean and listener captured in this bind.
            setOnItemClickListener { view, fiveBean ->
                onCardClick(listener, holder, bean, view, (fiveBean as WaterFallFiveBean))
            }
            // The right-top cover url serves both as the corner image and as the activity url.
            // buildLowestPriceText gets tagList for withLowestPrice, and buildTagText gets the
            // property list for withParam, both measured with this view's context.
            val param = WaterFallFiveBean.WaterFallFiveBuilder()
                .withRightTopCover(ProductImageBean(bean.mainPicInfo?.rightTopCover?.coverLogo?.url,bean.mainPicInfo?.rightTopCover?.coverLogo?.proportion))
                .withActivityUrl(bean.mainPicInfo?.rightTopCover?.coverLogo?.url)
                .withActParam(actParam)
                .withPriceTagList(cardList)
                .withCardList(priceTagList)
                .withLowestPrice(buildLowestPriceText(bean.mainProductInfo?.tagList, context))
                .withProductDes(bean.mainProductInfo?.productName)
                .withProductImg(bean.mainPicInfo?.mainPic?.url)
                .withSparePriceStr(bean.priceInfo?.contrast?.text)
                .withSparePriceStrColor(bean.priceInfo?.contrast?.fontColor)
                .withSparePriceStrLine(bean.priceInfo?.contrast?.type)
                .withDsPrice(bean.mainPicInfo?.leftBottomCover?.coverText)
                .withSalePrice(bean.priceInfo?.price?.text)
                .withProductNameTagIcons(productNameTagIconList)
                .withParam(buildTagText(bean.mainProductInfo?.property, context))
                .build() as WaterFallFiveBean
            // The builder output is cast to WaterFallFiveBean before setData, so build must return
            // that type.
            setData(param)
        }
    }

    /**
     * This layout must contain a WaterfallProductItemCardViewV5Java with id cardView, the view
     * bindProduct looks up.
     */
    override fun getLayoutRes(): Int {
        return R.layout.product_item_water_fall_product_type_v5_java
    }

    override fun getItemType(): Int {
        return 100
    }
}
