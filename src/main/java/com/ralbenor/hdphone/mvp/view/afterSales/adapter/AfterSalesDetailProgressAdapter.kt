/*
 * Binds the nodes of an after-sales progress strip. Each node shows its name and two connector
 * lines. The connector before the first node and the one after the last node are hidden. Text
 * colour and icon depend on whether the node is selected. convert receives each item as Any and
 * casts it to AfterSalesDetailProgressBean before handing it to bindProgressItem, so the list must
 * hold only that type or nulls.
 */
package com.ralbenor.hdphone.mvp.view.afterSales.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.afterSales.AfterSalesDetailProgressBean
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.ColorUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * The adapter is built with only the item layout, so its list is supplied later through the base
 * adapter rather than the constructor.
 */
class AfterSalesDetailProgressAdapter : BaseQuickAdapter<Any,
        BaseViewHolder>(R.layout.after_sales_recycle_item_detail_progress) {
    companion object {
        /**
         * Handed to every PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 售后进度节点
     */
    fun bindProgressItem(helper: BaseViewHolder, item: AfterSalesDetailProgressBean?) {
        // When PatchProxy reports the call as supported, the rest of the method is skipped.
        if (PatchProxy.proxy(arrayOf(helper, item), this, changeQuickRedirect, false, 9492, arrayOf(BaseViewHolder::class.java, AfterSalesDetailProgressBean::class.java), Void.TYPE).isSupported) {
            return
        }
        // A null item changes nothing, so a recycled row keeps whatever the previous bind left on
        // it.
        if (item != null) {
            val tvName = helper.getView<TextView>(R.id.tv_name)
            //显示标题
            tvName.text = item.name
            // For three nodes at positions 0, 1 and 2, only position 0 hides line_left.
            if (helper.adapterPosition == 0) {
                helper.getView<View>(R.id.line_left).visibility = View.INVISIBLE
            } else {
                helper.getView<View>(R.id.line_left).visibility = View.VISIBLE
            }
            // With a single node, position 0 is both first and last, so both connectors are
            // hidden.
            if (helper.adapterPosition == mData.size - 1) {
                helper.getView<View>(R.id.line_right).visibility = View.INVISIBLE
            } else {
                helper.getView<View>(R.id.line_right).visibility = View.VISIBLE
            }
            // Selected nodes get white text and the select icon.
            if (item.isSelect) {
                tvName.setTextColor(ColorUtils.getColor(R.color.white))
                ImageLoaderV4.getInstance().displayImage(mContext, R.drawable.after_sales_detail_progress_select_icon_normal, helper.getView<ImageView>(R.id.iv_select))
            } else {
                // This is white at alpha 0x7f, about half opacity, which dims the unselected
                // nodes.
                tvName.setTextColor(Color.parseColor("#7fffffff"))
                ImageLoaderV4.getInstance().displayImage(mContext, R.drawable.after_sales_detail_progress_unselect_icon_normal, helper.getView<ImageView>(R.id.iv_select))
            }
        }
    }

    public override fun convert(helper: BaseViewHolder, item: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(helper, item), this, changeQuickRedirect, false, 9493, arrayOf(BaseViewHolder::class.java, Any::class.java), Void.TYPE).isSupported) {
            return
        }
        // The cast lets null through to the null check, but any other item type throws
        // ClassCastException here.
        bindProgressItem(helper, item as AfterSalesDetailProgressBean?)
    }
}
