/*
 * Binds the detail page's new-phone recommendation rows, loading the product picture and name. The
 * price is written as ¥ followed by item.price, with the prefix and a 12dp pixel value passed to
 * setHighlightedText. The other recommendation list uses 13dp here.
 */
package com.ralbenor.module_recycle.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleDetailRecommendBean
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.loadImage
import com.ralbenor.platformsdk.util.setHighlightedText
import com.ralbenor.platformsdk.util.setViewText

/**
 * 回收模块 - 详情页新机推荐列表
 */
class RecycleNewRecommendAdapter2 :
    BaseQuickAdapter<RecycleDetailRecommendBean.DetailNewProductItem, BaseViewHolder>(
        R.layout.recycle_rv_item_new_recommend_2
    ) {

    override fun convert(
        helper: BaseViewHolder,
        item: RecycleDetailRecommendBean.DetailNewProductItem
    ) {
        helper.loadImage(R.id.iv_icon, mContext, item.main_pic)
        helper.setViewText(R.id.tv_product_name, item.product_name)
        helper.getView<TextView>(R.id.tv_price)?.let {
            // The same prefix string is prepended and passed as the key, so the key always matches
            // the start of the text.
            val prefix = "¥"
            it.setHighlightedText(prefix + item.price, prefix, Dimen2Utils.dpToPx(mContext,12f))
        }
    }

}
