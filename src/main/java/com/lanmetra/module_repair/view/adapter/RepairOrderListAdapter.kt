/*
 * Binds repair order items into list rows, filling in the order number, status, model image and
 * name, attributes, faults, and an amount label and value. For each row, setBottomInfo rebuilds
 * the button strip from the item's btns list. Each button's info is stamped with the order number
 * and stored as the view's tag. The adapter is the click listener for every button it creates:
 * onClick reads the tag back and hands it to the callBack given at construction.
 */
package com.lanmetra.module_repair.view.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.entity.RepairButtonInfo
import com.lanmetra.module_repair.entity.RepairOrderItemInfo
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.loadImage
import com.ralbenor.platformsdk.util.setHighlightedText
import com.ralbenor.platformsdk.util.setVisible

class RepairOrderListAdapter(data: MutableList<RepairOrderItemInfo>?,
                             private val callBack: (buttonInfo: RepairButtonInfo) -> Unit)
    : BaseQuickAdapter<RepairOrderItemInfo, BaseViewHolder>(R.layout.repair_order_list_rv_item, data), View.OnClickListener {

    /**
     * Fills parentView with one inflated button per entry, or hides the strip when the list is
     * null or empty. Rows are recycled, so removeAllViews must run before adding; otherwise
     * buttons from an order bound earlier to this row would stay alongside the new ones.
     */
    private fun setBottomInfo(orderNo: String?, btns: List<RepairButtonInfo>?, parentView: ViewGroup) {
        fun createButton(buttonInfo: RepairButtonInfo): RTextView {
            val rTextView = LayoutInflater.from(mContext)
                    .inflate(R.layout.repair_common_layout_button_small, parentView, false) as RTextView
            rTextView.text = buttonInfo.alisa_name
            // Colors come as strings on the button info, and parseColor is given black text, a
            // white background and a blue border as its second arguments.
            rTextView.setTextColor(StringUtils.parseColor(buttonInfo.font_color, Color.BLACK))
            rTextView.setBackgroundColorNormal(StringUtils.parseColor(buttonInfo.bg_color, Color.WHITE))
            rTextView.setBorderColor(StringUtils.parseColor(buttonInfo.border_color, Color.BLUE))
            // Writes the order number into the item's own button entry, so the callback can tell
            // which order a click belongs to from the tag alone.
            buttonInfo.orderNo = orderNo
            rTextView.tag = buttonInfo
            rTextView.setOnClickListener(this)
            return rTextView
        }

        if (null == btns || btns.isEmpty()) {
            parentView.setVisible(false)
            return
        }
        parentView.removeAllViews()
        parentView.setVisible(true)
        btns.forEach {
            val rTextView = createButton(it)
            parentView.addView(rTextView)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: RepairOrderItemInfo?) {
        if (null == item) return
        helper.setText(R.id.tv_order_num, "订单号：${item.order_no}")
        helper.setText(R.id.tv_order_status, "${item.order_status_text}")
        helper.loadImage(R.id.iv_image, mContext, item.model_image)
        helper.setText(R.id.tv_name, item.model_name)
        helper.setText(R.id.tv_attrs, item.getAttrStr())
        helper.setText(R.id.tv_hitchs, item.getHitchMapStr())
        helper.setText(R.id.tv_money_tip, item.show_order_amount_name)
        val tv_money: TextView = helper.getView(R.id.tv_money)
        // The value is prefixed with "¥" (for example 199 becomes "¥199"), and that prefix is
        // passed to setHighlightedText with a 10dp size converted to pixels.
        tv_money.setHighlightedText("¥${item.show_order_amount_value}", "¥", Dimen2Utils.dipToPx(mContext, 10))

        setBottomInfo(item.order_no, item.btns, helper.getView(R.id.ll_btn_parent))
    }

    /**
     * The cast targets a nullable type, so a view with no tag gives null and is ignored; a tag of
     * any other type would throw ClassCastException.
     */
    override fun onClick(v: View?) {
        val buttonInfo = v?.tag as RepairButtonInfo?
        if (null != buttonInfo) {
            callBack.invoke(buttonInfo)
        }
    }
}
