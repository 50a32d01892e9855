/*
 * Binds each product of the top recommendation list to a layout chosen by the caller: its name, a
 * price and unit in the DINAlternateBold.ttf face, a rounded, bordered background, and the product
 * image. Binding stops only when the view holder is null. A null item still binds, with an empty
 * name and a null price and image.
 */
package com.ralbenor.hdphone.choiceness.product.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryTopRecommendBean
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.setTypeface

/**
 * 顶部推荐
 */
class RecommendTopAdapter(layoutResId: Int, datas: List<AccessoryTopRecommendBean.RecommendProduct.ProductBean>?) : BaseQuickAdapter<AccessoryTopRecommendBean.RecommendProduct.ProductBean,BaseViewHolder>(layoutResId,datas) {
    override fun convert(helper: BaseViewHolder?, item: AccessoryTopRecommendBean.RecommendProduct.ProductBean?) {
        if (helper == null) return
        helper.setText(R.id.tvProductName,item?.name ?: "")
        helper.getView<TextView>(R.id.tvPrice)?.apply {
            text = StringUtils.formatPrice(mContext, item?.price,12)
            setTypeface("DINAlternateBold.ttf")
        }
        helper.getView<TextView>(R.id.tvUnit).setTypeface("DINAlternateBold.ttf")

        // The background is rebuilt on every bind from fixed arguments: 0, 6f, the color #F4F4F4
        // and 1f.
        helper.getView<View>(R.id.iv_bg).background = DrawableTools.createSolidStrokedCornerDrawable(mContext, 0, 6f, ColorTools.parseColor("#F4F4F4"), 1f)

        helper.getView<ImageView>(R.id.ivProduct)?.apply {
            // Unlike the other adapters, this image loads through ZljImageLoader's chained
            // builder: fromUrl and into configure the request, and start() begins it.
            ZljImageLoader.createImageFrom(mContext).fromUrl(item?.img).into(this).start()
        }
    }
}
