/*
 * Binds the product cells inside one activity card's grid. Each cell has a square cover one third
 * of the screen width minus 44dp, and a product name fixed to the same width. The current price is
 * shown with setTypeface applied. The original price is struck through and hidden when empty.
 * Clicks on a cell are reported through the listener given by setListener, using code 1, the tag
 * "click_type_product", the product and the cell's position.
 */
package com.ralbenor.hdphone.mvp.view.brandPavilion.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.brandPavilion.BrandPavilionActivityBean.ProductInfoBean
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener
import com.ralbenor.platformsdk.util.ScreenUtils
import com.ralbenor.platformsdk.util.setTypeface
import com.ralbenor.platformsdk.util.setViewText
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Created and filled by BrandPavilionActivityAdapter for each card's product grid.
 */
class BrandPavilionActivityProductAdapter : BaseQuickAdapter<Any,
        BaseViewHolder>(R.layout.brand_pavilion_recycle_item_activity_product) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * While this is null, cell clicks do nothing.
     */
    private var listener: IAdapterCallBackListener<Any>? = null

    /**
     * 专属活动--商品信息列表
     */
    fun bindProductItem(helper: BaseViewHolder, product: ProductInfoBean?) {
        if (PatchProxy.proxy(arrayOf(helper, product), this, changeQuickRedirect, false, 9735, arrayOf(BaseViewHolder::class.java, ProductInfoBean::class.java), Void.TYPE).isSupported) {
            return
        }
        if (product != null) {
            // Example: on a 1080px screen at density 3, (1080 - 132) / 3 = 316px per cell, using
            // integer division.
            val itemWidth = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 44F)) / 3
            var ivCover = helper.getView<ImageView>(R.id.iv_icon)
            ivCover.layoutParams.width = itemWidth
            // The cover is made square by using the computed width for both sides.
            ivCover.layoutParams.height = itemWidth

            ImageLoaderV4.getInstance().displayRoundImage(mContext, product.main_pic, ivCover, Dimen2Utils.dpToPx(mContext, 10F))

            // The safe calls mean a layout without this view, or without layout params, is skipped
            // rather than failing.
            helper.getView<TextView>(R.id.tv_product_name)?.layoutParams?.width = itemWidth
            helper.setViewText(R.id.tv_product_name, product.product_name)
            var tvCurPrice = helper.getView<TextView>(R.id.tv_current_price)
            tvCurPrice.setTypeface()
            tvCurPrice.setText(product.price)
            //原价-设置删除线
            var tvOldPrice = helper.getView<TextView>(R.id.tv_old_price)
            tvOldPrice.text = product.ori_price_str
            // The strike-through flag is set on every bind, so recycled cells always keep it.
            tvOldPrice.paint.isStrikeThruText = true
            //不存在,不展示
            if (BeanUtils.isEmpty(product.ori_price_str)) {
                tvOldPrice.visibility = View.GONE
            } else {
                tvOldPrice.visibility = View.VISIBLE
            }
        }
        // The click listener is attached outside the null check. A cell bound with a null product
        // still reports clicks, passing null as the product.
        helper.itemView.setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 9737, arrayOf(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                // The position is read when the click happens, so it reflects the cell's current
                // place in the grid.
                this@BrandPavilionActivityProductAdapter.listener?.onCallBack(1, "click_type_product", product, v, helper.adapterPosition)
            }
        })
    }

    /**
     * BrandPavilionActivityAdapter calls this once, when it creates the nested adapter.
     */
    fun setListener(listener: IAdapterCallBackListener<Any>?) {
        this.listener = listener
    }

    public override fun convert(helper: BaseViewHolder, item: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(helper, item), this, changeQuickRedirect, false, 9736, arrayOf(BaseViewHolder::class.java, Any::class.java), Void.TYPE).isSupported) {
            return
        }
        // Any item that is not a ProductInfoBean or null throws ClassCastException in this cast.
        bindProductItem(helper, item as ProductInfoBean?)
    }
}
