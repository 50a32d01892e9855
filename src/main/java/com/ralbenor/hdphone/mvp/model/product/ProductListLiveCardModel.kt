/*
 * Binds the live card from the bean's yyData. Its type decides whether the mark view and the
 * button text are shown and styled. The image is loaded after a short delay, with its height
 * derived from the measured width and the image's proportion. Item clicks are forwarded with the
 * position read when the click happens.
 */
package com.ralbenor.hdphone.mvp.model.product

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.ImageUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.StringUtils
import org.jetbrains.annotations.Nullable

class ProductListLiveCardModel  : BaseProductCardChain<BaseProductCardChain.OnProductResultType>() {

    override fun getLayoutRes(): Int = R.layout.product_item_water_fall_product_live_card

    override fun getItemType(): Int = 312

    override fun convert(helper: BaseViewHolder?, bean: BaseProductCardChain.OnProductResultType?, listener: OnItemClickListener<BaseProductCardChain.OnProductResultType>?) {
        renderCard(helper, bean as ProductListResBean.ProductListModuleBean.ProductBean?, listener as OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?)
    }

    fun renderCard(@Nullable helper: BaseViewHolder?, @Nullable bean: ProductListResBean.ProductListModuleBean.ProductBean?, @Nullable listener: OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?) {
        // Without a holder nothing is bound, and no click listener is set.
        if (helper == null) return
        // 卡片View实现
        bean?.yyData?.run {
            val imageView = helper.getView<ImageView>(R.id.iv_image)
            val tvBtnText = helper.getView<TextView>(R.id.tv_btn_text)
            val vMark = helper.getView<View>(R.id.v_mark)
            // Only "1" and "2" change visibility; any other type logs an error and leaves the
            // views as they were.
            when (type) {
                "1" -> {
                    vMark.visibility = View.GONE
                    tvBtnText.visibility = View.GONE
                }
                "2" -> {
                    vMark.visibility = View.VISIBLE
                    tvBtnText.visibility = View.VISIBLE
                    button?.run {
                        tvBtnText.text = text
                        tvBtnText.setBackgroundColor(ColorTools.parseColor(bgColor))
                        tvBtnText.setTextColor(ColorTools.parseColor(fontColor))
                    }
                }
                else -> Logger2.error("ProductListLiveCardModel", "type is unknown")
            }
            // The width is read inside loadLiveImage, so it is taken 50ms after binding rather
            // than during it.
            imageView.postDelayed({ loadLiveImage(this, imageView) }, 50)
        }
        // Set even when yyData is null, so the item stays clickable.
        helper.itemView.setOnClickListener { onLiveItemClick(listener, helper, bean, it) }
    }

    companion object {
        // 点击事件
        private fun onLiveItemClick(listener: OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?, helper: BaseViewHolder?, bean: ProductListResBean.ProductListModuleBean.ProductBean?, view: View?) {
            listener?.onItemClick(helper!!.adapterPosition, bean)
        }
        private fun loadLiveImage(data: ProductListResBean.ProductListModuleBean.ProductBean.YyData, imageView: ImageView) {
            data.img?.run {
                val width = imageView.width
                val proportion = StringUtils.parseFloat(this.proportion)
                // Height = width / proportion; for width 300 and proportion "1.5" this gives 200.
                val height = width / proportion
                Logger2.debug("zztt", "proportion = $proportion  --  width = $width   --  height = $height  -- width.toInt() = ${width.toInt()}")
                // A zero, negative or non-finite proportion skips resizing, but the image is still
                // loaded.
                if (proportion > 0f && proportion.isFinite()) {
                    ImageUtils.setViewSize(imageView, width, height.toInt())
                }
                ImageLoaderV4.getInstance().displayAllTypeImage(imageView.context, url, imageView)
            }
        }
    }
}
