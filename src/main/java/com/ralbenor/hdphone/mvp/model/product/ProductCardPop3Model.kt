/*
 * Binds one operation card row into a ProductItemCardViewType33. convert casts the chain's generic
 * result and listener to their ProductBean forms and passes them to bindItem. bindItem fills the
 * card with params built from the bean's operationCardData, sets or clears the description from
 * the subtitle, passes the item view to ProductSearchResultCoreHelper.setFullSpan2, and wires the
 * card's click to the companion's handleItemClick. buildCardParams copies each operationCardData
 * field, including the three extendText strings, into a ProductCardPopParams builder.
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
import com.ralbenor.zljuicommentmodule.component.card.BaseProductItemCard
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardViewType33
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardPopParams

/**
 * 各种卡片妖魔鬼怪
 *
 */
class ProductCardPop3Model  : BaseProductCardChain<BaseProductCardChain.OnProductResultType>() {
    override fun getLayoutRes(): Int {
        return R.layout.product_item_pop3
    }

    override fun getItemType(): Int {
        return 320
    }

    /**
     * 组装卡片的数据
     *
     * @param bean 接口返回的bean
     */
    private fun buildCardParams(bean: ProductBean?): ProductCardPopParams? {
        // A null bean gives null params. Otherwise every read goes through ?., so a missing
        // operationCardData or extendText leaves the matching builder fields null.
        if (bean == null) return null
        // The build() result is cast to ProductCardPopParams, so a builder returning another type
        // would throw ClassCastException here.
        return ProductCardPopParams.ParamsBuilder()
            .withPicUrl(bean.operationCardData?.picUrl)
            .withPicBorderColor(bean.operationCardData?.picBorderColor)
            .withProportion(bean.operationCardData?.proportion)
            .withTitle(bean.operationCardData?.title)
            .withSubTitle(bean.operationCardData?.subTitle)
            .withJumpUrl(bean.operationCardData?.jumpUrl)
            .withButtonText(bean.operationCardData?.buttonText)
            .withLeftText(bean.operationCardData?.extendText?.leftText)
            .withMiddleText(bean.operationCardData?.extendText?.middleText)
            .withRightText(bean.operationCardData?.extendText?.rightText)
            .build() as ProductCardPopParams
    }

    override fun convert(holder: BaseViewHolder, bean: OnProductResultType,
                         listener: BaseProductCardChain.OnItemClickListener<BaseProductCardChain.OnProductResultType>?) {
        // The bean cast on the next line throws ClassCastException if the result is not a
        // ProductBean. The listener cast only changes the generic type and is not checked at
        // runtime.
        val listener = listener as OnItemClickListener<ProductBean>?
        bindItem(holder, bean as ProductBean, listener)
    }

    /**
     * 数据绑定
     * @param holder BaseViewHolder
     * @param bean ProductBean
     */
    fun bindItem(holder: BaseViewHolder, bean: ProductBean?, listener: OnItemClickListener<ProductBean>?) {
        val cardView: ProductItemCardViewType33 = holder.getView(R.id.card_pop)
        cardView.setData(buildCardParams(bean))
        // 显示/隐藏描述并填充数据
        if (bean?.operationCardData?.subTitle.isNullOrEmpty()) {
            cardView.setProductDesc(null)
        } else {
            cardView.setProductDesc(bean?.operationCardData?.subTitle)
        }
        ProductSearchResultCoreHelper.setFullSpan2(holder.itemView)
        // The lambda captures this bind's holder and bean. The params the card passes back are
        // cast to ProductCardPopParams, which throws if the card supplies another type.
        cardView.setOnItemClickListener { view, params ->
            handleItemClick(listener, holder, bean, view, (params as ProductCardPopParams))
        }
        listener?.onItemClick(holder.absoluteAdapterPosition, bean)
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
            // The position is read when the click happens, not at bind time. The view and params
            // arguments are not used.
            listener?.onItemLongClick(holder.absoluteAdapterPosition, bean)
        }
    }
}
