/*
 * Binds the full-span pass-through card: the item spans every column when it sits in a staggered
 * grid. The bean's mindPush image is loaded after a 100ms delay at a fixed 23dp height, and its
 * width is scaled by the image proportion. Clicks on the whole item are forwarded to the listener.
 */
package com.ralbenor.hdphone.mvp.model.product

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.image.listener.ImageSize
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.StringUtils
import com.zhihu.matisse.internal.utils.DpUtils
import org.jetbrains.annotations.Nullable

class ProductListMentalPassThroughCardModel  : BaseProductCardChain<BaseProductCardChain.OnProductResultType>() {

    override fun getLayoutRes(): Int = R.layout.product_item_water_fall_product_pass_through_card

    override fun getItemType(): Int = 313

    override fun convert(helper: BaseViewHolder?, bean: BaseProductCardChain.OnProductResultType?, listener: OnItemClickListener<BaseProductCardChain.OnProductResultType>?) {
        renderCard(helper, bean as ProductListResBean.ProductListModuleBean.ProductBean?, listener as OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?)
    }

    fun renderCard(@Nullable helper: BaseViewHolder?, @Nullable bean: ProductListResBean.ProductListModuleBean.ProductBean?, @Nullable listener: OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?) {
        if (helper == null) return
        // Only staggered-grid layout params carry isFullSpan; under other layout managers the item
        // keeps its params.
        if (helper.itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            (helper.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
        }
        // 卡片View实现
        bean?.run {
            val imageView = helper.getView<ImageView>(R.id.iv_image)
            val mindPush = bean.mindPush
            // Without mindPush no image request is made, and the view keeps whatever it last
            // showed.
            mindPush?.run { imageView.postDelayed({ loadMindPushImage(imageView, mindPush) }, 100) }
        }
        // Registered even when the bean is null, in which case the listener receives null.
        helper.itemView.setOnClickListener { onMentalItemClick(listener, helper, bean, it) }
    }

    companion object {
        // 点击事件
        private fun onMentalItemClick(listener: OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?, helper: BaseViewHolder?, bean: ProductListResBean.ProductListModuleBean.ProductBean?, view: View?) {
            listener?.onItemClick(helper!!.adapterPosition, bean)
        }
        private fun loadMindPushImage(imageView: ImageView, mindPush: ProductListResBean.ProductListModuleBean.ProductBean.MindPush) {
            // The request size is fixed in height; at 3x density that is 69px, and proportion "4"
            // gives a width of 276.
            val itemImageDemoHeight = DpUtils.dp2px(imageView.context, 23f)
            val proportion = StringUtils.parseFloat(mindPush.proportion)
            val width: Float = itemImageDemoHeight * proportion
            Logger2.debug("zztt", "proportion = $proportion  --  width = $width   --  height = $itemImageDemoHeight  -- width.toInt() = ${width.toInt()}")
            ImageLoaderV4.getInstance().displayImage(imageView.context, mindPush.url, imageView, 0, ImageSize(width.toInt(), itemImageDemoHeight))

        }
    }
}
