/*
 * Invoked with the icon url of the chosen phone. It fills the old-for-new card from the list entry
 * whose pic equals that url: name, price and coupon text.
 */
package com.ralbenor.module_recycle.adapter

import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.platformsdk.components.module_recycle.OldChangeNewInfo
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.setHighlightedText

/**
 * 功能描述: 用户变更手机型号
 */
internal class OldChangeNewSelectHandler(private val oldChangeNewInfo: OldChangeNewInfo,
                                        private val rootView: ViewGroup,
                                        private val adapter: RecycleHomeAdapterV3,
                                        private val holder: BaseViewHolder,
                                        private val capturedInfo: OldChangeNewInfo
) : (String?) -> Unit {
    override fun invoke(iconImgUrl: String?) {
        // A null url leaves the card unchanged, and so does a url that matches no entry or a null
        // list.
        if (iconImgUrl == null) return
        oldChangeNewInfo.list?.run {
            // If several entries share the same pic, only the first match is used.
            filter { iconImgUrl == it.pic }.getOrNull(0)?.let {
                // The root view's tag stores the matched entry's jump url.
                rootView.tag = it.jump_url
                holder.setText(R.id.tv_phone_name, it.product_name)
                val priceTv = holder.getView<TextView>(R.id.tv_price)
                // For example, price 999 shows "¥999起", with "999" passed as the part to highlight
                // at 23dp converted to pixels. The DIN typeface is then applied to the same view.
                priceTv.setHighlightedText("¥${it.price}起", it.price, Dimen2Utils.dpToPx(adapter.context, 23f))
                RecycleHelper.setDinTypeface(adapter.context, priceTv)
                holder.setText(R.id.tv_coupon_text, it.total_coupon_text)
            }
        }
    }
}
