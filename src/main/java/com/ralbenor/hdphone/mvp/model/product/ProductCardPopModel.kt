/*
 * Binds one product row into a ProductItemCardViewType30. convert casts the generic result and
 * listener to their ProductBean forms and calls bindItem. bindItem builds ProductCardPopParams
 * from the bean, applies a corner radius from 8 dp, passes the row view to
 * ProductSearchResultCoreHelper.setFullSpan2, and registers a click handler. buildCardParams draws
 * on several parts of the bean: priceInfo gives the price, contrast line and an optional tag
 * label; cardInfo entries become labels; mainProductInfo gives the name and title icons; and
 * mainPicInfo gives the main picture and the bottom-left cover.
 */
package com.ralbenor.hdphone.mvp.model.product

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean.ProductListModuleBean.ProductBean
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain.OnItemClickListener
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain.OnProductResultType
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.zljuicommentmodule.component.card.BaseProductItemCard
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardViewType30
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardLabelBean
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardPopParams
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardTagIconBean

/**
 * @desc ProductCardPopModel
 */
class ProductCardPopModel  : BaseProductCardChain<BaseProductCardChain.OnProductResultType>() {
    override fun getLayoutRes(): Int {
        return R.layout.product_item_pop
    }

    override fun getItemType(): Int {
        return 4
    }

    /**
     * 组装卡片的数据
     *
     * @param bean 接口返回的bean
     */
    private fun buildCardParams(bean: ProductBean?): ProductCardPopParams? {
        // A null bean yields null params before any list is built.
        if (bean == null) return null
        // The tag label exists only when priceInfo.tag is non-null. Its text and colors can still
        // be null one by one, and the tag's bgColor is stored as border_color.
        val label: ProductCardLabelBean? = if (bean.priceInfo?.tag == null) null else ProductCardLabelBean().apply {
            content = bean.priceInfo?.tag?.text
            border_color = bean.priceInfo?.tag?.bgColor
            font_color = bean.priceInfo?.tag?.fontColor
        }

        // 转化套餐卡片信息
        val tempList = bean.cardInfo
        // The list starts empty, so a null cardInfo gives an empty list rather than null. Entries
        // are converted by mapCardInfoToLabel in source order.
        val labels: MutableList<ProductCardLabelBean> = ArrayList()
        if (tempList != null) {
            for (cardInfo in tempList) {
                labels.add(ProductCardLabelBean().mapCardInfoToLabel(cardInfo))
            }
        }

        // 转化标题内附加标签数据
        val tagList = bean.mainProductInfo?.tagLogo
        // Title icons follow the same pattern: one ProductCardTagIconBean per tagLogo entry,
        // copying url and proportion, and an empty list when tagLogo is null.
        val tagIcons: MutableList<ProductCardTagIconBean> = ArrayList()
        if (tagList != null) {
            for (icon in tagList) {
                val model = ProductCardTagIconBean()
                model.img_url = icon.url
                model.proportion = icon.proportion
                tagIcons.add(model)
            }
        }

        // 组合卡片
        return ProductCardPopParams.ParamsBuilder()
            .withImgUrl(bean.priceInfo?.contrast?.icon?.url)
            .withContent(bean.priceInfo?.contrast?.text)
            .withColor(bean.priceInfo?.contrast?.fontColor)
            .withLine(bean.priceInfo?.contrast?.type)
            .withTagPrice(bean.mainPicInfo?.leftBottomCover?.coverLogo?.url)
            .withProportion(bean.mainPicInfo?.leftBottomCover?.coverLogo?.proportion)
            .withTagList(mutableListOf(label))
            .withLabels(labels)
            .withProductDes(bean.mainProductInfo?.productName)
            .withProductNameTagIcons(tagIcons)
            .withDsPrice(bean.mainPicInfo?.leftBottomCover?.coverText)
            .withProductImg(bean.mainPicInfo?.mainPic?.url)
            .withSalePrice(bean.priceInfo?.price?.text)
            .withShowType(bean.mainPicInfo?.leftBottomCover?.type)
            .withCouponPrice(bean.mainPicInfo?.leftBottomCover?.coverText)
            .withCouponPriceTextColor(bean.mainPicInfo?.leftBottomCover?.coverTextColor)
            .withCouponPriceBgUrl(bean.mainPicInfo?.leftBottomCover?.coverLogo?.url)
            .withCouponBgProportion(bean.mainPicInfo?.leftBottomCover?.coverLogo?.proportion)
            .build() as ProductCardPopParams
    }

    /**
     * 额外卡片
     *
     * @param holder ViewHolder
     * @param type   数据
     */
    override fun convert(holder: BaseViewHolder, type: OnProductResultType,
                         listener: BaseProductCardChain.OnItemClickListener<BaseProductCardChain.OnProductResultType>?) {
        // The listener cast only changes the generic type and is unchecked. The bean cast on the
        // next line throws ClassCastException for a result that is not a ProductBean.
        val listener = listener as OnItemClickListener<ProductBean>?
        bindItem(holder, type as ProductBean, listener)
    }

    /**
     * 数据绑定
     * @param holder BaseViewHolder
     * @param bean ProductBean
     */
    fun bindItem(holder: BaseViewHolder, bean: ProductBean?, listener: OnItemClickListener<ProductBean>?) {
        // card_choiceness in product_item_pop must be a ProductItemCardViewType30, or the typed
        // assignment fails.
        val cardView: ProductItemCardViewType30 = holder.getView(R.id.card_choiceness)
        cardView.setData(buildCardParams(bean))
        // The radius is Dimen2Utils.dpToPx of 8f for the card's context. Its Int result is
        // converted to Float for setRadius.
        cardView.setRadius(Dimen2Utils.dpToPx(cardView.context, 8f).toFloat())
        ProductSearchResultCoreHelper.setFullSpan2(holder.itemView)
        // The lambda captures this bind's holder and bean. The params from the card are cast to
        // ProductCardPopParams.
        cardView.setOnItemClickListener { view, params ->
            handleItemClick(listener, holder, bean, view, (params as ProductCardPopParams))
        }
    }

    companion object {
        /**
         * 卡片点击事件
         *
         * @param listener Listener
         * @param holder   holder
         * @param bean     数据
         * @param view     View
         * @param params   参数
         */
        private fun handleItemClick(listener: OnItemClickListener<ProductBean>?,
                                    holder: BaseViewHolder, bean: ProductBean?,
                                    view: View, params: ProductCardPopParams) {
            // The position is taken from holder.adapterPosition when the click happens, not at
            // bind time. The view and params arguments are not used.
            listener?.onItemLongClick(holder.adapterPosition, bean)
        }
    }
}
