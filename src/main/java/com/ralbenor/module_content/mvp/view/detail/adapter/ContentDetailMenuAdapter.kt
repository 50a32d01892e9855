/*
 * Shows the dialog's menu labels as rows with rounded backgrounds. A tap reports only the row's
 * position to the OnCallBack passed at construction, so the callback must map the position back to
 * a label using the same list the adapter shows.
 */
package com.ralbenor.module_content.mvp.view.detail.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_content.R
import com.ralbenor.module_content.mvp.view.detail.dialog.ContentDetailMenuDialog
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener

class ContentDetailMenuAdapter(callBack: ContentDetailMenuDialog.OnCallBack?)
    : BaseQuickAdapter<String, BaseViewHolder>(R.layout.content_recycler_item_detail_menu) {
    /**
     * Copied from the constructor parameter in init. If it is null, taps are ignored.
     */
    private var callBack: ContentDetailMenuDialog.OnCallBack? = null
    /**
     * item绑定数据
     * @param helper 适配器holder帮助类
     * @param item 数据对象
     */
    override fun convert(helper: BaseViewHolder?, item: String?) {
        // setText returns the holder, so the chain yields the label view. It is null only when
        // helper is null.
        val itemName = helper?.setText(R.id.tv_item_name, item)?.getView<View>(R.id.tv_item_name)
        if (itemName != null) {
            var blueColorDrawable = GradientDrawable()
            blueColorDrawable.setColor(Color.parseColor("#DDDDDD"))
            val radius = Dimen2Utils.dpToPx(mContext, 12f).toFloat()
            blueColorDrawable.cornerRadius = radius
            itemName.background = blueColorDrawable
        }
        // Set on every bind, so it replaces the previous listener. adapterPosition is read when
        // tapped, not captured at bind time.
        helper?.itemView?.setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(view: View?) {
                callBack?.onItemClick(helper.adapterPosition)
            }
        })
    }

    init {
        this.callBack = callBack
    }
}
