/*
 * Draws each value of one specification as a rounded label whose colours and enabled state follow
 * its selectType. Clicks go to the listener that ProductSpecAdapter installs. Labels in cantSelect
 * ignore clicks, and other clicks are passed on with the item, the view and the label's position.
 * The state change itself is left to that listener.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSpecViewModel.ItemBean
import com.ralbenor.hdphone.utils.DimenUtil
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener

class ProductSpecLabelAdapter(data: List<ItemBean?>) :
    BaseQuickAdapter<ItemBean?, BaseViewHolder?>(
        R.layout.product_detail_recycler_item_spec_label,
        data
    ) {
    private var listener: IAdapterCallBackListener<Any?>? = null
    private val layoutRes: Int = R.layout.product_detail_recycler_item_spec_label
    //已选中的标签
    val selectedItem: ItemBean? = null
    override fun convert(helper: BaseViewHolder?, itemBean: ItemBean?) {
        bindItem(helper, itemBean)
    }

    fun bindItem(helper: BaseViewHolder?, itemBean: ItemBean?) {
        if (helper == null || itemBean == null) {
            return
        }
        //标签名字
        val textView = helper.getView<TextView>(R.id.tv_content)
        textView.text = itemBean.name
        val bg = GradientDrawable()
        // A 24dp corner radius, converted to pixels, gives the pill shape in every state.
        bg.cornerRadius = DimenUtil.dp2px(mContext, 24f).toFloat()
        val equals = TextUtils.equals(itemBean.name, "99新")
        Logger2.log("Dragon", itemBean.name + "  selectType = " + itemBean.selectType)
        if (itemBean.selectType != null) {
            // A null or unknown selectType leaves the drawable with no fill or border. The text
            // colour and enabled state stay as the recycled view already had them.
            when (itemBean.selectType) {
                "isSelect" -> {
                    textView.isEnabled = true
                    bg.setColor(Color.parseColor("#FFF3F4"))
                    // setStroke width is in pixels, so the selected and disabled borders are 2px
                    // at any screen density, while width 0 below draws no border.
                    bg.setStroke(2, Color.parseColor("#FF1A1A"))
                    textView.setTextColor(Color.parseColor("#FF1A1A"))
                }
                "canSelect" -> {
                    textView.isEnabled = true
                    bg.setColor(Color.parseColor("#F2F2F2"))
                    bg.setStroke(0, Color.parseColor("#FF1A1A"))
                    textView.setTextColor(Color.parseColor("#333333"))
                }
                "cantSelect" -> {
                    // Disabling the TextView marks the label as unavailable, and the click handler
                    // repeats the cantSelect check.
                    textView.isEnabled = false
                    bg.setColor(Color.WHITE)
                    bg.setStroke(2, Color.parseColor("#999999"), 0f, 0f)
                    textView.setTextColor(Color.parseColor("#999999"))
                }
            }
        }
        // A new listener is set on every bind, so each click captures the item and holder of the
        // current bind.
        textView.setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View?) {
                Logger2.log(
                    "Dragon",
                    "tvContent :   name = " + itemBean.name + "  valueId = " + itemBean.valueId
                )
                if (TextUtils.equals(itemBean.selectType, "cantSelect")) {
                    return
                }
                val type: String
                // If selectedItem is set, a different valueId gives cancel and the same valueId
                // gives select. If it is not set, the type is select.
                if (selectedItem != null) {
                    type = if (!TextUtils.equals(
                            selectedItem.valueId,
                            itemBean.valueId
                        )
                    ) ProductSpecAdapter.getCancelValue() else ProductSpecAdapter.getSelectValue()
                } else {
                    type = ProductSpecAdapter.getSelectValue()
                }
                // The first argument is -1. The last argument, the label's adapter position, is
                // what ProductSpecAdapter uses as clickPosition to index the group's itemList.
                listener?.onCallBack(-1, type, itemBean, v, helper.adapterPosition)
            }
        })
        textView.background = bg
    }

    fun setListener(listener: IAdapterCallBackListener<Any?>?) {
        this.listener = listener
    }
}
