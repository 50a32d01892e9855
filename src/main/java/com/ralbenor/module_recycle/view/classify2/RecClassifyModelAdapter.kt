/*
 * Binds one model row: an icon when the item has one, otherwise a circular ranking badge when it
 * has a number, otherwise neither. The badge takes its background colour, text colour and size
 * from the item, with fixed values passed for missing ones. The name and price label are always
 * set. The price gets a ¥ prefix and is hidden when empty.
 */
package com.ralbenor.module_recycle.view.classify2

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.data.RecClassifyModelItem
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.ui.base.view.CircleTextView
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.platformsdk.util.StringUtils

/**
 * 类目型号列表适配器
 */
class RecClassifyModelAdapter : BaseQuickAdapter<RecClassifyModelItem, BaseViewHolder> {
    constructor(data: List<RecClassifyModelItem>?) : super(R.layout.recycle_rv_item_classify_right, data)

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: RecClassifyModelItem) {
        val ivIcon = helper.getView<ImageView>(R.id.iv_icon)
        val tvRanking = helper.getView<CircleTextView>(R.id.tv_ranking)
        // The icon takes priority, so a number is ignored whenever icon is present.
        if (TextUtils.isEmpty(item.icon)) {
            ivIcon.visibility = View.GONE
            // Every branch sets the visibility of both views, so a recycled row does not keep the
            // previous item's icon or badge.
            if (!TextUtils.isEmpty(item.number)) {
                tvRanking.visibility = View.VISIBLE
                // #FF2600 and white are passed as the values to use when parsing the item's
                // colours does not give a colour.
                val bgColor = StringUtils.parseColor(item.color, Color.parseColor("#FF2600"))
                val textColor = StringUtils.parseColor(item.font_color, Color.WHITE)
                var textSize = StringUtils.parseInt(item.font_size)
                // Any parsed size below 1, such as 0 or a negative number, is replaced by 17.
                if (textSize < 1) {
                    textSize = 17
                }
                tvRanking.setTextSize(textSize)
                tvRanking.setCircleText(bgColor, item.number, textColor)
            } else {
                tvRanking.visibility = View.GONE
            }
        } else {
            tvRanking.visibility = View.GONE
            ivIcon.visibility = View.VISIBLE
            ImageLoaderV4.getInstance().displayImage(
                mContext,
                item.icon,
                ivIcon
            )
        }
        helper.setText(R.id.tv_name, item.model_name)
        helper.setText(R.id.tv_max_price_title, item.max_price_text)
        val tvMax = helper.getView<TextView>(R.id.tv_max_price)
        // An empty or null max_price hides the price view. Otherwise "¥" + max_price is shown, so
        // "1299" appears as ¥1299, and the DIN typeface is applied on each bind.
        if (TextUtils.isEmpty(item.max_price)) {
            tvMax.setVisible(false)
        } else {
            tvMax.setVisible(true)
            tvMax.text = "¥" + item.max_price
            RecycleHelper.setDinTypeface(mContext, tvMax)
        }
    }
}
