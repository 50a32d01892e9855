/*
 * Binds new-phone recommendation rows. Each row loads the product picture and writes the name. It
 * shows the recovery price after a ¥ prefix, passing that prefix and a 13dp pixel value to
 * setHighlightedText. Null holders or items are skipped.
 */
package com.ralbenor.module_recycle.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleNewUserRecommendBean
import com.ralbenor.hdphone.utils.DimenUtil
import com.ralbenor.platformsdk.util.loadImage
import com.ralbenor.platformsdk.util.setHighlightedText
import com.ralbenor.platformsdk.util.setViewText

/**
 * 回收模块 - 新机推荐列表
 */
class RecycleNewRecommendAdapter :
    BaseQuickAdapter<RecycleNewUserRecommendBean.NewProductItem, BaseViewHolder>(
        R.layout.recycle_rv_item_new_recommend
    ) {

    override fun convert(helper: BaseViewHolder?, item: RecycleNewUserRecommendBean.NewProductItem?) {
        if (helper == null || item == null) return
        helper.loadImage(R.id.iv_icon, mContext, item.main_pic)
        // The price is only written when the row's layout yields a tv_need_price view.
        helper.getView<TextView>(R.id.tv_need_price)?.let {
            val prefix = "¥"
            it.setHighlightedText(prefix + item.recovery_new_price,prefix, DimenUtil.dp2px(mContext,13f))
        }
        helper.setViewText(R.id.tv_product_name, item.product_name)
    }
}
