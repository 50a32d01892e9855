/*
 * Binds a brand filter row with the brand name and shows the tick only for items whose isSelect
 * flag is set.
 */
package com.ralbenor.hdphone.mvp.view.act.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.act.ProductVenueBrandFilterInfoBean

class ProductVenueBrandFilterAdapter(
    layoutResId: Int,
    data: List<ProductVenueBrandFilterInfoBean.DataBean>,
) :
    BaseQuickAdapter<ProductVenueBrandFilterInfoBean.DataBean, BaseViewHolder>(
        layoutResId, data
    ) {

    override fun convert(helper: BaseViewHolder?, item: ProductVenueBrandFilterInfoBean.DataBean?) {
        if (helper == null || item == null) return
        val tvBrandName = helper.getView<TextView>(R.id.tv_brand_name)
        // Views come back nullable here, so a layout without either id simply leaves that part
        // unbound.
        tvBrandName?.apply {
            text = item.name
        }

        val ivTick = helper.getView<ImageView>(R.id.iv_tick)
        ivTick?.apply {
            // Both states are assigned explicitly, so a recycled row loses the tick left over from
            // a previously selected brand.
            visibility = if (item.isSelect) View.VISIBLE else View.GONE
        }
    }
}
