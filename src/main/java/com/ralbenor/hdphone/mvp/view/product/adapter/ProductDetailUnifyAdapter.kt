/*
 * Renders the unified product detail list, where each bean's numeric type picks one of seven
 * layouts and a matching holder class. On every bind the adapter creates a fresh holder, passes it
 * the current listener and has it fill the row from the bean's data. The order of rows comes from
 * the data list, not from the order in which types are registered.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailUnifyBean
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailUnifyBannerHolder
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailUnifyEvaluateHolder
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailUnifyProductAttributeInfoHolder
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailUnifyProductExplainHolder
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailUnifyProductOtherInfoHolder
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailUnifyProductPresentationHolder
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailUnifyQuestionHolder
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener

class ProductDetailUnifyAdapter : BaseMultiItemQuickAdapter<ProductDetailUnifyBean, BaseViewHolder>(null) {
    private var listener: IAdapterCallBackListener<Any?>? = null

    init {
        // The codes are not in display order: 4 is reviews and 5 is gifts, while 6 is the product
        // description and 7 the FAQ. A bean must report one of these codes for its layout to be
        // found.
        addItemType(1, R.layout.product_recycle_item_detail_unify_banner)//商品banner图
        addItemType(2, R.layout.product_recycle_item_detail_unify_attribute_info)//规格属性
        addItemType(3, R.layout.product_recycle_item_detail_unify_other_info)//瑕疵信息
        addItemType(6, R.layout.product_recycle_item_detail_unify_explain)//商品说明
        addItemType(4, R.layout.product_recycle_item_detail_unify_evaluate)//全网评价
        addItemType(7, R.layout.product_recycle_item_detail_unify_question)//常见问题
        addItemType(5, R.layout.product_recycle_item_detail_unify_product_presentation)//赠品信息
    }

    override fun convert(helper: BaseViewHolder?, item: ProductDetailUnifyBean?) {
        if (helper == null) {
            return
        }
        // A row whose bean or bean data is null, or a bind with no context, is left untouched, so
        // a recycled view can still show its previous row's content.
        if (item?.data == null || mContext == null) {
            return
        }
        // Dispatches on the view type stored on the holder when its view was created, not by
        // reading the bean's type again.
        when (helper.itemViewType) {
            1 -> {
                // banner图
                val bannerHolder = ProductDetailUnifyBannerHolder()
                // The holder object is discarded after binding, so it keeps no state between
                // binds; it receives the listener value held at this moment, which may still be
                // null.
                bannerHolder.setCallBack(listener)
                bannerHolder.bindHolder(mContext, item?.data, helper)
            }
            2 -> {
                // 规格属性
                val bannerHolder = ProductDetailUnifyProductAttributeInfoHolder()
                bannerHolder.setCallBack(listener)
                bannerHolder.bindHolder(mContext, item?.data, helper)
            }
            3 -> {
                // 瑕疵信息
                val bannerHolder = ProductDetailUnifyProductOtherInfoHolder()
                bannerHolder.setCallBack(listener)
                bannerHolder.bindHolder(mContext, item?.data, helper)
            }
            6 -> {
                // 商品说明
                val bannerHolder = ProductDetailUnifyProductExplainHolder()
                bannerHolder.setCallBack(listener)
                bannerHolder.bindHolder(mContext, item?.data, helper)
            }
            4 -> {
                // 全网评价
                val bannerHolder = ProductDetailUnifyEvaluateHolder()
                bannerHolder.setCallBack(listener)
                bannerHolder.bindHolder(mContext, item?.data, helper)
            }
            7 -> {
                // 常见问题
                val bannerHolder = ProductDetailUnifyQuestionHolder()
                bannerHolder.setCallBack(listener)
                bannerHolder.bindHolder(mContext, item?.data, helper)
            }
            5 -> {
                // 赠品信息
                val bannerHolder = ProductDetailUnifyProductPresentationHolder()
                bannerHolder.setCallBack(listener)
                bannerHolder.bindHolder(mContext, item?.data, helper)
            }
            else -> {
            }
        }
    }

    /**
     * Affects only rows bound from now on, because each bind hands the current value to a new
     * holder and rows already bound were given the earlier value.
     */
    fun setListener(callback: IAdapterCallBackListener<Any?>) {
        listener = callback
    }

    override fun setNewData(data: List<ProductDetailUnifyBean>?) {
        super.setNewData(data)
    }
}
