/*
 * Binds one product from a search-result list into a full-width choiceness card of type 28 inside
 * a RecyclerView row. convert narrows the generic chain item and listener to product types and
 * hands them to bindProductCard. bindProductCard finds the card view, fills it with buildParams,
 * rounds its corners and wires clicks. buildParams flattens a ProductBean's nested price, picture,
 * label and instalment data into a ProductCardChoicenessParams. Every method first asks
 * PatchProxy.proxy and returns early when the result reports isSupported; it reads the shared
 * changeQuickRedirect field.
 */
package com.ralbenor.hdphone.mvp.model.product

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean.ProductListModuleBean
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardViewType28
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardChoicenessParams
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardInfoBean
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardLabelBean
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardTagIconBean
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 *
 * @Description recycleView的单个卡片 b类型Java模型
 *
 */
class ProductCardJavaChoicenessSingleBModel  : BaseProductCardChain<BaseProductCardChain.OnProductResultType>() {

    override fun convert(
        helper: BaseViewHolder?,
        item: OnProductResultType?,
        listener: BaseProductCardChain.OnItemClickListener<BaseProductCardChain.OnProductResultType>?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(helper, item, listener),
                        this,
                        changeQuickRedirect,
                        false,
                        7272,
                        arrayOf<Class<*>>(BaseViewHolder::class.java, OnProductResultType::class.java, OnItemClickListener::class.java),
                        Void.TYPE).isSupported) return
        // The ProductBean cast accepts null but throws ClassCastException for any other item type;
        // the listener cast is unchecked and never throws here.
        bindProductCard(helper, item as ProductListModuleBean.ProductBean?, listener as OnItemClickListener<ProductListModuleBean.ProductBean>?);
    }

    fun bindProductCard(helper: BaseViewHolder?, item: ProductListModuleBean.ProductBean?, listener: OnItemClickListener<ProductListModuleBean.ProductBean>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(helper, item, listener),
                        this,
                        changeQuickRedirect,
                        false,
                        7269,
                        arrayOf<Class<*>>(BaseViewHolder::class.java, ProductListModuleBean.ProductBean::class.java, OnItemClickListener::class.java),
                        Void.TYPE).isSupported) return
        // helper!! throws NullPointerException on a null holder, so the helper?.run inside the
        // click lambda only guards later use.
        val cardView = helper!!.getView<ProductItemCardViewType28>(R.id.card_choiceness)
        cardView.setData(buildParams(item))
        // Radius is 8dp converted to pixels with the card's own context, so it is recomputed on
        // every bind and follows screen density.
        cardView.radius = Dimen2Utils.dpToPx(cardView.context, 8f).toFloat()
        ProductSearchResultCoreHelper.setFullSpan2(helper.itemView);
        // The card reports clicks with a generic params object, which is cast back to the
        // choiceness params before being forwarded.
        cardView.setOnItemClickListener { view, params ->
            dispatchItemClick(helper, listener, item, view, (params as ProductCardChoicenessParams?))
        }

        // Registers the contrast icon as a child-click view, so its taps go to the adapter's
        // child-click listener and not to the card lambda above.
        helper.addOnClickListener(R.id.iv_contrast)
    }

    companion object {

        /**
         * A single static slot shared by every instance and the companion, so a value set here
         * affects all the proxied methods below at once.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private fun dispatchItemClick(helper: BaseViewHolder?, listener: OnItemClickListener<ProductListModuleBean.ProductBean>?, item: ProductListModuleBean.ProductBean?, view: View?, params: ProductCardChoicenessParams?) {
            if (PatchProxy.proxy(arrayOf<Any?>(helper, listener, item, view, params),
                            null,
                            changeQuickRedirect,
                            true,
                            7271,
                            arrayOf<Class<*>>(BaseViewHolder::class.java, OnItemClickListener::class.java, ProductListModuleBean.ProductBean::class.java, View::class.java, ProductCardChoicenessParams::class.java),
                            Void.TYPE).isSupported) return
            // Nothing is dispatched when helper or listener is null; otherwise the holder's
            // current adapterPosition is read at click time and sent with the item.
            helper?.run {
                listener?.onItemLongClick(adapterPosition, item)
            }
        }
    }

    /**
     * The layout must contain card_choiceness as a ProductItemCardViewType28 and iv_contrast,
     * since bindProductCard looks both up by id.
     */
    override fun getLayoutRes(): Int = R.layout.product_item_choiceness_single_b

    override fun getItemType(): Int = 2

    /**
     * Returns null for a null item; otherwise every field is read through safe calls, so missing
     * nested data leaves that builder field null.
     */
    fun buildParams(item: ProductListModuleBean.ProductBean?): ProductCardChoicenessParams? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(item), this, changeQuickRedirect, false, 7270, arrayOf<Class<*>>(ProductListModuleBean.ProductBean::class.java), ProductCardChoicenessParams::class.java)
        if (result.isSupported) return result.result as ProductCardChoicenessParams?
        return item?.run {
            val fenQiNum: String? = fqInfo?.numText
            val fenQiPrice: String? = fqInfo?.priceText
            val labels: MutableList<ProductCardLabelBean?> = ArrayList()
            // Each card-info entry gives one label in source order; a null cardInfo gives an empty
            // list.
            cardInfo?.forEach { cardItem: ProductListModuleBean.ProductBean.CardInfoBean -> labels.add(ProductCardLabelBean().mapCardInfoToLabel(cardItem)) }
            val priceTag = priceInfo?.tag
            var tagLabelBean: ProductCardLabelBean? = null
            priceTag?.run {
                tagLabelBean = ProductCardLabelBean()
                tagLabelBean!!.content = text
                tagLabelBean!!.border_color = bgColor
                tagLabelBean!!.font_color = fontColor
            }
            // This list always has exactly one element, which is null when priceInfo.tag is
            // absent.
            val tagList = arrayListOf(tagLabelBean)
            val productTitleTagIcons: MutableList<ProductCardTagIconBean> = ArrayList()
            mainProductInfo?.tagLogo?.forEach {
                productTitleTagIcons.add(ProductCardTagIconBean().apply {
                    img_url = it?.url
                    proportion = it?.proportion
                })
            }
            val productTitleRecommend = ProductCardInfoBean()
            mainProductInfo?.property?.run {
                var propertys: List<ProductListResBean.TextBean?>? = null
                // Only the first property entry is used; an empty or null list leaves tag_name and
                // font_color unset on the recommend bean.
                propertys = if (!isEmpty()) {
                    this
                } else null
                propertys?.let {
                    productTitleRecommend.tag_name = it[0]?.text
                    productTitleRecommend.font_color = it[0]?.fontColor
                }
            }
            // The tag price set here from the middle cover text is provisional, because the
            // left-bottom cover branch below may replace or clear it.
            val builder = ProductCardChoicenessParams.ParamsBuilder()
                    .withShowDiff(diffButton?.show)
                    .withProductType(cardType)
                    .withRecommendText(productTitleRecommend)
                    .withIsVs(diffButton?.status)
                    .withTagPrice(mainPicInfo?.middleCover?.coverText)
                    .withProportion(null)
                    .withLabels(labels)
                    .withTagList(tagList)
                    .withFenQiNum(fenQiNum)
                    .withFenQiPrice(fenQiPrice)

            // apply runs even when type is null. With null or "" the tag price and proportion are
            // cleared. With "1" the price tag text becomes the ds price. With "6" the coupon text,
            // colour, logo and proportion are set. Any other value, for example "3", replaces the
            // tag price with the cover logo URL and its proportion.
            mainPicInfo?.leftBottomCover?.type.apply {
                builder.withShowType(this)
                if (this.isNullOrEmpty()) {
                    builder.withTagPrice(null)
                    builder.withProportion(null)
                } else if("1" == this){
                    builder.withDsPrice(priceInfo?.tag?.text)
                } else if("6" == this){
                    builder.withCouponPrice(mainPicInfo?.leftBottomCover?.coverText)
                    builder.withCouponPriceTextColor(mainPicInfo?.leftBottomCover?.coverTextColor)
                    builder.withCouponPriceBgUrl(mainPicInfo?.leftBottomCover?.coverLogo?.url)
                    builder.withCouponBgProportion(mainPicInfo?.leftBottomCover?.coverLogo?.proportion)
                }else {
                    builder.withTagPrice(mainPicInfo?.leftBottomCover?.coverLogo?.url)
                    builder.withProportion(mainPicInfo?.leftBottomCover?.coverLogo?.proportion)
                }
            }
            builder.withProductNameTagIcons(productTitleTagIcons)
                   .withProductImg(mainPicInfo?.mainPic?.url)
                    .withProductDes(mainProductInfo?.productName)
                    .withSalePrice(priceInfo?.price?.text)
            // The strike-through contrast fields are set only when priceInfo.contrast exists;
            // otherwise the builder keeps its defaults for them.
            priceInfo?.contrast?.run {
                builder.withContent(this.text)
                builder.withLine(this.type)
                builder.withColor(this.fontColor)
                builder.withImgUrl(this.icon?.url)
            }
            // build runs after every conditional step, so the last call to a with-method for a
            // field decides its value.
            builder.build()
        }
    }

}
