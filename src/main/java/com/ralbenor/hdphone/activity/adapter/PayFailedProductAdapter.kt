/*
 * Fills a caller-supplied row layout with a repeat-purchase product's image, name, sale price and
 * quantity. The layout id and initial data come from the constructor; convert casts each item to
 * PayRepeatProductBean and passes it to bindRepeatProduct, both behind the same Robust patch hook.
 */
package com.ralbenor.hdphone.activity.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.order.PaySuccessInfoBean
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PayFailedProductAdapter(layoutResId: Int, data: List<Any?>) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {

    fun bindRepeatProduct(holder: BaseViewHolder?, bean: PaySuccessInfoBean.DataBean.PayRepeatProductBean?) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, bean), this, changeQuickRedirect, false, 652, arrayOf<Class<*>>(BaseViewHolder::class.java, PaySuccessInfoBean.DataBean.PayRepeatProductBean::class.java), Void.TYPE).isSupported) {
            return
        }
        // A null bean returns before any view lookup, leaving the row as it was.
        if (bean == null) return

        // The row layout must contain these four ids; a null holder leaves every view reference
        // null, so the text setters below become no-ops.
        val iv_product_photo = holder?.getView<ImageView>(R.id.iv_product_photo)
        val tv_product_name = holder?.getView<TextView>(R.id.tv_product_name)
        val tv_price = holder?.getView<TextView>(R.id.tv_price)
        val tv_count = holder?.getView<TextView>(R.id.tv_count)

        // mContext is the adapter's context field from BaseQuickAdapter; fetching and caching the
        // image are left to the ImageLoaderV4 singleton.
        ImageLoaderV4.getInstance().displayImage(mContext, bean.main_pic, iv_product_photo)
        tv_product_name?.text = bean.product_name
        tv_price?.text = bean.sale_price
        // Quantity is shown with an x prefix, for example buy_num 3 displays as x3.
        tv_count?.text = "x" + bean.buy_num
    }

    public override fun convert(holder: BaseViewHolder?, item: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, item), this, changeQuickRedirect, false, 653, arrayOf<Class<*>>(BaseViewHolder::class.java, Any::class.java), Void.TYPE).isSupported) {
            return
        }
        bindRepeatProduct(holder, item as PaySuccessInfoBean.DataBean.PayRepeatProductBean?)
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
