/*
 * Binds each exchange order to one row layout. The row shows an order number with a prefix picked
 * by order type, the names, prices, tags and images of the new and old goods, an optional
 * amount-to-pay line, and up to two action buttons styled from server data. convert fills the
 * plain fields and registers both buttons as child click targets. bindOperationButtons then
 * decides which buttons and which divider show, and calls bindButton for each button, which leaves
 * its ButtonItem on the view as the tag.
 */
package com.ralbenor.module_recycle.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.ButtonItem
import com.ralbenor.module_recycle.bean.entity.RecycleExchangeOrderItem
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.platformsdk.util.loadImage

/**
 * Every row is inflated from a single layout, and the nullable list goes straight to the base
 * adapter.
 */
class RecycleExchangeOrderListAdapter(data: MutableList<RecycleExchangeOrderItem>?) :
    BaseQuickAdapter<RecycleExchangeOrderItem, BaseViewHolder>(
        R.layout.recycle_exchange_order_list_item,
        data
    ) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: RecycleExchangeOrderItem?) {
        // A null item is left unbound, so the recycled view keeps whatever an earlier row put
        // there.
        if (item == null) {
            return
        }
        // The first prefix is used when bind_new_order_type equals "2" and the second otherwise.
        // The number itself always comes from old_goods_data.re_order_no.
        helper.setText(
            R.id.tv_order_num,
            (if ("2" == item.bind_new_order_type) "上门订单：" else "订单编号：")
                .plus(item.old_goods_data?.re_order_no)
        )
            .setText(R.id.tv_order_status, item.order_status_text)
            .setText(R.id.tv_name_new, item.new_goods_data?.goods_name)
            .setText(
                R.id.tv_price_new,
                item.new_goods_data?.text + ' ' + item.new_goods_data?.symbol + ' ' + item.new_goods_data?.price
            )
            .setText(R.id.tv_new_flag, item.new_goods_data?.tab)
            .setText(R.id.tv_name_old, item.old_goods_data?.model_name)
            .setText(R.id.tv_assess_info, item.old_goods_data?.main_tips)
            .setText(
                R.id.tv_price_old,
                item.old_goods_data?.text + ' ' + item.old_goods_data?.symbol + ' ' + item.old_goods_data?.price
            )
            .setText(R.id.tv_old_flag, item.old_goods_data?.tab)
            .loadImage<BaseViewHolder>(R.id.iv_icon_new, mContext, item.new_goods_data?.main_pic)
            .loadImage<BaseViewHolder>(R.id.iv_icon_old, mContext, item.old_goods_data?.img_url)
        // Both buttons are registered on every bind, so taps reach the adapter's child click
        // callback whether or not a button is shown.
        helper.addOnClickListener(R.id.rtv_exchange_op_1)
            .addOnClickListener(R.id.rtv_exchange_op_2)

        val tvNeedPay = helper.getView<TextView>(R.id.tv_needPay)
        // The pay line is hidden only when both text and price are null or empty. For example,
        // empty text with price "10" still shows it.
        val visible = !(item.price_item?.text.isNullOrEmpty() && item.price_item?.price.isNullOrEmpty())
        tvNeedPay.setVisible(visible)
        // This reads the view's own visibility after setting it, so text is written only to a
        // shown line, and a hidden line keeps its old text.
        if (tvNeedPay.visibility == View.VISIBLE) {
            item.price_item?.run {
                tvNeedPay.text = "$text $symbol $price"
            }
        }

        bindOperationButtons(helper,item)
    }

    /**
     * With no buttons, both are hidden and the view_line2 divider follows the same rule as the pay
     * line. With one button, only the first shows. With two or more, the first two entries fill
     * the buttons and any later entries are ignored. The divider is always shown once at least one
     * button exists.
     */
    private fun bindOperationButtons(helper: BaseViewHolder, item: RecycleExchangeOrderItem) {
        val rtv1 = helper.getView<RTextView>(R.id.rtv_exchange_op_1)
        val rtv2 = helper.getView<RTextView>(R.id.rtv_exchange_op_2)
        val view2 = helper.getView<View>(R.id.view_line2)
        val buttonList = item.button_list
        if (buttonList.isNullOrEmpty()) {
            rtv1.setVisible(false)
            rtv2.setVisible(false)
            val visible = !(item.price_item?.text.isNullOrEmpty() && item.price_item?.price.isNullOrEmpty())
            view2.setVisible(visible)
        } else {
            view2.setVisible(true)
            if (buttonList.size == 1) {
                bindButton(rtv1, buttonList[0])
                rtv1.setVisible(true)
                rtv2.setVisible(false)
            } else {
                rtv1.setVisible(true)
                bindButton(rtv1, buttonList[0])
                rtv2.setVisible(true)
                bindButton(rtv2, buttonList[1])
            }
        }
    }

    /**
     * Colors are parsed from strings, defaulting to black text and border and a white background
     * when a field is null. If Color.parseColor cannot read a string, it throws, the stack trace
     * is printed and the remaining color calls are skipped, so a recycled button can keep colors
     * from an earlier row. The tag is set after the try, so it is stored even when parsing fails.
     */
    private fun bindButton(btn: RTextView, button: ButtonItem) {
        btn.text = button.button_txt
        try {
            btn.setTextColor(Color.parseColor(button.txt_color ?: "#000000"))
            btn.setBorderColor(Color.parseColor(button.border_color ?: "#000000"))
            btn.setBackgroundColorNormal(Color.parseColor(button.bg_color ?: "#ffffff"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        btn.tag = button
    }

}
