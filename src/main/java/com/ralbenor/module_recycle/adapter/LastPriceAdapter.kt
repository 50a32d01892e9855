/*
 * Adapter that shows each history evaluation as one row: the model name followed by "上次估价", and
 * the price after a yuan sign.
 */
package com.ralbenor.module_recycle.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.R
import com.ralbenor.platformsdk.components.module_recycle.HistoryEvaluateV3
import com.ralbenor.platformsdk.components.module_recycle.RecHomeInfoV3

class LastPriceAdapter(layoutResId: Int, data: List<HistoryEvaluateV3>?,
                                private val recycleAdapter: RecycleHomeAdapterV3,
                                private val recHomeInfo: RecHomeInfoV3
) : BaseQuickAdapter<HistoryEvaluateV3, BaseViewHolder>(layoutResId, data) {
    /**
     * The texts come from string templates. For example, model_name "X1" with price 1299 gives "X1
     * 上次估价" and "¥1299". A null holder skips both setters.
     */
    override fun convert(helper: BaseViewHolder?, item: HistoryEvaluateV3?) {
        helper?.getView<TextView>(R.id.tv_text)?.text = "${item?.model_name} 上次估价"
        helper?.getView<TextView>(R.id.tv_price)?.text = "¥${item?.price}"
    }

}
