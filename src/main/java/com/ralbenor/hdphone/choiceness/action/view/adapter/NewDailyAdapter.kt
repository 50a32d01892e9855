/*
 * Binds each daily product record to one list row for a BaseQuickAdapter. Each call to convert
 * chooses the row background by position, loads the main picture, and fills in the name,
 * description and formatted price. It then shows or hides the struck-through original price and
 * the label. The price uses a custom font that is loaded once from the app assets through
 * mContext.
 */
package com.ralbenor.hdphone.choiceness.action.view.adapter

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.action.entity.NewDailyInfoBean
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.StringUtils

class NewDailyAdapter(layoutId:Int, list:List<NewDailyInfoBean.DataBean.RecordBean>)
    :BaseQuickAdapter<NewDailyInfoBean.DataBean.RecordBean,BaseViewHolder>(layoutId, list) {

    /**
     * The font is created on first use from mContext's assets. If mContext is null at that moment,
     * lazy caches null and the price keeps no custom font from then on.
     */
    private val typeface by lazy { mContext?.let {
        Typeface.createFromAsset(it.assets,"DINMittelschrift.otf")
    } }

    /**
     * Returns at once for a null holder, and changes nothing in the row for a null item.
     */
    override fun convert(helper: BaseViewHolder?, item: NewDailyInfoBean.DataBean.RecordBean?) {
        if(helper == null)return
        if(item != null) {
            // Only the row at position 0 gets the drawable background. Every other row is set back
            // to white explicitly, so a recycled view that was once row 0 does not keep the
            // drawable.
            if(helper.adapterPosition == 0){
                helper.itemView.setBackgroundResource(R.drawable.shape_new_daily_list_item_bg)
            }else{
                helper.itemView.setBackgroundColor(Color.WHITE)
            }
            val ivProductPhoto=helper.getView<ImageView>(R.id.ivProductPhoto)
            val tvProductName = helper.getView<TextView>(R.id.tvProductName)
            val tvProductDesc = helper.getView<TextView>(R.id.tvProductDesc)
            val tvPrice = helper.getView<TextView>(R.id.tvPrice)
            val tvOriginPrice = helper.getView<TextView>(R.id.tvOriginPrice)
            val tvLabel = helper.getView<TextView>(R.id.tvLabel)
            ImageLoaderV4.getInstance().displayImage(mContext,
                    item.main_pic,ivProductPhoto)
            tvProductName.text = item.product_name
            tvProductDesc.text = item.description
            // StringUtils.formatPrice is given the raw price string and a 0.66f factor; its result is shown
            // as is.
            tvPrice.text = StringUtils.formatPrice(item.low_sku_price,0.66f)
            tvPrice.typeface = typeface
            // A null or empty original price makes the view INVISIBLE, so its space is still
            // reserved and the row layout does not shift.
            if(TextUtils.isEmpty(item.low_sku_org_price)){
                tvOriginPrice.visibility = View.INVISIBLE
            }else{
                tvOriginPrice.visibility = View.VISIBLE
                tvOriginPrice.paint.isAntiAlias = true
                // Strike-through is added to the existing flag set, so anti-aliasing set just above
                // is kept.
                tvOriginPrice.paint.flags = tvOriginPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                // The original price is inserted into the get_money string resource as its format
                // argument.
                tvOriginPrice.text = mContext?.getString(R.string
                        .get_money,item.low_sku_org_price)
            }
            // Unlike the original price, a missing label uses GONE, which frees the space it would
            // take.
            if(TextUtils.isEmpty(item.subscript)){
                tvLabel.visibility = View.GONE
            }else{
                tvLabel.visibility = View.VISIBLE
                tvLabel.text = item.subscript
            }
        }
    }
}
