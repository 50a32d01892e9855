/*
 * Fills each recommended-product row, in a layout chosen by the caller, with its name, a formatted
 * price and the main picture loaded through ImageLoaderV4.
 */
package com.ralbenor.hdphone.choiceness.product.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.setTypeface

class RecommendAdapter(layoutResId: Int, datas: List<AccessoryDetailBean.ProductRecommendBean>?) : BaseQuickAdapter<AccessoryDetailBean.ProductRecommendBean,BaseViewHolder>(layoutResId,datas) {
    override fun convert(helper: BaseViewHolder?, item: AccessoryDetailBean.ProductRecommendBean?) {
        helper?.setText(R.id.tvName,item?.product_name ?: "")
        helper?.getView<TextView>(R.id.tvPrice)?.apply {
            // The formatting is left to StringUtils.formatPrice, which gets the context, the
            // possibly null price and the argument 12. setTypeface is then called without a font
            // name.
            text = StringUtils.formatPrice(mContext, item?.price,12)
            setTypeface()
        }

        helper?.getView<ImageView>(R.id.ivProduct)?.apply {
            // The main_pic URL is passed even when it is null, leaving that case to the loader.
            ImageLoaderV4.getInstance().displayImage(mContext,item?.main_pic,this)
        }
    }
}
