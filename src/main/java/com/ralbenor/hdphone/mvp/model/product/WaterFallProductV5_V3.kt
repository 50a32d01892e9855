/*
 * Turns one product bean from a product list response into the data bundle of a waterfall product
 * card and binds it to the card view in a list row. convert casts the adapter's generic item and
 * listener to the product types and passes them to bindCard. bindCard gathers name tag icons, card
 * labels, a discount tag and an activity cover description, then sets them on the card through a
 * WaterFallFiveBean builder. Two private helpers join text entries into coloured spannable lines
 * with separators, measuring each candidate string in a throwaway TextView and stopping before the
 * text would wrap past one line. No state is kept between calls.
 */
package com.ralbenor.hdphone.mvp.model.product

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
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
import com.ralbenor.zljuicommentmodule.component.card.WaterfallProductItemCardViewV5JavaV2
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardActParam
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardDiscountBean
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardLabelBean
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardTagIconBean
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductImageBean
import com.ralbenor.zljuicommentmodule.component.card.bean.params.WaterFallFiveBean

/**
 * Card chain for one product layout: getLayoutRes and getItemType describe the row, and convert
 * fills it.
 */
class WaterFallProductV5_V3  : BaseProductCardChain<BaseProductCardChain.OnProductResultType>() {
    private val TAG = WaterFallProductV5_V3::class.java.simpleName

    /**
     * Returns null for a null or empty list, and an empty builder when every entry has empty text.
     * Entries with null or empty text are skipped. Each kept entry is appended in its textColor,
     * falling back to #666666, and is followed by a grey " · " only if a later entry still has
     * text.
     */
    private fun buildLowestPriceText(
        textBeanList: List<ProductListResBean.ProductListModuleBean.ProductBean.MainProductInfoBean.LowestPriceTextBean>?,
        context: Context
    ): SpannableStringBuilder? {
        var lowestPriceText: SpannableStringBuilder? = null
        textBeanList?.takeIf { it.isNotEmpty() }?.let { list ->
            lowestPriceText = SpannableStringBuilder()
            list.forEachIndexed { index, textBean ->
                textBean.text?.takeIf { it.isNotEmpty() }?.let { str ->
                    lowestPriceText?.apply {
                        // The candidate is the text built so far plus the next entry, and it is
                        // measured before anything is committed to the builder.
                        val tempText = SpannableStringBuilder()
                        tempText.append(this)
                        tempText.append(str)
                        // A fresh TextView at 10 sp is created for each kept entry only to count
                        // lines; it is not added to any layout here.
                        val tempTextView = TextView(context)
                        tempTextView.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        tempTextView.text = tempText
                        tempTextView.textSize = 10F
                        // Width example: if getScreenWidth returns 1080 and dpToPx gives 24, 30
                        // and 15 for 8, 10 and 5, the width is (1080 - 3 * 24) / 2 - 2 * 30 - 15 =
                        // 504 - 60 - 15 = 429.
                        val textViewLines = TextViewTools.getMaxVisibleLines(
                            tempTextView,
                            ((ScreenUtils.getScreenWidth() - 3 * Dimen2Utils.dpToPx(context, 8f)) / 2
                                    - 2 * Dimen2Utils.dpToPx(context, 10f)
                                    - Dimen2Utils.dpToPx(context, 5f))
                        )
                        Logger2.log(
                            " zt textViewLines",
                            " tempText $tempText   --  textViewLines : $textViewLines"
                        )

                        // This return leaves the whole function, because forEachIndexed, let and
                        // apply are inline, so the remaining entries are dropped. A first entry
                        // that wraps on its own is still appended, because the builder is empty
                        // then and the length check fails.
                        if (textViewLines > 1 && this.length >= 2) {
                            // On every later kept entry the builder ends in the " · " added after
                            // the previous entry, so deleting from length - 2 to length - 1
                            // removes only the middle dot and keeps its two spaces.
                            return this.delete(this.length - 2, this.length - 1)
                        }

                        append(str)
                        // The colour span covers exactly the characters just appended, from length
                        // - str.length to length.
                        setSpan(
                            ForegroundColorSpan(
                                ColorTools.parseColorOrFallback(
                                    textBean.textColor,
                                    "#666666"
                                )
                            ),
                            this.length - str.length,
                            this.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // The separator is appended only when a later entry has non-empty text.
                        if (list.subList(index + 1, list.size).any { !it.text.isNullOrEmpty() }) {
                            append(" · ")
                            // The span covers only the dot, the second character from the end of "
                            // · "; both colour arguments are fixed literals.
                            setSpan(
                                ForegroundColorSpan(
                                    ColorTools.parseColorOrFallback(
                                        "#D8D8D8",
                                        "#999999"
                                    )
                                ),
                                this.length - 2,
                                this.length - 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
            }
        }
        // Null here only when the input list was null or empty.
        return lowestPriceText
    }

    /**
     * Runs the same measuring loop as buildLowestPriceText, but over property entries that may
     * themselves be null. Text falls back to #999999, and entries are joined by "  |  ".
     */
    private fun buildPropertyText(
        textbenlist: List<ProductListResBean.TextBean?>?,
        context: Context
    ): SpannableStringBuilder? {
        var propertyText: SpannableStringBuilder? = null
        textbenlist?.takeIf { it.isNotEmpty() }?.let { list ->
            propertyText = SpannableStringBuilder()
            list.forEachIndexed { index, textBean ->
                textBean?.text?.takeIf { it.isNotEmpty() }?.let { str ->
                    propertyText?.apply {
                        val tempText = SpannableStringBuilder()
                        tempText.append(this)
                        tempText.append(str)
                        val tempTextView = TextView(context)
                        tempTextView.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        tempTextView.text = tempText
                        tempTextView.textSize = 10F
                        // The same available width as in buildLowestPriceText, so both lines are
                        // measured against one column.
                        val textViewLines = TextViewTools.getMaxVisibleLines(
                            tempTextView,
                            ((ScreenUtils.getScreenWidth() - 3 * Dimen2Utils.dpToPx(context, 8f)) / 2
                                    - 2 * Dimen2Utils.dpToPx(context, 10f)
                                    - Dimen2Utils.dpToPx(context, 5f))
                        )
                        Logger2.log(
                            " zt textViewLines",
                            " tempText $tempText   --  textViewLines : $textViewLines"
                        )

                        // On a wrap the builder ends in "  |  ", so deleting from length - 3 to
                        // length - 1 removes the bar and the space after it, leaving three spaces.
                        // The length check fails only on the first kept entry, when the builder is
                        // still empty.
                        if (textViewLines > 1 && this.length >= 3) {
                            return this.delete(this.length - 3, this.length - 1)
                        }

                        append(str)
                        setSpan(
                            ForegroundColorSpan(
                                ColorTools.parseColorOrFallback(
                                    textBean.fontColor,
                                    "#999999"
                                )
                            ),
                            this.length - str.length,
                            this.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // The separator is appended only when a later entry has non-empty text.
                        if (list.subList(index + 1, list.size).any { !it?.text.isNullOrEmpty() }) {
                            append("  |  ")
                            // The span covers only the bar, the third character from the end of "
                            // |  ".
                            setSpan(
                                ForegroundColorSpan(
                                    ColorTools.parseColorOrFallback(
                                        "#D8D8D8",
                                        "#999999"
                                    )
                                ),
                                this.length - 3,
                                this.length - 2,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
            }
        }
        return propertyText
    }

    /**
     * Both casts are unchecked. A non-null data that is not a ProductBean throws
     * ClassCastException here, while a null data passes through as null and bindCard then does
     * nothing.
     */
    override fun convert(
        helper: BaseViewHolder?,
        data: BaseProductCardChain.OnProductResultType?,
        listener: BaseProductCardChain.OnItemClickListener<BaseProductCardChain.OnProductResultType>?
    ) {
        val listener = listener as OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?
        bindCard(helper, data as ProductListResBean.ProductListModuleBean.ProductBean?, listener)
    }

    /**
     * Can also be called directly with a ProductBean. Nothing happens when the holder or the bean
     * is null. Otherwise every value read from the bean is optional, and a missing field passes
     * null on to the builder.
     */
    fun bindCard(
        helper: BaseViewHolder?,
        productBean: ProductListResBean.ProductListModuleBean.ProductBean?,
        listener: OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?
    ) {
        val pb = productBean
        if (helper != null && pb != null) {

            //产品名第一部分，tag标签-----------------------------------------------------------------------------------------------------------------------
            val mainProductInfoBean = pb.mainProductInfo
            // A null tagLogo leaves productCardTagIconBeans empty rather than null, so the builder
            // always receives a list.
            val productNameTagIcons = mainProductInfoBean?.tagLogo
            val productCardTagIconBeans = mutableListOf<ProductCardTagIconBean>()

            productNameTagIcons?.forEach {
                val productCardTagIconBean: ProductCardTagIconBean =
                    ProductCardTagIconBean().apply {
                        img_url = it.url
                        proportion = it.proportion
                    }
                productCardTagIconBeans.add(productCardTagIconBean)
            }

            //产品名第二部分，卡片名-----------------------------------------------------------------------------------------------------------------------
            val cardInfoList: List<ProductListResBean.ProductListModuleBean.ProductBean.CardInfoBean>? =
                pb.cardInfo

            val productCardLabelBeans: MutableList<ProductCardLabelBean> = ArrayList()

            // Each entry gives one label, so the label list has the same size as cardInfo.
            cardInfoList?.forEach {
                productCardLabelBeans.add(ProductCardLabelBean().mapCardInfoToLabel(it))
            }

            //牛皮癣标签-----------------------------------------------------------------------------------------------------------------------
            val discount =
                ProductCardDiscountBean().apply {
                    // Both fields stay null when priceInfo or tagNew is missing, but the discount
                    // bean is still passed to the card.
                    type = pb.priceInfo?.tagNew?.type
                    discount = pb.priceInfo?.tagNew?.text
                }

            //活动描述类型-----------------------------------------------------------------------------------------------------------------------
            val activityTypes: ProductCardActParam = ProductCardActParam()

            val mainPicInfo = pb.mainPicInfo
            val leftBottomCover = mainPicInfo?.leftBottomCover
            activityTypes.setShowType(leftBottomCover?.type)

            // The check reads showType back from the param instead of leftBottomCover.type. When
            // it is null or empty, bg_url and both contents are never assigned.
            if (!TextUtils.isEmpty(activityTypes.showType)) {
                //组合活动
                if (activityTypes.showType == "4" || activityTypes.showType == "5") {
                    val newCombination = leftBottomCover?.newCombination
                    if (!TextUtils.isEmpty(newCombination?.bgUrl?.url)) {
                        activityTypes.bg_url =
                            ProductCardActParam.BgBean(
                                newCombination?.bgUrl?.url,
                                newCombination?.bgUrl?.proportion
                            )
                    }
                    // Inside this branch the later newCombination calls skip the safe call on
                    // newCombination itself, because smart casting after this null check makes it
                    // non-null.
                    if (newCombination?.leftContent != null) {
                        activityTypes.left_content = ProductCardActParam.LeftContentBean(
                            newCombination.leftContent?.fullPrice,
                            newCombination.leftContent?.reducePrice
                        )
                            .setCouponPrice(newCombination.leftContent?.number?.text)
                            .setPriceFontColor(newCombination.leftContent?.number?.fontColor)
                            .setCouponPriceHint(newCombination.leftContent?.des?.text)
                            .setPriceHintFontColor(newCombination.leftContent?.des?.fontColor)
                    }
                    if (newCombination?.rightContent != null) {
                        activityTypes.right_content = ProductCardActParam.RightContentBean(
                            newCombination.rightContent?.top,
                            newCombination.rightContent?.left,
                            newCombination.rightContent?.right
                        ).setCouponPriceDes(newCombination.rightContent?.text)
                            .setFontColor(newCombination.rightContent?.fontColor)
                    }
                } else {
                    val coverLogo = leftBottomCover?.coverLogo
                    if (!TextUtils.isEmpty(coverLogo?.url)) {
                        activityTypes.bg_url =
                            ProductCardActParam.BgBean(coverLogo?.url, coverLogo?.proportion)
                    }
                    val combinationLogo = leftBottomCover?.combinationLogo
                    // This runs after the coverLogo assignment, so a non-empty combinationLogo
                    // background replaces the cover logo background, and it is built without a
                    // proportion.
                    if (combinationLogo?.bgUrl != null && !TextUtils.isEmpty(combinationLogo.bgUrl?.url)) {
                        activityTypes.bg_url = ProductCardActParam.BgBean(combinationLogo.bgUrl?.url)
                    }
                    if (combinationLogo?.leftContent != null) {
                        activityTypes.left_content =
                            ProductCardActParam.LeftContentBean(
                                combinationLogo.leftContent?.fullPrice,
                                combinationLogo.leftContent?.reducePrice
                            )
                    }
                    if (combinationLogo?.rightContent != null) {
                        activityTypes.right_content = ProductCardActParam.RightContentBean(
                            combinationLogo.rightContent?.top,
                            combinationLogo.rightContent?.left,
                            combinationLogo.rightContent?.right
                        )
                    }
                }
            }


            //卡片-----------------------------------------------------------------------------------------------------------------------
            val waterfallProductItemCardView =
                helper.getView<WaterfallProductItemCardViewV5JavaV2>(R.id.cardView)
            // let skips all card setup when getView returns no view for R.id.cardView.
            waterfallProductItemCardView?.let {
                // The corner radius is 8 dp converted by the same dpToPx helper that sets the text
                // width.
                it.setRadius(
                    Dimen2Utils.dpToPx(
                        waterfallProductItemCardView.context,
                        8f
                    ).toFloat()
                )
                // adapterPosition is read when the card is tapped, not at bind time, so the
                // callback gets the row's current position. The tap is passed to onItemLongClick,
                // and nothing happens when listener is null.
                waterfallProductItemCardView.setOnItemClickListener { _, _ ->
                    listener?.onItemLongClick(helper.adapterPosition, pb)
                }

                // The right-top cover URL is passed twice, as the corner image and as the activity
                // URL. Both text helpers run here on every bind, each creating a TextView per kept
                // entry.
                waterfallProductItemCardView.setData(
                    WaterFallFiveBean.WaterFallFiveBuilder()
                        .withRightTopCover(
                            ProductImageBean(
                                mainPicInfo?.rightTopCover?.coverLogo?.url,
                                mainPicInfo?.rightTopCover?.coverLogo?.proportion
                            )
                        )
                        .withActivityUrl(mainPicInfo?.rightTopCover?.coverLogo?.url)
                        .withActParam(activityTypes)
                        .withCardList(productCardLabelBeans)
                        .withDiscount(discount)
                        .withLowestPrice(buildLowestPriceText(mainProductInfoBean?.tagList, it.context))
                        .withProductDes(mainProductInfoBean?.productName)
                        .withProductImg(mainPicInfo?.mainPic?.url)
                        .withSparePriceStr(pb.priceInfo?.contrast?.text)
                        .withSparePriceStrColor(pb.priceInfo?.contrast?.fontColor)
                        .withSparePriceStrLine(pb.priceInfo?.contrast?.type)
                        .withDsPrice(leftBottomCover?.coverText)
                        .withSalePrice(pb.priceInfo?.price?.text)
                        .withProductNameTagIcons(productCardTagIconBeans)
                        .withParam(buildPropertyText(mainProductInfoBean?.property, it.context))
                        .build() as WaterFallFiveBean
                )
            }
        }
    }

    /**
     * The layout must hold a WaterfallProductItemCardViewV5JavaV2 with id cardView, because
     * bindCard fetches that view by id and type.
     */
    override fun getLayoutRes(): Int {
        return R.layout.product_item_water_fall_product_type_v5_java_v2
    }

    /**
     * Returns the same constant on every call, regardless of the bound data.
     */
    override fun getItemType(): Int {
        return 69732
    }
}
